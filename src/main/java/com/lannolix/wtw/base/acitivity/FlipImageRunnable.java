/*
 * Runs on the UI thread and loads a drawable into one of the two images, then flips the flipper
 * right to left. It then toggles the flag, so the next flip writes into the other image.
 */
package com.lannolix.wtw.base.acitivity;

import android.util.Log;

import app.anim.FlipAnimator;

class FlipImageRunnable implements Runnable {
    final ImageFlipTask owner;
    final int resId;

    FlipImageRunnable(ImageFlipTask imageFlipTask, int resId) {
        owner = imageFlipTask;
        this.resId = resId;
    }

    @Override
    public void run() {
        try {
            if (owner.showingFirst) {
                owner.imageA.setImageResource(resId);
            } else {
                owner.imageB.setImageResource(resId);
            }
            FlipAnimator.flip(owner.flipper, FlipAnimator.FlipDirection.RIGHT_LEFT);
            owner.showingFirst = !owner.showingFirst;
        } catch (Exception e) {
            // Any failure is logged and swallowed, so it never propagates out of this UI-thread
            // callback.
            Log.e("WTW", e.getMessage(), e);
        }
    }
}
