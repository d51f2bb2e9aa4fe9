/*
 * Price warning for the quick hint, built from the hint_price value and the hint_desc string like
 * the other hint subclasses.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.app.Activity;
import android.view.View;

import app.util.ResourceUtils;
import app.game.base.res.R;

public class QuickHint extends HintHandler {

    private final HintInfo info = new HintInfo();

    public QuickHint(View.OnClickListener listener, Activity activity, String language) {
        super(listener, activity);
        String price = ResourceUtils.getStringByName("hint_price", activity);
        info.setMessage(activity.getString(R.string.hint_desc, price));
        // The language is part of the key, so consent is tracked per language; language "en" gives
        // the key quick_hinten.
        info.setKey("quick_hint" + language);
    }

    @Override
    HintInfo getInfo() {
        return info;
    }
}
