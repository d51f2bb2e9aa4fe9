/*
 * Waits three seconds in the background. Then, on the main thread, it either loads the next puzzle
 * or tells the activity there is none, depending on whether a next puzzle was passed.
 */
package com.lannolix.wtw.base.acitivity;

import android.os.AsyncTask;

import app.game.Puzzle;
import app.util.ThreadUtils;

class DelayedLoadTask extends AsyncTask<Void, Void, Void> {

    final PuzzleScreen owner;
    final Puzzle nextPuzzle;

    DelayedLoadTask(PuzzleScreen puzzleScreen, Puzzle nextPuzzle) {
        super();
        owner = puzzleScreen;
        this.nextPuzzle = nextPuzzle;
    }


    @Override
    protected Void doInBackground(Void... params) {
        ThreadUtils.sleep(3000);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        // Null means the repository had no puzzle with the following number.
        if (nextPuzzle == null) {
            owner.activity.onNoNextPuzzle();
        } else {
            owner.activity.runOnUiThread(new NextPuzzleRunnable(this));
        }
    }
}
