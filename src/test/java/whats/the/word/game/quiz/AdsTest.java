/*
 * Drives the app's screens under Robolectric to check its ad and reporting wiring: interstitial
 * timing and the capping preferences, the noads flag, the game screen's banner, Tapjoy connection
 * and session counts, currency awards, offer-wall retries and crash reporting. Each test starts
 * from TestState.reset(). Each test moves the main looper by hand with idle or idleFor, so delayed
 * ad work runs only when a test lets time pass. Results are read back from the "capping"
 * SharedPreferences, the Tapjoy and CounterRegistry state, and ShadowLog entries filtered by
 * crashLogs and offerWallShows.
 */
package whats.the.word.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdView;
import com.lannolix.wtw.base.acitivity.EndOfGameActivity;
import com.lannolix.wtw.base.acitivity.shop.google.GoogleShopActivity;
import com.tapjoy.Tapjoy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import app.CounterType;
import app.counter.CounterRegistry;
import app.crashlog.CrashReporter;
import io.fabric.sdk.android.Fabric;
import whats.the.word.game.quiz.activity.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Robolectric's application context; every preference file and counter these tests read comes
     * from it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Runs before every test so nothing an earlier test wrote leaks in; the first test asserts
        // the capping file has no show time yet.
        TestState.reset();
    }

    /**
     * Preference file the interstitial capping writes to, with keys suffixed by ad type such as
     * whenShowAdMob-INTERSTITIALS and phaseInTime-INTERSTITIALS.
     */
    private SharedPreferences capping() {
        return app.getSharedPreferences("capping", 0);
    }

    private void openStartScreen() {
        // Billing is bound before the launcher screen is built, so its setup finds a service to
        // bind.
        TestState.bindBilling();
        // Resolves the launcher activity from the manifest instead of naming a class, so the test
        // follows whatever the manifest marks as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try {
            // setup() runs create, start, postCreate, resume and visible in order, as a real
            // launch does.
            Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup();
        } catch (ClassNotFoundException e) {
            // A launcher class missing from the classpath fails the test as an assertion instead
            // of a checked exception.
            throw new AssertionError(e);
        }
        // Runs only tasks already due without moving the clock, so the delayed interstitial stays
        // pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The launcher's screen loads its interstitial 1350 ms after it opens, shows it, and the capping records it and holds the next. */
    @Test
    public void openedScreenShowsInterstitialAndCappingRecordsIt() {
        openStartScreen();
        // At 1300 ms the 1350 ms delay has not elapsed, so no show time may be recorded yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertFalse(capping().contains("whenShowAdMob-INTERSTITIALS"));

        // 100 ms more brings the clock to 1400 ms, past the delay; the show and its capping write
        // can land later, hence the wait of up to ten seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(TestState.waitUntil(() -> capping().contains("whenShowAdMob-INTERSTITIALS"), 10000));
        // One show leaves the stored phase at 2, the value the second screen's check compares
        // against.
        assertEquals(2, capping().getInt("phaseInTime-INTERSTITIALS", 0));

        // The next screen, opened within the capping's delay, loads its interstitial but doesn't show it.
        Robolectric.buildActivity(EndOfGameActivity.class).setup();
        // The same 1400 ms advance, so the second screen's delay has also elapsed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        // A show would move the phase off 2; the condition must stay false for a full second.
        assertFalse(TestState.waitUntil(() -> capping().getInt("phaseInTime-INTERSTITIALS", 0) != 2, 1000));
    }

    /** Noads, set in either preference file by a purchase, stops the interstitial. */
    @Test
    public void noadsStopsInterstitial() {
        // Each pass sets noads in one file only; gamePref is cleared first so the flag from the
        // first pass doesn't carry into the GTS pass.
        for (String file : new String[]{"gamePref", "GTS"}) {
            app.getSharedPreferences("gamePref", 0).edit().clear().commit();
            app.getSharedPreferences(file, 0).edit().putBoolean("noads", true).commit();
            Robolectric.buildActivity(EndOfGameActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
            // The file name is the assertion message, so a failure names the preference file that
            // didn't stop the ad.
            assertFalse(file, TestState.waitUntil(() -> capping().contains("whenShowAdMob-INTERSTITIALS"), 1000));
        }
    }

    /** The game screen loads the admob_unit_id banner into ad_container; noads leaves it empty. */
    @Test
    public void gameScreenLoadsBannerUnlessNoads() {
        // setup() builds the layout; idle then runs the posted banner work.
        Activity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup container = game.findViewById(R.id.ad_container);
        // Exactly one child is expected, and the cast below reads it at index 0.
        assertEquals(1, container.getChildCount());
        AdView banner = (AdView) container.getChildAt(0);
        assertEquals(app.getString(R.string.admob_unit_id), banner.getAdUnitId());
        assertTrue(banner.isLoaded());

        // A fresh GameActivity built after noads is set in gamePref must add nothing to the
        // container.
        app.getSharedPreferences("gamePref", 0).edit().putBoolean("noads", true).commit();
        game = Robolectric.buildActivity(GameActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) game.findViewById(R.id.ad_container)).getChildCount());
    }

    /** A created screen connects Tapjoy; the session starts and stops with it; not connected at start, it connects first. */
    @Test
    public void tapjoyConnectsAndFollowsScreenSession() {
        // create() alone, without start, so the connection can be checked before any session
        // begins.
        ActivityController<EndOfGameActivity> screen = Robolectric.buildActivity(EndOfGameActivity.class).create();
        // Right after create the connection is not yet made; it is once the posted work runs.
        assertFalse(Tapjoy.isConnected());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Tapjoy.isConnected());
        screen.start();
        shadowOf(Looper.getMainLooper()).idle();
        // start and stop move the started-activity count from 0 to 1 and back to 0.
        assertEquals(1, Tapjoy.getStartedActivityCount());
        screen.stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, Tapjoy.getStartedActivityCount());

        // With Tapjoy reset to not connected and no idle, create().start() must still connect and
        // count the start, so the start path connects before it counts.
        Tapjoy.reset();
        Robolectric.buildActivity(EndOfGameActivity.class).create().start();
        assertTrue(Tapjoy.isConnected());
        assertEquals(1, Tapjoy.getStartedActivityCount());
    }

    /** Currency earned on Tapjoy after the start screen's TapjoyHelper.init reaches the coins. */
    @Test
    public void earnedCurrencyReachesCoins() {
        // Opening the start screen runs TapjoyHelper.init, which links awards to the coin counter.
        openStartScreen();
        // Balance read before the award, so the check holds for any starting balance: 0 becomes
        // 50.
        int coins = CounterRegistry.getCounter(app, CounterType.COINS).getCount();
        Tapjoy.awardCurrency(50);
        assertEquals(coins + 50, CounterRegistry.getCounter(app, CounterType.COINS).getCount());
    }

    /**
     * Counts Crashlytics-tagged log entries whose message, or whose throwable's message, contains
     * the text; String.valueOf turns a null into "null" so the filter never throws.
     */
    private static long crashLogs(String text) {
        return ShadowLog.getLogsForTag(Crashlytics.TAG).stream()
                .filter(log -> String.valueOf(log.msg).contains(text)
                        || (log.throwable != null && String.valueOf(log.throwable.getMessage()).contains(text)))
                .count();
    }

    /** The shop's offer-wall request that fails is reported and retried; after five failures it stops. */
    @Test
    public void failedTapjoyRequestIsReportedAndRetried() {
        TestState.bindBilling();
        // Fabric is started with Crashlytics directly, so reports are logged without first opening
        // another screen.
        Fabric.with(app, new Crashlytics());
        // Two failures then a success: each failure is reported and the third request shows the
        // wall once.
        Tapjoy.failNextRequests(2);
        openShopAndTapOfferWall();
        assertEquals(2, crashLogs("TapjoyError: No content available"));
        assertEquals(1, offerWallShows());

        // Clears earlier logs so the counts below cover only the second run.
        ShadowLog.reset();
        // Ten queued failures outlast the retries: five are reported, then one "To many tries"
        // entry, and the wall never shows.
        Tapjoy.failNextRequests(10);
        openShopAndTapOfferWall();
        assertEquals(5, crashLogs("TapjoyError: No content available"));
        assertEquals(1, crashLogs("To many tries"));
        assertEquals(0, offerWallShows());
    }

    /**
     * Idling after setup lets the shop finish starting before the tap; the second idle runs the
     * request and its retries.
     */
    private void openShopAndTapOfferWall() {
        Activity shop = Robolectric.buildActivity(GoogleShopActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shop.findViewById(R.id.tapjoy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each "onContentShow" entry under the in-app-shop tag counts as one showing of the offer
     * wall.
     */
    private static long offerWallShows() {
        return ShadowLog.getLogsForTag("in-app-shop").stream().filter(log -> "onContentShow".equals(log.msg)).count();
    }

    /** CrashReporter drops reports until a screen of the app has opened, which initialises Fabric. */
    @Test
    public void crashReporterReportsOnceAScreenHasOpened() {
        // Before any screen opens, both calls must log nothing under the Crashlytics tag.
        CrashReporter.instance.logMessage("early");
        CrashReporter.instance.logException(new RuntimeException("early"));
        assertEquals(0, ShadowLog.getLogsForTag(Crashlytics.TAG).size());

        // Opening any screen enables reporting; each later call must then log exactly once.
        Robolectric.buildActivity(EndOfGameActivity.class).setup();
        CrashReporter.instance.logMessage("late message");
        CrashReporter.instance.logException(new RuntimeException("late exception"));
        assertEquals(1, crashLogs("late message"));
        assertEquals(1, crashLogs("late exception"));
    }
}
