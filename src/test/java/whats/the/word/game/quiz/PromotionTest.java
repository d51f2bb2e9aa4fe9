/*
 * Checks the install reward: on each start StartActivity compares the installed promoted games
 * with those found at the previous check and posts AutopromotionDoneEvent. A game already present
 * at the first check only sets the baseline, while one that appears between starts adds 100 coins
 * exactly once. The billing service is bound and the bus is watched for the whole sequence of
 * three starts.
 */
package whats.the.word.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.CounterType;
import app.counter.Counter;
import app.counter.CounterRegistry;
import whats.the.word.game.quiz.activity.StartActivity;

/** A promoted game installed after the first check pays its reward once, on the next start. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    /**
     * Registers a bare PackageInfo with the app's package manager; other tests call this to mark a
     * promoted game as installed.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void gameInstalledAfterFirstCheckPaysOnceOnNextStart() throws Exception {
        TestState.bindBilling();
        Counter coins = CounterRegistry.getCounter(RuntimeEnvironment.getApplication(), CounterType.COINS);
        try (ShopTestSupport.Events events = new ShopTestSupport.Events()) {
            install("quess.song.music.pop.quiz");
            Robolectric.buildActivity(StartActivity.class).setup();
            // The game installed before the first check earns nothing, yet the check still posts
            // its event.
            assertEquals(0, coins.getCount());
            assertEquals(1, events.autopromotionDone);

            install("which.is.bigger.quiz");
            Robolectric.buildActivity(StartActivity.class).setup();
            // The newly seen game pays 100 coins.
            assertEquals(100, coins.getCount());
            assertEquals(2, events.autopromotionDone);

            Robolectric.buildActivity(StartActivity.class).setup();
            // A start with nothing new leaves the count unchanged, so a game never pays twice.
            assertEquals(100, coins.getCount());
        }
    }
}
