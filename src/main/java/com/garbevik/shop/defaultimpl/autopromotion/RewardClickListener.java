/*
 * Click handler for the promoted app card: it plays a pop sound, records the click in shared
 * preferences, then launches the intent of the currently picked app entry.
 */
package com.garbevik.shop.defaultimpl.autopromotion;

import android.content.Intent;
import android.view.View;

import app.ads.init.ComponentProvider;
import app.shop.resources.R;

class RewardClickListener implements View.OnClickListener {
    final RewardFragment fragment;

    RewardClickListener(RewardFragment rewardFragment) {
        this.fragment = rewardFragment;
    }

    @Override
    public void onClick(View view) {
        ComponentProvider.instance.getComponent(this.fragment.getContext().getApplicationContext()).play(R.raw.pop);
        RewardFragment.setWasClicked(this.fragment.activity.getApplicationContext(), true);
        // appEntry is static, so this is the pick shared by every RewardFragment instance.
        Intent intent = RewardFragment.appEntry.getIntent(this.fragment.getActivity(), "shop");
        this.fragment.activity.startActivity(intent);
    }
}
