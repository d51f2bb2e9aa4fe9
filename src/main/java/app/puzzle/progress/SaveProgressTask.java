/*
 * Runs on the thread started by CategoryProgressStore.saveProgress and writes the puzzle's number
 * and the current time into that store's preferences. Each value gets its own synchronous commit.
 */
package app.puzzle.progress;

import app.game.Puzzle;

class SaveProgressTask implements Runnable {
    final CategoryProgressStore store;
    final Puzzle puzzle;

    SaveProgressTask(CategoryProgressStore store, Puzzle puzzle) {
        this.store = store;
        this.puzzle = puzzle;
    }

    @Override
    public void run() {
        store.prefs.edit().putInt("last_finished_level", puzzle.getNumber()).commit();
        // Keeps a per-set and per-language level next to the overall one.
        store.prefs.edit().putInt("last_finished_level_" + puzzle.getRepoName() + "_" + puzzle.getLanguage(), puzzle.getNumber()).commit();
        // Milliseconds since the epoch; readers see -1 until this first commit succeeds.
        store.prefs.edit().putLong("last_answered_time", System.currentTimeMillis()).commit();
    }
}
