/*
 * Handles a solved puzzle by opening the result screen for a result instead of animating in place.
 * It passes the puzzle's number, answer and repository name, and whether it was solved correctly.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.ComponentName;
import android.content.Intent;

import com.lannolix.wtw.base.acitivity.R;
import app.game.Puzzle;

public class ResultNavigator extends PuzzleCallback {

    private GameActivity activity;

    public ResultNavigator(GameActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onPuzzleSolved(Puzzle puzzle, boolean success) {
        String packageName = activity.getPackageName();
        //Navigate to result screen.
        Intent intent = new Intent();
        intent.putExtra("puzzleId", puzzle.getNumber());
        intent.putExtra("image_name", puzzle.getAnswer());
        intent.putExtra("repo_name", puzzle.getRepoName());
        intent.putExtra("correct", success);
        // The target is named by string as packageName + ".activity.ResultActivity", so that class
        // must exist under the app's package.
        intent.setComponent(new ComponentName(packageName, packageName + ".activity.ResultActivity"));
        // RESULT_REQUEST identifies the reply in GameActivity's onActivityResult.
        activity.startActivityForResult(intent, GameActivity.RESULT_REQUEST);
        activity.overridePendingTransition(R.anim.enter_anim_slide_left, R.anim.exit_anim_slide_left);
    }
}
