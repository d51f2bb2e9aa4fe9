/*
 * Runs the app's library helpers through Robolectric the way a real caller would, and checks only
 * what shows from outside: started intents, posted notifications, stored preferences and returned
 * values. Every test uses the application context held in the field, and setUp clears the static
 * singletons and caches first, so a cached category list or a named bitmap cache built in one test
 * cannot make another pass or fail. Tests that change the default time zone restore it in a
 * finally block; the other environment changes go through Robolectric shadows and the package
 * manager.
 */
package whats.the.word.game.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.lannolix.wtw.base.acitivity.MoreAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.bitmapcache.CacheManager;
import app.bitmapcache.PercentCacheSizer;
import app.category.Category;
import app.category.CategoryRepository;
import app.condition.ElapsedTimer;
import app.config.AdEventListener;
import app.network.NetworkUtils;
import app.rating.RateConfig;
import app.rating.RatePrompt;
import app.store.MarketIntents;
import app.storage.StringListStorage;
import app.syravia.NotificationPreferences;
import app.syravia.NotificationPreferencesProvider;
import app.util.AppUtils;
import app.util.TimeUtils;
import app.notify.NotificationHandler;
import com.veldazo.mobile.tools.geolocalization.GeolocalizationUtils;
import com.veldazo.mobile.tools.view.ViewVisibilitySetter;
import whats.the.word.game.quiz.activity.StartActivity;

