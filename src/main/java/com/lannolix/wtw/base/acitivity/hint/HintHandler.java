/*
 * Gates a click listener behind a one-time price warning. onClick reads a flag from the gamePref
 * preferences under the subclass's key and either runs the wrapped listener at once or asks for
 * consent in a custom dialog or a plain alert. The button listeners in this package read the
 * package-private fields, and only the accepting ones save the flag and forward the original view.
 */
package com.lannolix.wtw.base.acitivity.hint;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.init.ComponentProvider;
import app.ads.init.SoundPlayer;
import app.game.base.res.R;

/**
 * Warns user about price of some functionality.
 * Allows user access selected functionality only if he agrees; once agreed, the warning is not shown again.
 */
public abstract class HintHandler implements View.OnClickListener {

    /**
     * The guarded action; the accepting listeners call it with the view that first opened the
     * hint.
     */
    View.OnClickListener listener;
    //activity associated with this hint handler
    private Activity activity;

    SharedPreferences prefs;
    SoundPlayer soundPlayer;

    public HintHandler(View.OnClickListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
        // Subclass info fields are assigned only after this constructor returns, so getInfo must
        // not be called from here.
        this.prefs = activity.getSharedPreferences("gamePref", Context.MODE_PRIVATE);
        this.soundPlayer = ComponentProvider.instance.getComponent(activity);
    }

    @Override
    public void onClick(View v) {
        // A missing key reads as false, so the hint is shown until some accept listener has stored
        // true.
        boolean isHintShown = prefs.getBoolean(getInfo().getKey(), false);

        //show hint only if it was not shown before
        if (isHintShown) {
            listener.onClick(v);
        } else {
            // Boolean.parseBoolean is true only for "true" in any letter case, so "TRUE" picks the
            // custom dialog while "yes" or an empty string falls back to the alert.
            String style = activity.getString(R.string.nice_dialog);
            //if for current application custom dialog is declared
            if (Boolean.parseBoolean(style)) {
                showDialog(v);
            } else {
                showAlert(v);
            }
        }
    }

    /**
     * Each subclass returns the HintInfo it filled in its own constructor, giving both the text
     * shown and the preferences key.
     */
    abstract HintInfo getInfo();

    private void showDialog(final View v) {
        soundPlayer.play(R.raw.pop);

        final Dialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(activity, android.R.style.Theme_Holo);
            dialog = new Dialog(contextThemeWrapper);
        } else {
            dialog = new Dialog(activity);
        }
        // Removing the title has to happen before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.hint_ok_cancel_dialog);

        // Alpha 0 makes the window background fully transparent, so only the layout's own drawing
        // is visible.
        Drawable d = new ColorDrawable(Color.BLACK);
        d.setAlpha(0);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(d);

        TextView text = (TextView) dialog.findViewById(R.id.text_hint);
        text.setText(getInfo().getMessage());

        ImageView cancelButton = (ImageView) dialog.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new CancelClickListener(this, dialog));

        ImageView okButton = (ImageView) dialog.findViewById(R.id.ok_button);
        // The accept listener gets v, the view that triggered the hint, not the button itself.
        okButton.setOnClickListener(new OkClickListener(this, dialog, v));

        dialog.show();
    }

    private void showAlert(final View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The button labelled with the cancel string only dismisses; the one labelled OK saves the
        // key and forwards v.
        builder.setMessage(getInfo().getMessage())
                .setPositiveButton(R.string.cancel, new DismissListener(this))
                .setNegativeButton("OK", new PrefConfirmListener(this, v));

        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
