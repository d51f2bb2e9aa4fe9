/*
 * Builds, once in its constructor, a vertical LinearLayout holding one inflated row per entry,
 * filling icon, name and recommendation from the AppEntry and giving each row its own click
 * listener that starts the entry's intent.
 */
package app.apps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lib.android.common.autopromotion.AppEntry;
import app.shop.res.R;

import java.util.List;

/**
 * A vertical list with one row per game; a tap on a row opens the game's store page.
 */
public class AppListAdapter extends LinearLayout {

    public AppListAdapter(Context context, int rowLayout, List<AppEntry> apps) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (AppEntry app : apps) {
            // attachToRoot is false so the row takes this layout's params but is added explicitly
            // below; an empty list yields an empty layout.
            View row = inflater.inflate(rowLayout, this, false);
            ((ImageView) row.findViewById(R.id.app_icon)).setImageResource(app.getLogoRes());
            ((TextView) row.findViewById(R.id.app_name_text)).setText(app.getFriendlyName(context));
            ((TextView) row.findViewById(R.id.app_desc_text)).setText(app.getRecommendation(context));
            row.setOnClickListener(new OpenAppClickListener(app));
            addView(row);
        }
    }

    private class OpenAppClickListener implements View.OnClickListener {
        final AppEntry app;

        OpenAppClickListener(AppEntry app) {
            this.app = app;
        }

        @Override
        public void onClick(View view) {
            // The referrer "more_apps" marks links opened from this list.
            getContext().startActivity(app.getIntent(getContext(), "more_apps"));
        }
    }
}
