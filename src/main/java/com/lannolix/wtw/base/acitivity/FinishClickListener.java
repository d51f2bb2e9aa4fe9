/*
 * Closes the congratulations screen and starts the end-of-game screen. Finishing first removes
 * this screen from the back stack, so back from the end screen does not return here.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.Intent;
import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final CongratulationsActivity activity;

    FinishClickListener(CongratulationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        Intent intent = new Intent(activity, EndOfGameActivity.class);
        activity.startActivity(intent);
    }
}
