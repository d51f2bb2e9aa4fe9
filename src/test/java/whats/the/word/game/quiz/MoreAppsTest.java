/*
 * Checks the more-apps screen against the bundled promotion list: games already installed are left
 * out, the rest are listed by descending priority, and tapping a row opens that game's web store
 * page with a more_apps campaign. When every promoted game is installed, the screen instead starts
 * a store search and finishes itself. PromotionTest.install must run before the activity is built,
 * because the list is read during setup.
 */
package whats.the.word.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannolix.wtw.base.acitivity.MoreAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The promoted games not installed, highest priority first; the store search when none is left. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void listsMissingGamesByPriorityAndRowOpensStorePage() {
        PromotionTest.install("quiz.em.all.trivia");
        MoreAppsActivity screen = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // The rows sit in the first child of the container, not in the container itself.
        ViewGroup list = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.my_apps_containter)).getChildAt(0);

        // Installed: this app (WTW) and MMQUIZ; left: GTS 55, WIB 50, then the three of priority 1.
        assertEquals(5, list.getChildCount());
        // The first two rows are the two highest remaining priorities, 55 and 50, in that order.
        assertEquals("Song Quiz", ((TextView) list.getChildAt(0).findViewById(R.id.app_name_text)).getText().toString());
        assertEquals("Bigger Quiz", ((TextView) list.getChildAt(1).findViewById(R.id.app_name_text)).getText().toString());

        list.getChildAt(0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        String url = open.getDataString();
        // No com.android.vending package is installed here, so the web URL form is used.
        assertTrue(url, url.startsWith("https://play.google.com/store/apps/details?id=quess.song.music.pop.quiz&referrer="));
        // The encoded referrer ends with utm_medium=more_apps.
        assertTrue(url, url.endsWith("%26utm_medium%3Dmore_apps"));
    }

    @Test
    public void allInstalledOpensStoreSearch() {
        for (String game : new String[] {"quess.song.music.pop.quiz", "quiz.em.all.trivia", "which.is.bigger.quiz",
                "word.link.chain.of.words.friends", "whats.the.saying.quiz", "whats.the.pic.quiz"}) {
            PromotionTest.install(game);
        }
        MoreAppsActivity screen = Robolectric.buildActivity(MoreAppsActivity.class).setup().get();
        // The screen finishes during setup when nothing is left to list.
        assertTrue(screen.isFinishing());
        assertEquals("market://search?q=pub:Example+Games", shadowOf(screen).getNextStartedActivity().getDataString());
    }
}
