/*
 * Keeps one puzzle set's progress in its own preferences file, "last_lev_" plus the set and
 * language name. The last finished level is read once and then served from memory. saveProgress
 * updates that cached value at once and leaves the disk writes to a SaveProgressTask on a new
 * thread.
 */
package app.puzzle.progress;

import android.content.Context;
import android.content.SharedPreferences;

import app.game.Puzzle;

class CategoryProgressStore implements ProgressStore{

    /**
     * Package-visible because SaveProgressTask writes through it.
     */
    SharedPreferences prefs;
    private Integer cachedLevel;

    public CategoryProgressStore(Context context, String name) {
        prefs = context.getSharedPreferences("last_lev_" + name, Context.MODE_PRIVATE);
    }

    @Override
    public int getLastFinishedLevel() {
        if(cachedLevel ==null) {
            cachedLevel = prefs.getInt("last_finished_level", 0);
        }
        return cachedLevel;
    }

    @Override
    public void saveProgress(Puzzle puzzle){
        // The cache is set before the background write, so getLastFinishedLevel returns the new
        // number even while the commit is still pending.
        cachedLevel = puzzle.getNumber();
        new Thread(new SaveProgressTask(CategoryProgressStore.this, puzzle)).start();
    }

    @Override
    public long getLastAnsweredTime() {
        // Read straight from preferences, so right after saveProgress it can still show the
        // previous time until the background commit lands.
        return prefs.getLong("last_answered_time", -1);
    }
}
