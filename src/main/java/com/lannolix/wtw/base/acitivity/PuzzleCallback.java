/*
 * Base for the reaction to a solved puzzle. Subclasses implement onPuzzleSolved and reach the game
 * screen through getActivity.
 */
package com.lannolix.wtw.base.acitivity;

import app.game.Puzzle;

/**
 * What happens once a puzzle of the game screen is solved.
 */
public abstract class PuzzleCallback {

    private final GameActivity activity;

    protected PuzzleCallback(GameActivity activity) {
        this.activity = activity;
    }

    protected GameActivity getActivity() {
        return activity;
    }

    public abstract void onPuzzleSolved(Puzzle puzzle, boolean success);
}
