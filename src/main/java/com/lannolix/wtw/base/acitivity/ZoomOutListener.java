/*
 * Listens to the zoom-out animation of the enlarged image. When the animation ends, it hides the
 * image and makes it clickable again.
 */
package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.animation.Animation;

import app.anim.AnimationListenerAdapter;

/**
 * Hides the enlarged image once it has zoomed out and lets it take taps again.
 */
class ZoomOutListener extends AnimationListenerAdapter {

    final View view;

    /**
     * Only the view is kept. The listener argument is not stored.
     */
    ZoomOutListener(ZoomOutClickListener zoomOutClickListener, View view) {
        super();
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
        view.setClickable(true);
    }
}
