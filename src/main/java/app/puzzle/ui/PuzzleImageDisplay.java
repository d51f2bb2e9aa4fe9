/*
 * Shows a puzzle's four pictures, loaded as drawables named after the answer with the suffixes
 * "_1" to "_4". It treats the eight image views as two pages of four, the faces of four
 * ViewFlippers. The first puzzle fills the first page with no animation. Later puzzles alternate
 * between filling the second page with a LEFT_RIGHT flip and filling the first page with a
 * RIGHT_LEFT flip. The caller must pass at least eight image views, or subList(4, 8) throws.
 */
package app.puzzle.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import app.util.ResourceUtils;
import app.game.Puzzle;
import app.anim.FlipAnimator;

import java.util.List;

public class PuzzleImageDisplay implements PuzzleListener {

    private List<ImageView> imageViews;
    /**
     * false means the next puzzle goes to the hidden second page; it is toggled after every flip.
     */
    private boolean flipToRight = false;
    private Activity activity;
    private boolean firstPage = true;

    public PuzzleImageDisplay(Activity activity, List<ImageView> imageViews) {
        this.activity = activity;
        this.imageViews = imageViews;
    }

    @Override
    public void showPuzzle(Puzzle puzzle) {
        if(firstPage){
            showImages(imageViews.subList(0,4), puzzle);
            firstPage = false;
        }else {
            if (flipToRight) {
                showImages(imageViews.subList(0, 4), puzzle);
                flipViews(FlipAnimator.FlipDirection.RIGHT_LEFT);
            } else {
                showImages(imageViews.subList(4, 8), puzzle);
                flipViews(FlipAnimator.FlipDirection.LEFT_RIGHT);
            }
            flipToRight = !flipToRight;
        }
    }

    @Override
    public void onPuzzleEnded(Puzzle puzzle) {

    }

    private void showImages(List<ImageView> views, Puzzle puzzle) {
        // Image i of the answer goes into the i-th view of the given page; any load or set failure
        // is logged and rethrown with the answer attached.
        for(int i = 0;i<4;i++) {
            try {
                String imageName = puzzle.getAnswer();
                Bitmap bitmap = loadBitmap(imageName + "_" + (i + 1));
                views.get(i).setImageBitmap(bitmap);
            }catch (Exception ex){
                Log.e("WTW", "Error while setting image: " + puzzle.getAnswer(), ex);
                throw new RuntimeException("imageName: " + puzzle.getAnswer(), ex);
            }
        }
    }


    private Bitmap loadBitmap(String imageName){
        // The drawable id is looked up by name at runtime through ResourceUtils.
        int drawableResourceId = ResourceUtils.getIdentifier(imageName, "drawable", activity);
        return BitmapFactory.decodeResource(activity.getResources(), drawableResourceId);
    }

    private void flipViews(FlipAnimator.FlipDirection direction) {
        // The four flippers are found by their layout names "flipper1" to "flipper4" and all turn
        // in the same direction together.
        ViewFlipper flipper1 = ResourceUtils.findViewByName("flipper1", activity);
        ViewFlipper flipper2 = ResourceUtils.findViewByName("flipper2", activity);
        ViewFlipper flipper3 = ResourceUtils.findViewByName("flipper3", activity);
        ViewFlipper flipper4 = ResourceUtils.findViewByName("flipper4", activity);
        FlipAnimator.flip(flipper1, direction);
        FlipAnimator.flip(flipper2, direction);
        FlipAnimator.flip(flipper3, direction);
        FlipAnimator.flip(flipper4, direction);
    }

}
