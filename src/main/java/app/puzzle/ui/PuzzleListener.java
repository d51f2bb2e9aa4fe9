/*
 * Callbacks for a puzzle being shown and for a puzzle ending.
 */
package app.puzzle.ui;

import app.game.Puzzle;

public interface PuzzleListener {
    void showPuzzle(Puzzle puzzle);
    void onPuzzleEnded(Puzzle puzzle);
}
