/*
 * Closes the plain alert without recording a choice or running the wrapped action, so the next
 * click shows the hint again.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

    final HintHandler hint;

    DismissListener(HintHandler hint) {
        this.hint = hint;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
