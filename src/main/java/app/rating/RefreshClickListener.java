/*
 * Click listener that asks the RatePrompt it was built with to refresh, whichever view was
 * clicked.
 */
package app.rating;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final RatePrompt prompt;

    RefreshClickListener(RatePrompt prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View view) {
        prompt.refresh();
    }
}
