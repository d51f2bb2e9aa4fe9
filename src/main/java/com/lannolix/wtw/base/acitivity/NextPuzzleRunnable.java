/*
 * Loads the delayed task's next puzzle into the game activity when run on the UI thread.
 */
package com.lannolix.wtw.base.acitivity;

class NextPuzzleRunnable implements Runnable {

    final DelayedLoadTask task;

    NextPuzzleRunnable(DelayedLoadTask delayedLoadTask) {
        task = delayedLoadTask;
    }

    @Override
    public void run() {
        task.owner.activity.loadPuzzle(task.nextPuzzle, false);
    }


}
