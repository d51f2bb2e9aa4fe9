/*
 * Runs one launch path end to end: resolve the launcher, build each activity through start, follow
 * any activity a tap starts, then dump the final screen's visible texts and a bitmap. activity
 * always holds the current screen and is replaced only when a tap starts an explicit component.
 */
package whats.the.word.game.quiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.BillingStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.util.ScreenshotCapture;

/**
 * Starts the app in its host the way a device does: the manifest's launcher activity, the permissions the
 * manifest asks for granted, the billing stand-in bound where the Play Store's service would be, the main looper
 * run. Then it taps the views named in -Dclicks (ids, comma separated), prints the texts on the screen and writes
 * a PNG of it under target/screens. Run: mvn test -Dtest=LaunchApp [-Dclicks=play_button]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants exactly the permissions the manifest requests, so permission checks pass as after
        // the user accepted them.
        String[] permissions = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(permissions);
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", BillingStandIn.class.getName()), new BillingStandIn());

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = start(intent);
        // An unset property gives "", which splits into one empty string skipped below, so no taps
        // happen.
        for (String click : System.getProperty("clicks", "").split(",")) {
            if (click.isEmpty()) continue;
            // An unknown name yields id 0, which matches no view, so the lookup returns null.
            activity.findViewById(app.getResources().getIdentifier(click, "id", app.getPackageName())).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Only a tap that started an explicit component moves on; otherwise the next tap goes
            // to the same screen.
            if (next != null && next.getComponent() != null) {
                activity = start(next);
            }
        }

        System.out.println("== " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        // Named after the final activity's simple name, so runs ending on the same screen
        // overwrite it.
        File png = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on the first run.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Quality 100 is ignored for PNG, which is lossless.
            new ScreenshotCapture(activity).capture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screen written to " + png.getPath());
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component; its class is loaded and checked to be an
        // Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idle after setup so work posted during startup runs before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static void printTexts(View view) {
        // Skips invisible and gone views with their whole subtree, so only what is shown is
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped; TextView subclasses such as Button print too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
