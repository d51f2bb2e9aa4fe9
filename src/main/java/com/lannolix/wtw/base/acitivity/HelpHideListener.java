/*
 * Chains the success animations: when the help view's fade ends, the help view is hidden and the
 * praise text animation starts.
 */
package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.anim.AnimationListenerAdapter;

class HelpHideListener extends AnimationListenerAdapter {

    final PuzzleScreen owner;
    final View view;
    final TextView text;
    final Animation animation;

    HelpHideListener(PuzzleScreen puzzleScreen, View view, TextView text, Animation animation) {
        super();
        owner = puzzleScreen;
        this.view = view;
        this.text = text;
        this.animation = animation;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.INVISIBLE);
        // this.animation is the praise animation given to the constructor, not the just-finished
        // fade passed as the parameter.
        text.startAnimation(this.animation);
    }
}
