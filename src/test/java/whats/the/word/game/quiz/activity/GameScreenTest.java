/*
 * Plays the game screen by tapping letter options and checks the answer slots, stored progress,
 * coin rewards and the moves between screens. The static helpers find views by resource name, tap
 * letters and read the level, the progress store for repo "wtw" in locale "en", and the coin
 * counter; ResultScreenTest uses them too. The puzzles come from bundled data: level 1 is APPLE,
 * level 2 is a two-word answer and level 3 is the last puzzle.
 */
package whats.the.word.game.quiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannolix.wtw.base.acitivity.CongratulationsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.CounterType;
import app.counter.CounterRegistry;
import app.game.PuzzleLoader;
import app.puzzle.progress.ProgressStore;
import app.puzzle.progress.ProgressStoreFactory;
import whats.the.word.game.quiz.R;
import whats.the.word.game.quiz.TestState;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    /** Taps, for each letter of word, a shown option with that letter. */
    public static void type(Activity game, String word) {
        // Each letter taps the first visible option showing it; tapped options are hidden, so a
        // repeated letter such as the second P of APPLE finds another option.
        for (char letter : word.toCharArray()) {
            option(game, String.valueOf(letter)).performClick();
        }
        // Idling once after all taps runs the checks and updates that the taps posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TextView option(Activity game, String letter) {
        // The options are the views named b1 to b12; a missing or hidden letter fails with an
        // AssertionError naming the letter.
        for (int i = 1; i <= 12; i++) {
            TextView option = view(game, "b" + i);
            if (option.getVisibility() == View.VISIBLE && option.getText().toString().equals(letter)) {
                return option;
            }
        }
        throw new AssertionError("no option " + letter);
    }

    public static TextView view(Activity activity, String id) {
        return find(activity, id);
    }

    public static <T extends View> T find(Activity activity, String id) {
        // The id is resolved by name at run time in the activity's own package.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    public static String level(Activity game) {
        return view(game, "level_id").getText().toString();
    }

    public static ProgressStore store() {
        return ProgressStoreFactory.getStore("wtw", "en", RuntimeEnvironment.getApplication());
    }

    public static int coins() {
        return CounterRegistry.getCounter(RuntimeEnvironment.getApplication(), CounterType.COINS).getCount();
    }

    @Test
    public void rightLettersSolveThePuzzleAndTheNextOneFollows() {
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        assertEquals("1", level(game));
        int coins = coins();

        type(game, "APPLE");

        assertEquals(1, store().getLastFinishedLevel());
        // The 10-coin reward arrives asynchronously, so the test waits for it rather than
        // asserting at once.
        assertTrue(TestState.waitUntil(() -> coins() == coins + 10, 20000));
        assertTrue(TestState.waitUntil(() -> level(game).equals("2"), 20000));
        // ICE CREAM: two words, one row.
        assertEquals(View.VISIBLE, view(game, "as8").getVisibility());
        assertEquals(View.GONE, view(game, "as9").getVisibility());
    }

    @Test
    public void aWrongAnswerIsMarkedUntilALetterGoesBack() {
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        TextView first = view(game, "as1");

        // All five slots are filled in the wrong order, so the answer is marked red and no
        // progress is saved.
        type(game, "ELPPA");
        assertEquals(Color.RED, first.getCurrentTextColor());
        assertEquals(0, store().getLastFinishedLevel());

        // Tapping a filled slot empties it, shows its letter's option again and removes the red
        // mark.
        first.performClick();
        assertNotEquals(Color.RED, view(game, "as5").getCurrentTextColor());
        assertEquals("", first.getText().toString());
        assertEquals(View.VISIBLE, option(game, "E").getVisibility());
    }

    @Test
    public void reopeningRestoresThePlacedLetters() {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        type(controller.get(), "AP");
        // Destroying the activity must keep the placed letters for the next start.
        controller.pause().stop().destroy();

        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        assertEquals("A", view(game, "as1").getText().toString());
        assertEquals("P", view(game, "as2").getText().toString());
        assertEquals("", view(game, "as3").getText().toString());
        int shown = 0;
        for (int i = 1; i <= 12; i++) {
            if (view(game, "b" + i).getVisibility() == View.VISIBLE) shown++;
        }
        // 12 options minus the 2 restored letters leaves 10 shown.
        assertEquals(10, shown);
        type(game, "PLE");
        // Finishing on the restored state solves level 1, so the restored letters count toward the
        // answer.
        assertEquals(1, store().getLastFinishedLevel());
    }

    @Test
    public void aTappedPictureIsEnlargedAndATapZoomsItOut() {
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        View bigImage = game.findViewById(R.id.big_image);
        assertNotEquals(View.VISIBLE, bigImage.getVisibility());

        game.findViewById(R.id.image1).performClick();
        assertEquals(View.VISIBLE, bigImage.getVisibility());

        bigImage.performClick();
        // The zoom-out finishes later, so the test waits until the image is GONE.
        assertTrue(TestState.waitUntil(() -> bigImage.getVisibility() == View.GONE, 10000));
    }

    @Test
    public void solvingTheLastPuzzleOpensTheCongratulations() {
        Context app = RuntimeEnvironment.getApplication();
        // Saving puzzle 2 marks level 2 as finished, so the next start opens level 3, the last
        // puzzle.
        store().saveProgress(new PuzzleLoader(app, "en", "wtw").getPuzzle(2));
        GameActivity game = Robolectric.setupActivity(GameActivity.class);
        assertEquals("3", level(game));

        type(game, "RAINBOW");

        // The activity finishes only after the solve has been handled, so the test waits for it.
        assertTrue(TestState.waitUntil(game::isFinishing, 20000));
        assertEquals(CongratulationsActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }
}
