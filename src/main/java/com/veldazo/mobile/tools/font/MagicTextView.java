/*
 * A Button used for every letter on the game screen. The three standard constructors let layouts
 * inflate it from XML.
 */
package com.veldazo.mobile.tools.font;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Letter view of the game: an answer slot or an option letter.
 */
public class MagicTextView extends Button {

    public MagicTextView(Context context) {
        super(context);
    }

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MagicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
