/*
 * Accepts the plain alert with the same steps as the custom dialog's OK handler: dismiss, store
 * true under the hint's key, then forward the view that opened the hint.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.content.DialogInterface;
import android.view.View;

class PrefConfirmListener implements DialogInterface.OnClickListener {

    final HintHandler hint;
    final View view;

    PrefConfirmListener(HintHandler hint, View view) {
        this.hint = hint;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // commit writes synchronously, so the flag is saved before the wrapped listener runs.
        hint.prefs.edit().putBoolean(hint.getInfo().getKey(), true).commit();
        hint.listener.onClick(view);
    }
}
