/*
 * Price warning for revealing one letter: the show_one_letter string is filled with the price
 * found under one_letter_price, and agreeing once stores true under quick_reveal_letter_alert.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.app.Activity;
import android.view.View;

import app.util.ResourceUtils;
import app.game.base.res.R;

public class OneLetterHint extends HintHandler {

    private final HintInfo info = new HintInfo();

    public OneLetterHint(View.OnClickListener listener, Activity activity) {
        super(listener, activity);
        String price = ResourceUtils.getStringByName("one_letter_price", activity);
        info.setMessage(activity.getString(R.string.show_one_letter, price));
        info.setKey("quick_reveal_letter_alert");
    }

    @Override
    HintInfo getInfo() {
        return info;
    }
}
