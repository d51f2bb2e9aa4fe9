/*
 * Builds a title-less dialog from the rate_prompt layout each time show runs, fills its texts from
 * the config or string resources, and wires the rate and later buttons to listener objects holding
 * this prompt. The config's optional AdEventListener hears onShow after the dialog appears, onHide
 * after rate and onDismiss after later.
 */
package app.rating;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.widget.TextView;

import app.config.AdEventListener;
import app.game.base.res.R;

/**
 * Asks the player to rate the app. The config's labels give the title and the message when
 * present; rate opens the config's url.
 */
public class RatePrompt {
    private final Activity activity;
    private final RateConfig config;
    private Dialog dialog;

    public RatePrompt(Activity activity, RateConfig config) {
        this.activity = activity;
        this.config = config;
    }

    public void show() {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_prompt);
        // labels[0] is the title and labels[1] the message; a null or short array falls back per
        // entry, so a single label sets only the title.
        String[] labels = config.getLabels();
        ((TextView) dialog.findViewById(R.id.rate_title)).setText(
                labels != null && labels.length > 0 ? labels[0] : activity.getString(R.string.rate_title));
        ((TextView) dialog.findViewById(R.id.rate_message)).setText(
                labels != null && labels.length > 1 ? labels[1] : activity.getString(R.string.rate_message));
        dialog.findViewById(R.id.rate_button).setOnClickListener(new RefreshClickListener(this));
        dialog.findViewById(R.id.later_button).setOnClickListener(new DismissClickListener(this));
        dialog.show();
        AdEventListener listener = config.getListener();
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * Rate: opens the store page and closes the prompt.
     */
    void refresh() {
        // Needs show to have run first, since the dialog field is set only there; the store page
        // opens before the dialog closes.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(config.getUrl())));
        dialog.dismiss();
        AdEventListener listener = config.getListener();
        if (listener != null) {
            listener.onHide();
        }
    }

    /**
     * Later: closes the prompt.
     */
    void dismiss() {
        dialog.dismiss();
        AdEventListener listener = config.getListener();
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
