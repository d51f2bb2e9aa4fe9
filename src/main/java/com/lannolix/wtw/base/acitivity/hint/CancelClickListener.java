/*
 * Handles the cancel button of the custom hint dialog: plays the pop sound through the owning
 * handler's player and closes the dialog without saving anything, so the hint appears again on the
 * next click.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.app.Dialog;
import android.view.View;

import app.game.base.res.R;

class CancelClickListener implements View.OnClickListener {

    final HintHandler hint;
    final Dialog dialog;

    CancelClickListener(HintHandler hint, Dialog dialog) {
        this.hint = hint;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        hint.soundPlayer.play(R.raw.pop);
        dialog.dismiss();
    }
}
