/*
 * Price warning for skipping a level: the skip_level string is filled with the price named
 * skip_level_price, and consent is stored under quick_reveal_skip_alert so later clicks go
 * straight to the wrapped listener.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.app.Activity;
import android.view.View;

import app.util.ResourceUtils;
import app.game.base.res.R;

public class SkipLevelHint extends HintHandler {

    private final HintInfo info = new HintInfo();

    public SkipLevelHint(View.OnClickListener listener, Activity activity) {
        super(listener, activity);
        String price = ResourceUtils.getStringByName("skip_level_price", activity);
        info.setMessage(activity.getString(R.string.skip_level, price));
        info.setKey("quick_reveal_skip_alert");
    }

    @Override
    HintInfo getInfo() {
        return info;
    }
}
