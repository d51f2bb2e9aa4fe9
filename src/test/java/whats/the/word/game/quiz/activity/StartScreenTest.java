/*
 * Robolectric test of the start screen, reached the way a launcher would reach it. It resolves the
 * launch intent from the package manager and builds whichever activity that intent names. It then
 * checks the title and play button, the promotion preferences, that a shipped puzzle picture
 * slides in both at first and after a pause and resume, and that Play starts GameActivity.
 * slidPicture does the slide checks by clearing the images and polling through
 * TestState.waitUntil.
 */
package whats.the.word.game.quiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import whats.the.word.game.quiz.TestState;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void theLauncherOpensTheStartScreenThatSlidesPicturesAndLeadsToTheGame() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage gives null when the manifest declares no launcher activity,
        // which makes the next line throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup();
        Activity start = controller.get();

        assertEquals("What's the Word", GameScreenTest.<TextView>find(start, "top").getText().toString());
        assertEquals("Play", GameScreenTest.<TextView>find(start, "play_button").getText().toString());
        // The shop was prepared: the promoted games' first check is recorded.
        assertEquals(Boolean.FALSE, app.getSharedPreferences("autopromotion_utils_prefs", 0).getAll()
                .values().iterator().next());

        // A slide puts a picture of a shipped puzzle into one of the (here cleared) images.
        int picture = slidPicture(start);
        // Entry names drop package and type, so a drawable named apple_3 gives "apple_3" and
        // passes; a picture of 0 makes this lookup throw instead of failing the assertion.
        assertTrue(start.getResources().getResourceEntryName(picture).matches("(apple|icecream|rainbow)_[1-4]"));

        // Left and come back to, the screen slides again.
        controller.pause();
        // The condition never holds, so this call only waits out the 500 ms while the activity is
        // paused.
        TestState.waitUntil(() -> false, 500);
        controller.resume();
        assertTrue(slidPicture(start) != 0);

        GameScreenTest.find(start, "play_button").performClick();
        // getNextStartedActivity returns the intent that startActivity recorded, without starting
        // that activity.
        assertEquals(GameActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /** Clears the eight images and gives the picture that the first slide then shows, or 0. */
    private static int slidPicture(Activity start) {
        ImageView[] images = new ImageView[8];
        for (int i = 0; i < 8; i++) {
            images[i] = GameScreenTest.find(start, "image" + (i + 1));
            // The images are cleared first, so any drawable seen later came from a slide after
            // this call.
            images[i].setImageDrawable(null);
        }
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand out the found view.
        ImageView[] slid = new ImageView[1];
        TestState.waitUntil(() -> {
            for (ImageView image : images) {
                // If several images hold a drawable at one check, the last in array order is kept.
                if (image.getDrawable() != null) slid[0] = image;
            }
            return slid[0] != null;
        }, 30000);
        return slid[0] == null ? 0 : shadowOf(slid[0].getDrawable()).getCreatedFromResId();
    }
}
