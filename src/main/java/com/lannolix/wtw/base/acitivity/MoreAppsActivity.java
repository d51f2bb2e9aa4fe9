/*
 * Lists promoted apps in a row adapter inside the my_apps layout. When there are none, it closes
 * itself and opens a store search instead. Back navigation slides out to the right, and the layout
 * and views are resolved by resource name.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import app.lib.android.common.autopromotion.AppEntry;
import app.apps.AppListAdapter;
import app.apps.AppRepository;
import com.lannolix.wtw.base.acitivity.R;
import app.font.FontUtils;
import app.shop.autopromo.AutopromotedAppsLoader;
import app.util.AppUtils;
import app.util.ResourceUtils;

public class MoreAppsActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Placed right after super.onBackPressed so the slide-right transition replaces the
        // default one for the finishing activity.
        overridePendingTransition(R.anim.enter_anim_slide_right, R.anim.exit_anim_slide_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceUtils.getIdentifier("my_apps", "layout", this));
        AppRepository appRepository = AppRepository.create(AutopromotedAppsLoader.getApps(this), this);
        List<AppEntry> appList = appRepository.getAll();
        // finish() comes before openStore(), so no empty list screen is left under the store.
        if (appList.isEmpty()) {
            finish();
            openStore();
        } else {
            showApps(ResourceUtils.getIdentifier("my_apps_containter", "id", this), appList);
        }
    }

    private void showApps(int id, List<AppEntry> apps) {
        ViewGroup container = (ViewGroup) findViewById(id);

        // Added with addView, so AppListAdapter must itself be a View subclass.
        AppListAdapter appListAdapter = new AppListAdapter(this, R.layout.application_row, apps);

        container.addView(appListAdapter);

        String fontPath = ResourceUtils.getStringByName("font", this);
        int messageId = ResourceUtils.getIdentifier("message", "id", this);
        int topId = ResourceUtils.getIdentifier("top", "id", this);

        View messageView = findViewById(messageId);

        // Fonts are applied only when the message view is a TextView; the top view is then cast to
        // TextView as well.
        if (messageView instanceof TextView) {
            TextView messageText = (TextView) findViewById(messageId);
            TextView topText = (TextView) findViewById(topId);

            List<TextView> views = Arrays.asList(messageText, topText);
            FontUtils.applyFonts(views, fontPath, this);
        }
    }

    private void openStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        try {
            // 2 marks the Amazon store build
            if (AppUtils.getEnvironment(this) == 2) {
                intent.setData(Uri.parse("http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=Example+Studio&node=2350149011"));
            } else {
                intent.setData(Uri.parse("market://search?q=pub:Example+Games"));
            }
            startActivity(intent);
        } catch (Exception e) {
            // A fresh intent, so nothing from the failed one carries over.
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Games"));
            startActivity(intent);
        }
    }
}
