/*
 * Tests the app's two sharing paths: the congratulations screen, which saves a screenshot and
 * hands it to the system chooser before OK moves on to the end screen, and the game screen's
 * facebook view, which starts Facebook's share activity. Permissions are granted on the shadow
 * application before each screen is built, and started intents are read from the shadow activity
 * instead of being run. extrasMention searches extras recursively, so the link is found however
 * the share activity's extras nest it.
 */
package whats.the.word.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.FacebookActivity;
import com.lannolix.wtw.base.acitivity.CongratulationsActivity;
import com.lannolix.wtw.base.acitivity.EndOfGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.picture.PictureUtils;
import whats.the.word.game.quiz.activity.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class CongratulationsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestState.reset();
    }

    /** Share saves the screen as a JPEG under the pictures folder and opens the chooser with it and the text; OK opens the end screen. */
    @Test
    public void shareSavesScreenshotAndOpensChooserThenOkEndsGame() {
        // Granted before the screen is built, since the screenshot is written to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = Robolectric.buildActivity(CongratulationsActivity.class).setup().get();
        screen.findViewById(R.id.share_button).performClick();
        // Runs the posted screenshot and share work.
        shadowOf(Looper.getMainLooper()).idle();

        File folder = new File(PictureUtils.getPicturesDirectory(), "Whats the Word");
        File[] files = folder.listFiles();
        // Exactly one file: the one the share tap wrote.
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".jpg") && files[0].length() > 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream URI's path must be the saved file itself.
        assertEquals(files[0], new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()));
        // The share text ends with the twitter_app_url resource.
        assertEquals("You solved every puzzle of What's the Word! Play it too: "
                + app.getString(R.string.twitter_app_url), send.getStringExtra(Intent.EXTRA_TEXT));

        screen.findViewById(R.id.ok_button).performClick();
        // OK finishes this screen and starts the end screen.
        assertTrue(screen.isFinishing());
        Intent end = shadowOf(screen).getNextStartedActivity();
        assertEquals(EndOfGameActivity.class.getName(), end.getComponent().getClassName());
        // Building the end screen from that intent checks it starts with whatever extras OK set.
        Robolectric.buildActivity(EndOfGameActivity.class, end).setup();
    }

    /** The game's facebook view starts Facebook's share dialog with the link to the puzzle's landing page. */
    @Test
    public void facebookViewStartsShareDialogWithPuzzleLink() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        game.findViewById(R.id.facebook).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent dialog = shadowOf(game).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), dialog.getComponent().getClassName());
        // The extras bundle is the failure message, so a miss shows what was there.
        assertTrue(String.valueOf(dialog.getExtras()), extrasMention(dialog.getExtras(),
                app.getString(R.string.facebook_lp) + "?word="));
    }

    /**
     * Depth-first: nested Bundles are searched, other values are compared through String.valueOf
     * (null becomes "null"), and the first match returns true.
     */
    private static boolean extrasMention(Bundle extras, String text) {
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            if (value instanceof Bundle ? extrasMention((Bundle) value, text) : String.valueOf(value).contains(text)) {
                return true;
            }
        }
        return false;
    }
}
