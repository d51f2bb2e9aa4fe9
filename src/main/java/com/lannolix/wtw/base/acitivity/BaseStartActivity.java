/*
 * Adds start-screen behaviour on top of BaseActivity: onCreate hands the shop manager the coins
 * counter and the autopromoted games, onPostCreate sets the texts and wires play_button, and
 * subclasses get helpers for the puzzles behind the slides and for cancelling AsyncTasks.
 */
package com.lannolix.wtw.base.acitivity;

import android.content.ComponentName;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import java.util.List;

import app.CounterType;
import app.counter.CounterRegistry;
import app.game.LocaleHelper;
import app.game.Puzzle;
import app.game.PuzzleLoader;
import app.shop.autopromo.AutopromotedAppsLoader;
import app.shop.google.GoogleShopManager;

/**
 * Base of the start screen: prepares the shop when created and opens the game from play_button.
 */
public abstract class BaseStartActivity extends BaseActivity {

    /**
     * Sets the screen's texts; called from onPostCreate, once the subclass has set its layout.
     */
    protected abstract void updateTexts();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so crash reporting and ads are already set up.
        GoogleShopManager.getInstance(this).prepareShop(this,
                CounterRegistry.getCounter(this, CounterType.COINS), AutopromotedAppsLoader.getApps(this));
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        updateTexts();
        // onPostCreate runs after the subclass's onCreate has set the layout, so play_button is
        // found; a layout without it throws here.
        findViewById(R.id.play_button).setOnClickListener(v -> openGame());
    }

    /**
     * The game is addressed by class name under the app package, "<package>.activity.GameActivity".
     */
    private void openGame() {
        String packageName = getPackageName();
        Intent intent = new Intent();
        // Example: package "a.b" opens "a.b.activity.GameActivity"; startActivity fails if no such
        // activity is declared.
        intent.setComponent(new ComponentName(packageName, packageName + ".activity.GameActivity"));
        startActivity(intent);
    }

    /**
     * The puzzles of the set being played, whose pictures the slides show.
     */
    protected List<Puzzle> getSlideSource() {
        // A new loader is built on each call, using the language picked by LocaleHelper.
        return new PuzzleLoader(this, LocaleHelper.getLanguage(this), getString(R.string.repo_name)).getPuzzles();
    }

    /**
     * Cancels the task, interrupting its sleep; a task that was never created is null.
     */
    protected void cancelTask(AsyncTask task) {
        if (task != null) {
            task.cancel(true);
        }
    }
}
