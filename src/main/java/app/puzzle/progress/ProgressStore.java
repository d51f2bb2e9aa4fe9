/*
 * Persists and reports the last finished puzzle number and when it was answered.
 */
package app.puzzle.progress;

import app.game.Puzzle;

public interface ProgressStore {
    void saveProgress(Puzzle puzzle);
    int getLastFinishedLevel();
    long getLastAnsweredTime();
}
