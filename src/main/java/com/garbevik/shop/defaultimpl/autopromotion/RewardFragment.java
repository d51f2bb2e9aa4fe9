/*
 * Fragment that shows one promoted app card. onCreate restores the candidate list from saved
 * state, or else fetches it from the shop, and wraps it in a list picker. The view keeps the
 * static pick unless the picker asks to replace it, then binds that entry to the card. A
 * shared-preferences flag records whether the card was clicked.
 */
package com.garbevik.shop.defaultimpl.autopromotion;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.lib.android.common.autopromotion.AppEntry;
import app.common.core.base.promo.AppPicker;
import app.common.core.base.promo.ListAppPicker;
import app.shop.resources.R;
import app.settings.AbstractShop;
import app.shop.google.GoogleShopManager;

import java.io.Serializable;
import java.util.Arrays;

public class RewardFragment extends Fragment {
    /**
     * Static, so the pick survives fragment recreation; it is replaced only when it is null or
     * when the picker asks.
     */
    static AppEntry appEntry;
    Activity activity;
    private AppEntry[] apps;
    private AppPicker picker;
    private AbstractShop shop;

    private static class AutopromotedApps implements Serializable {
        private AppEntry[] apps;

        public AutopromotedApps(AppEntry[] apps) {
            this.apps = apps;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.shop = GoogleShopManager.getInstance(this.activity);
        restoreApps(bundle);
        // Saved state wins; the shop is asked only when nothing was restored.
        if (this.apps == null) {
            this.apps = this.shop.getApplications();
        }
        // With no apps the picker stays null, and onCreateView returns the inflated layout
        // unchanged.
        if (this.apps != null) {
            this.picker = new ListAppPicker(Arrays.asList(this.apps), this.activity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.autopromotion_layout, viewGroup, false);
        if (this.picker != null) {
            if (appEntry == null || this.picker.shouldReplace(appEntry)) {
                appEntry = this.picker.pick();
            }
            View appContainer = view.findViewById(R.id.button_get_app_container);
            if (appEntry != null) {
                ImageView imageView = (ImageView) appContainer.findViewById(R.id.app_icon);
                TextView descText = (TextView) appContainer.findViewById(R.id.app_desc_text);
                TextView nameText = (TextView) appContainer.findViewById(R.id.app_name_text);
                descText.setText(appEntry.getRecommendation(getActivity()));
                nameText.setText(appEntry.getFriendlyName(getActivity()));
                imageView.setImageResource(appEntry.getLogoRes());
                appContainer.setVisibility(View.VISIBLE);
                appContainer.setOnClickListener(new RewardClickListener(this));
            } else {
                // INVISIBLE hides the whole layout but keeps its space, unlike GONE.
                view.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The list is stored even when null; the next onCreate then reads a holder with null apps
        // and falls back to the shop.
        bundle.putSerializable("applications", new AutopromotedApps(this.apps));
    }

    private void restoreApps(Bundle bundle) {
        if (bundle != null) {
            try {
                // If the key is missing, getSerializable yields null and reading .apps throws;
                // that exception is caught and logged, leaving apps null.
                this.apps = ((AutopromotedApps) bundle.getSerializable("applications")).apps;
            } catch (Exception e) {
                Log.e("in-app-shop", e.getMessage(), e);
            }
        }
    }

    public static void setWasClicked(Context context, boolean clicked) {
        context.getSharedPreferences("autopromotionPrefs", Context.MODE_PRIVATE).edit().putBoolean("wasClicked", clicked).apply();
    }

    public static boolean wasClicked(Context context) {
        return context.getSharedPreferences("autopromotionPrefs", Context.MODE_PRIVATE).getBoolean("wasClicked", false);
    }
}
