package app.store;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import app.util.AppUtils;
import app.util.ResourceUtils;

public class MarketIntents {

    public static Intent createMarketIntent(String packageName, Context context, String campaign) {
        String appName = getAppName(context);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse(buildStoreUrl(context, packageName, appName, campaign)));
        return marketIntent;
    }

    public static boolean isPlayStoreInstalled(Context context) {
        boolean play_installed;
        final PackageManager packageManager = context.getPackageManager();
        try {
            // A missing store package lands in the catch and counts as not installed.
            final PackageInfo packageInfo = packageManager.getPackageInfo("com.android.vending", 1);
            final String s = (String) packageInfo.applicationInfo.loadLabel(packageManager);
            // Only an installed store whose label is non-null and not exactly "Market" counts as
            // installed.
            play_installed = ((s != null) && (!s.equals("Market")));
        } catch (PackageManager.NameNotFoundException e) {
            play_installed = false;
        }
        return play_installed;
    }

    public static String getAppName(Context context) {
        String appName = ResourceUtils.getStringByName("ga_app_name", context);
        // The app name comes from the string resource when it exists, otherwise from AppUtils.
        if (appName == null) {
            appName = AppUtils.getAppName(context);
        }
        return appName;
    }

    public static String buildStoreUrl(Context context, String packageName, String appName, String campaign) {
        String gpUrl;
        if (isPlayStoreInstalled(context)) {
            // The referrer's inner separators stay encoded so the whole tracking string forms one
            // query value: appName "My App" gives referrer=utm_source%3DMy%20App. The package name
            // is not encoded.
            gpUrl = "market://details?id=" + packageName + "&referrer=utm_source%3D" + Uri.encode(appName);
        } else {
            gpUrl = "https://play.google.com/store/apps/details?id=" + packageName + "&referrer=utm_source%3D" + Uri.encode(appName);
        }
        if (campaign != null) {
            // Encoded %26 keeps utm_medium inside the referrer value: campaign "promo" appends
            // %26utm_medium%3Dpromo. A null campaign adds nothing.
            gpUrl = gpUrl + "%26utm_medium%3D" + Uri.encode(campaign);
        }
        return gpUrl;
    }
}
