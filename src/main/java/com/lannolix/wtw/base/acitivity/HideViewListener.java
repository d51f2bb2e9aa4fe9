/*
 * Hides a view when its fade-out ends. INVISIBLE keeps the view's layout space, so surrounding
 * views don't shift.
 */
package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.animation.Animation;

import app.anim.AnimationListenerAdapter;

class HideViewListener extends AnimationListenerAdapter {
    final PuzzleScreen owner;
    final View view;

    HideViewListener(PuzzleScreen puzzleScreen, View view) {
        super();
        this.owner = puzzleScreen;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
    }
}
