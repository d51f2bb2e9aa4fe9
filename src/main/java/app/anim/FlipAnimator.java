/*
 * Sets a ViewFlipper's in and out animations from a direction's pair of slide resources, then
 * advances it by one child.
 */
package app.anim;

import android.content.Context;
import android.widget.ViewFlipper;

import app.game.base.res.R;

/**
 * Slides a flipper to its next child.
 */
public class FlipAnimator {

    /**
     * The way the pictures move: LEFT_RIGHT brings the next child in from the left, RIGHT_LEFT
     * from the right.
     */
    public enum FlipDirection {
        LEFT_RIGHT(R.anim.enter_anim_slide_right, R.anim.exit_anim_slide_right),
        RIGHT_LEFT(R.anim.enter_anim_slide_left, R.anim.exit_anim_slide_left);

        final int enterAnim;
        final int exitAnim;

        FlipDirection(int enterAnim, int exitAnim) {
            this.enterAnim = enterAnim;
            this.exitAnim = exitAnim;
        }
    }

    /**
     * The animations are set on every call, so each flip uses the direction passed that time;
     * showNext wraps from the last child back to the first.
     */
    public static void flip(ViewFlipper flipper, FlipDirection direction) {
        Context context = flipper.getContext();
        flipper.setInAnimation(context, direction.enterAnim);
        flipper.setOutAnimation(context, direction.exitAnim);
        flipper.showNext();
    }
}
