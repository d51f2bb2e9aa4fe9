/*
 * Counts the coin label up by ten, one step at a time, off the UI thread. Each new value is posted
 * back to the UI thread, and the ten coins are added to the stored counter at the end.
 */
package com.lannolix.wtw.base.acitivity;

import android.widget.TextView;

import com.lannolix.wtw.base.acitivity.R;
import app.util.ThreadUtils;

class CoinCountTask implements Runnable {
    final PuzzleScreen owner;
    final TextView coinsView;

    CoinCountTask(PuzzleScreen puzzleScreen, TextView coinsView) {
        owner = puzzleScreen;
        this.coinsView = coinsView;
    }

    @Override
    public void run() {
        ThreadUtils.sleep(500L);

        // Read once, before any increment, so every label update adds to this same base.
        final int coins = owner.coinStore.getCount();
        for (int i = 0; i < 10; i++) {

            // Pauses shrink from 60 ms at step 0 to 51 ms at step 9.
            ThreadUtils.sleep(60 - i);

            // True only for i = 0 and i = 3, so the sound plays twice.
            if (i % 3 == 0 && i < 6) {
                owner.soundPlayer.play(R.raw.trrrr);
            }

            owner.activity.runOnUiThread(new CoinsTextUpdater(this, coins, i));
        }
        // Stored only after the loop, so the label reaches base + 10 before the counter does.
        owner.coinStore.add(10);
    }
}
