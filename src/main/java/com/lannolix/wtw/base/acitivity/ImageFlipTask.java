/*
 * Flips between two images at random intervals in the background until cancelled. Each round
 * sleeps, picks a random puzzle and image variant, and resolves the drawable by name. It then
 * posts a FlipImageRunnable to the UI thread, which reads and toggles showingFirst and sets the
 * two views. The activity is held weakly, and once it is gone the task stops.
 */
package com.lannolix.wtw.base.acitivity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

import app.game.Puzzle;
import app.util.ThreadUtils;

public class ImageFlipTask extends AsyncTask<Void, Void, Void> {

    private Random random = new Random();

    /**
     * Written only by FlipImageRunnable on the UI thread. It starts false, so the first image goes
     * into imageB.
     */
    boolean showingFirst = false;
    private boolean firstFlip = true;

    ImageView imageA;
    ImageView imageB;
    ViewFlipper flipper;

    private WeakReference<Activity> activityRef;

    private List<Puzzle> puzzles;

    public ImageFlipTask(ImageView imageA, ImageView imageB, ViewFlipper flipper, Activity activity, List<Puzzle> puzzles) {
        super();

        this.imageA = imageA;
        this.imageB = imageB;
        this.flipper = flipper;

        activityRef = new WeakReference<Activity>(activity);
        this.puzzles = puzzles;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            while (!isCancelled()) {
                // The first wait is 1.5 to 8.5 s; later ones are 1.5 to 13.5 s.
                final int delayMax = firstFlip ? 7000 : 12000;
                ThreadUtils.sleep(1500 + Math.abs(random.nextInt(delayMax)));

                int resId = pickRandomImage(puzzles);
                // -1 is returned only when the activity has been collected, and the loop ends
                // then.
                if (resId == -1) {
                    return null;
                }

                firstFlip = false;

                Activity activity = activityRef.get();
                if (activity != null) {
                    activity.runOnUiThread(new FlipImageRunnable(this, resId));
                }
            }
        } catch (Exception e) {
            // An empty puzzle list makes nextInt throw, so control ends up here and the task
            // stops.
            Log.e("4P1W", e.getMessage(), e);
        }

        return null;
    }

    private int pickRandomImage(List<Puzzle> puzzles) {
        // Variants 0 to 3 map to suffixes _1 to _4, e.g. answer "cat" with variant 2 gives
        // drawable "cat_3".
        int variant = Math.abs(random.nextInt(4));
        Puzzle puzzle = pickRandomPuzzle(puzzles);

        Activity activity = activityRef.get();
        if (activity != null) {
            Resources resources = activity.getResources();
            return resources.getIdentifier(puzzle.getAnswer() + "_" + (variant + 1), "drawable", activity.getPackageName());
        } else {
            return -1;
        }
    }

    private Puzzle pickRandomPuzzle(List<Puzzle> puzzles) {
        int itemIndex = Math.abs(random.nextInt(puzzles.size()));
        return puzzles.get(itemIndex);
    }
}
