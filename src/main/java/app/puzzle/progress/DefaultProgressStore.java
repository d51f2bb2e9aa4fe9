/*
 * Stores progress in the single "gamePref" preferences file, which is shared by every puzzle set
 * and language. saveProgress writes the overall level, a per-set and per-language level, and the
 * current time, with three separate synchronous commits on the caller's thread. Reads fall back to
 * 0 for the level and -1 for the time.
 */
package app.puzzle.progress;

import android.content.Context;
import android.content.SharedPreferences;

import app.game.Puzzle;

class DefaultProgressStore implements ProgressStore{
    private SharedPreferences prefs;

    public DefaultProgressStore(Context context) {
        prefs = context.getSharedPreferences("gamePref", Context.MODE_PRIVATE);
    }

    @Override
    public void saveProgress(Puzzle puzzle) {
        prefs.edit().putInt("last_finished_level", puzzle.getNumber()).commit();
        prefs.edit().putInt("last_finished_level_" + puzzle.getRepoName() + "_" + puzzle.getLanguage(), puzzle.getNumber()).commit();
        prefs.edit().putLong("last_answered_time", System.currentTimeMillis()).commit();
    }

    @Override
    public int getLastFinishedLevel() {
        return prefs.getInt("last_finished_level", 0);
    }

    @Override
    public long getLastAnsweredTime() {
        return prefs.getLong("last_answered_time", -1);
    }
}
