/*
 * Click listener that dismisses the RatePrompt it was built with, whichever view was clicked.
 */
package app.rating;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RatePrompt prompt;

    DismissClickListener(RatePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View view) {
        prompt.dismiss();
    }
}
