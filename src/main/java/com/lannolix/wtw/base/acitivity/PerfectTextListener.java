/*
 * Drives the praise text. When its slide animation starts, it begins the coin count, plays a sound
 * and shows the text. When the animation ends, the text is removed with GONE.
 */
package com.lannolix.wtw.base.acitivity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import app.anim.AnimationListenerAdapter;
import com.lannolix.wtw.base.acitivity.R;

class PerfectTextListener extends AnimationListenerAdapter {
    final PuzzleScreen owner;
    final TextView textView;

    PerfectTextListener(PuzzleScreen puzzleScreen, TextView textView) {
        super();
        this.owner = puzzleScreen;
        this.textView = textView;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        textView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Coin counting starts here, so it runs alongside the praise slide rather than after it.
        owner.animateCoins();
        owner.soundPlayer.play(R.raw.magic2);
        textView.setVisibility(View.VISIBLE);
    }
}