/** Jobs 17 to 20: the library pieces, each run the way a caller would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Robolectric's application; system services fetched from it return the shadows that each test
     * configures.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without this, statics such as CategoryRepository's cache would survive from an earlier
        // test and decide assertSame results by accident.
        TestState.reset();
    }

    @Test
    public void ratePromptRateOpensUrlLaterDismissesListenerHears() throws Exception {
        // The activity is fully set up (created, started, resumed) so that RatePrompt can show a
        // dialog on it and its shadow records the activities it starts.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        // The first string of the array is what the dialog shows as its title, as the first
        // assertion checks.
        RateConfig config = new RateConfig(3, "market://details?id=a.b", new String[] {"Rate us", "Five stars?"}, null);
        // RateConfig has no setter for its listener: set as a caller of a complete API would.
        Field listener = RateConfig.class.getDeclaredField("config");
        listener.setAccessible(true);
        // The same listener serves both prompts and appends each callback in order, so the final
        // assertion checks both the number of events and their order.
        listener.set(config, new AdEventListener() {
            public void onShow() { heard.add("show"); }
            public void onHide() { heard.add("hide"); }
            public void onDismiss() { heard.add("dismiss"); }
        });

        new RatePrompt(activity, config).show();
        // getLatestDialog returns the most recently shown dialog, so it must be read after each
        // show().
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Rate us", ((TextView) dialog.findViewById(R.id.rate_title)).getText().toString());
        // Rate closes the dialog and starts an activity whose data is the configured URL; the
        // listener hears show, then hide.
        dialog.findViewById(R.id.rate_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("market://details?id=a.b", shadowOf(activity).getNextStartedActivity().getDataString());

        new RatePrompt(activity, config).show();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.later_button).performClick();
        assertFalse(dialog.isShowing());
        // Null here also relies on the earlier getNextStartedActivity call having consumed the
        // rate intent from the shadow's queue.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Rate ends in "hide" and Later ends in "dismiss", so the two prompts give four events.
        assertEquals(Arrays.asList("show", "hide", "show", "dismiss"), heard);
    }

    @Test
    public void notificationOpensTargetWithExtrasOrTheConfiguredScreen() {
        // The shadow of this manager records every notification that is posted.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new NotificationHandler.Builder(context).setTargetClass(MoreAppsActivity.class).setTitle("New puzzles")
                .setText("Ten more").setStartLabel("daily").build().show();
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New puzzles", shown.extras.getString(Notification.EXTRA_TITLE));
        // The PendingIntent's saved intent carries the target component and the
        // start-from-notification extras.
        Intent open = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MoreAppsActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("ga_start_from_notification", false));
        assertEquals("daily", open.getStringExtra("ga_start_from_notification_label"));

        // Without a target: the notification_response_activity screen; the new one replaces the old.
        new NotificationHandler.Builder(context).setTitle("Again").build().show();
        // One notification after two shows: the second replaces the first, so both must be posted
        // under the same id.
        assertEquals(1, shadowOf(manager).size());
        open = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // With no target class set, the intent opens StartActivity, and because no start label was
        // set the label extra is absent.
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
        assertFalse(open.hasExtra("ga_start_from_notification_label"));

        NotificationPreferences prefs = NotificationPreferencesProvider.getInstance(context);
        // Notifications start on; each toggle() flips the stored flag, so two toggles bring it
        // back.
        assertTrue(prefs.isNotificationOn());
        prefs.toggle();
        assertFalse(prefs.isNotificationOn());
        prefs.toggle();
        assertTrue(prefs.isNotificationOn());
    }

    @Test
    public void categoriesLoadFromLocaleFileAndAreCached() {
        // "en" selects the locale file; the bundled data holds one category whose repo name is
        // "wtw".
        List<Category> categories = new CategoryRepository(context, "en").getCategories();
        assertEquals(1, categories.size());
        assertEquals("wtw", categories.get(0).getRepoName());
        // A new repository returns the very same list object, so the cache is static and shared
        // across instances; this is why TestState clears CategoryRepository.cache.
        assertSame(categories, new CategoryRepository(context, "en").getCategories());
        // A locale with no file yields null rather than an empty list.
        assertNull(new CategoryRepository(context, "xx").getCategories());
    }

    @Test
    public void cachesAreSharedByNameAndSizedInKilobytes() {
        PercentCacheSizer sizer = new PercentCacheSizer(0.25f);
        // Caches are keyed by name only: the second call passes a null sizer and still gets the
        // first cache, so the sizer matters only when the cache is created.
        assertSame(CacheManager.getCache(context, "a", sizer), CacheManager.getCache(context, "a", null));
        assertFalse(CacheManager.getCache(context, "a", sizer) == CacheManager.getCache(context, "b", sizer));
        // ARGB_8888 uses 4 bytes per pixel: 100 × 100 × 4 = 40000 bytes, and 40000 / 1024 = 39.06,
        // truncated to 39 kilobytes.
        assertEquals(39, sizer.sizeOf(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // The heap limit is converted to kilobytes as an int, then 0.25 of that is truncated to
        // int, so the maximum and sizeOf use the same unit.
        assertEquals((int) (0.25f * (int) (Runtime.getRuntime().maxMemory() / 1024)), sizer.getMaxSize());
    }

    @Test
    public void countryCodeFromNetworkThenSimThenLocale() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With both codes set, the network code wins.
        shadowOf(tm).setNetworkCountryIso("de");
        shadowOf(tm).setSimCountryIso("fr");
        assertEquals("de", GeolocalizationUtils.getCountryCode(context));
        // An empty string counts as missing, so the lookup falls through to the SIM code.
        shadowOf(tm).setNetworkCountryIso("");
        assertEquals("fr", GeolocalizationUtils.getCountryCode(context));
        shadowOf(tm).setSimCountryIso("");
        // With both codes empty, the default locale's country is returned.
        assertEquals(Locale.getDefault().getCountry(), GeolocalizationUtils.getCountryCode(context));
    }

    @Test
    public void networkAvailableWhenConnectedOrConnecting() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network is connected, so this holds before any setup.
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        // CONNECTING counts as available, not only CONNECTED.
        assertTrue(NetworkUtils.isNetworkAvailable(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(NetworkUtils.isNetworkAvailable(context));
        shadowOf(cm).setActiveNetworkInfo(null);
        // A null active network yields false rather than an exception.
        assertFalse(NetworkUtils.isNetworkAvailable(context));
    }

    @Test
    public void storeUrlForWebOrPlayWithOptionalCampaign() {
        // Without the Play Store package installed the web URL is built; the referrer value
        // "utm_source=X&utm_medium=c" is URL-encoded, so = becomes %3D and & becomes %26.
        assertEquals("https://play.google.com/store/apps/details?id=a.b&referrer=utm_source%3DX%26utm_medium%3Dc",
                MarketIntents.buildStoreUrl(context, "a.b", "X", "c"));
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        // Once com.android.vending is installed the market: scheme is used, and a null campaign
        // drops the utm_medium part entirely.
        shadowOf(context.getPackageManager()).installPackage(play);
        assertEquals("market://details?id=a.b&referrer=utm_source%3DX", MarketIntents.buildStoreUrl(context, "a.b", "X", null));
    }

    @Test
    public void stringListRoundTripKeepsOrderAndEmptyRemovesKey() {
        // Order and duplicates both survive the round trip.
        StringListStorage.saveStringList(context, "k", Arrays.asList("b", "a", "b"));
        assertEquals(Arrays.asList("b", "a", "b"), StringListStorage.loadStringList(context, "k"));
        StringListStorage.saveStringList(context, "k", Collections.emptyList());
        // Loading after an empty save gives an empty list, not null, or isEmpty() would throw.
        assertTrue(StringListStorage.loadStringList(context, "k").isEmpty());
        // The empty save removes the key from default shared preferences instead of storing an
        // empty value.
        assertFalse(android.preference.PreferenceManager.getDefaultSharedPreferences(context).contains("k"));
    }

    /** The app with its environment string answered as value. */
    private Context withEnvironment(String value) {
        // Only the string whose id matches the resource named "environment" answers value; every
        // other id goes to the real resources, so the rest of the app sees its normal resources.
        Resources base = context.getResources();
        Resources resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
            @Override
            public String getString(int id) {
                return id == base.getIdentifier("environment", "string", context.getPackageName()) ? value : base.getString(id);
            }
        };
        // Only getResources is overridden; every other call goes to the real application context.
        return new android.content.ContextWrapper(context) {
            @Override
            public Resources getResources() {
                return resources;
            }
        };
    }

    @Test
    public void environmentIsGoogleOrAmazonElseThrows() {
        // The app's own environment string maps to 1.
        assertEquals(1, AppUtils.getEnvironment(context));
        // The second recognised value maps to 2.
        assertEquals(2, AppUtils.getEnvironment(withEnvironment("Amazon")));
        try {
            // Any other value must throw IllegalStateException with the value in its message;
            // fail() catches the case where nothing throws.
            AppUtils.getEnvironment(withEnvironment("other"));
            fail();
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("other"));
        }
    }

    @Test
    public void timerCountsFromStartAndSetterShowsViews() {
        ElapsedTimer timer = new ElapsedTimer();
        // start() must come before any reading of the elapsed time.
        timer.start();
        // The 5000 ms bound is generous, so slow machines do not make this flaky.
        assertTrue(timer.getElapsedIn(TimeUnit.MILLISECONDS) < 5000);
        assertTrue(timer.getElapsed() >= 0);

        View a = new View(context);
        View b = new View(context);
        a.setVisibility(View.GONE);
        b.setVisibility(View.INVISIBLE);
        // Both GONE and INVISIBLE views end up VISIBLE.
        ViewVisibilitySetter.getInstance().setVisible(Arrays.asList(a, b));
        assertEquals(View.VISIBLE, a.getVisibility());
        assertEquals(View.VISIBLE, b.getVisibility());
    }

    @Test
    public void eveningIsFrom19To21() {
        // Saved so that the finally block can restore it; otherwise later tests in the same JVM
        // would run in the shifted zone.
        TimeZone saved = TimeZone.getDefault();
        try {
            // 18 and 22 are the outside edges, so the evening range is 19 to 21 inclusive.
            for (int hour = 18; hour <= 22; hour++) {
                // A zone where it is now hour:30, far from the hour's edges.
                long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
                // For example, at 10:00 UTC minuteOfDay is 600; for hour 18, 1110 − 600 = 510,
                // then (510 + 2160) % 1440 = 1230, and 1230 − 720 = 510 minutes, a +8:30 zone
                // where the time is now 18:30; the fold keeps offsets within ±12 hours.
                long offset = ((hour * 60 + 30 - minuteOfDay) % 1440 + 1440 + 720) % 1440 - 720;
                TimeZone.setDefault(new SimpleTimeZone((int) (offset * 60000), "T"));
                // The message names the hour, so a failure shows which iteration broke.
                assertEquals("hour " + hour, hour >= 19 && hour <= 21, TimeUtils.isEvening());
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
