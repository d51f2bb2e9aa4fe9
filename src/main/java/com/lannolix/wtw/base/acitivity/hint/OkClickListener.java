/*
 * Accepts the custom hint dialog: closes it, stores true under the hint's key so later clicks skip
 * the warning, then runs the wrapped listener with the view that first opened the hint.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.app.Dialog;
import android.view.View;

class OkClickListener implements View.OnClickListener {

    final HintHandler hint;
    final Dialog dialog;
    final View view;

    OkClickListener(HintHandler hint, Dialog dialog, View view) {
        this.hint = hint;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        hint.prefs.edit().putBoolean(hint.getInfo().getKey(), true).apply();
        hint.listener.onClick(view);
    }
}
