/*
 * Warns about the price read from the abcd_price string before running its action; the abcd_desc
 * message embeds that price, and acceptance is remembered under the key abcd_alert.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.app.Activity;
import android.view.View;

import app.util.ResourceUtils;
import app.game.base.res.R;

public class AbcdHint extends HintHandler {

    private final HintInfo info = new HintInfo();

    public AbcdHint(View.OnClickListener listener, Activity activity) {
        super(listener, activity);
        String price = ResourceUtils.getStringByName("abcd_price", activity);
        info.setMessage(activity.getString(R.string.abcd_desc, price));
        info.setKey("abcd_alert");
    }

    @Override
    HintInfo getInfo() {
        return info;
    }
}
