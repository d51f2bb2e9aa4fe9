/*
 * Follows a solved puzzle through the result screen and back. ResultNavigator starts
 * ResultActivity for a result, with the puzzle id, image name, repo and whether the answer was
 * correct as extras. The result screen shows the puzzle's picture and verdict, and its button
 * returns RESULT_OK. Delivering that result to the game activity, then idling the main looper,
 * moves the game on to level 2.
 */
package whats.the.word.game.quiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.lannolix.wtw.base.acitivity.ResultNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import whats.the.word.game.quiz.TestState;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void theResultScreenShowsThePuzzleAndItsButtonBringsTheNextPuzzle() {
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        // The navigator is called directly with the current puzzle, marked as answered correctly,
        // instead of typing the answer.
        new ResultNavigator(game).onPuzzleSolved(game.getPuzzle(), true);

        ShadowActivity.IntentForResult opened = shadowOf(game).getNextStartedActivityForResult();
        // The result activity is started with request code 1234.
        assertEquals(1234, opened.requestCode);
        Intent intent = opened.intent;
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("puzzleId", 0));
        assertEquals("apple", intent.getStringExtra("image_name"));
        assertEquals("wtw", intent.getStringExtra("repo_name"));
        assertTrue(intent.getBooleanExtra("correct", false));

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        ImageView picture = GameScreenTest.find(result, "result_image");
        // The picture is the resource named after the image with "_1" appended: apple becomes
        // apple_1.
        assertEquals("apple_1", result.getResources().getResourceEntryName(
                shadowOf(picture.getDrawable()).getCreatedFromResId()));
        assertEquals(result.getString(whats.the.word.game.quiz.R.string.result_correct),
                GameScreenTest.view(result, "result_text").getText().toString());

        GameScreenTest.find(result, "continue_button").performClick();
        assertTrue(result.isFinishing());
        // Continue finishes the result screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(result).getResultCode());

        // Handing the result back to the game activity, then idling, lets the game load the next
        // puzzle.
        shadowOf(game).receiveResult(intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", GameScreenTest.level(game));
    }
}
