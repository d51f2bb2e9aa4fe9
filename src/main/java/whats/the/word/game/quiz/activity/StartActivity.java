/*
 * Drives the start screen. onCreate inflates the layout, keeps four view flippers and eight image
 * slots, and sets the font of the play button and title; updateTexts fills those two texts from
 * string resources. onPostCreate builds a four-thread pool and four ImageFlipTask instances and
 * starts them. Each task gets one flipper, a pair of slots (1 with 5, 2 with 6, and so on) and the
 * base class's slide source. onPause cancels the tasks and shuts the pool down, and onResume
 * rebuilds both when it finds the pool shut down.
 */
package whats.the.word.game.quiz.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.util.ResourceUtils;
import app.font.FontUtils;

import com.lannolix.wtw.base.acitivity.BaseStartActivity;
import com.lannolix.wtw.base.acitivity.ImageFlipTask;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import whats.the.word.game.quiz.R;

public class StartActivity extends BaseStartActivity {

    /**
     * onPostCreate replaces this with a new pool each time it runs. After onPause it stays shut
     * down until onResume triggers a rebuild.
     */
    private ExecutorService taskExecutor;
    private ImageView imageSlot1;
    private ImageView imageSlot2;
    private ImageView imageSlot3;
    private ImageView imageSlot4;
    private ImageView imageSlot5;
    private ImageView imageSlot6;
    private ImageView imageSlot7;
    private ImageView imageSlot8;
    private ViewFlipper flipper1;
    private ViewFlipper flipper2;
    private ViewFlipper flipper3;
    private ViewFlipper flipper4;

    /**
     * An AsyncTask can be executed only once, so onPostCreate creates new instances instead of
     * restarting these.
     */
    private AsyncTask slideTask1;
    private AsyncTask slideTask2;
    private AsyncTask slideTask3;
    private AsyncTask slideTask4;

    @Override
    protected void updateTexts() {
        // These ids are looked up by resource name rather than through R.id, yet they name the
        // same views that onCreate finds directly.
        int textId = ResourceUtils.getIdentifier("play_button", "id", this);
        int topId = ResourceUtils.getIdentifier("top", "id", this);
        TextView playText = (TextView) findViewById(textId);
        TextView topText = (TextView) findViewById(topId);
        playText.setText(R.string.play);
        topText.setText(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        flipper1 = (ViewFlipper) findViewById(R.id.flipper1);
        flipper2 = (ViewFlipper) findViewById(R.id.flipper2);
        flipper3 = (ViewFlipper) findViewById(R.id.flipper3);
        flipper4 = (ViewFlipper) findViewById(R.id.flipper4);

        imageSlot1 = (ImageView) findViewById(R.id.image1);
        imageSlot2 = (ImageView) findViewById(R.id.image2);
        imageSlot3 = (ImageView) findViewById(R.id.image3);
        imageSlot4 = (ImageView) findViewById(R.id.image4);

        imageSlot5 = (ImageView) findViewById(R.id.image5);
        imageSlot6 = (ImageView) findViewById(R.id.image6);
        imageSlot7 = (ImageView) findViewById(R.id.image7);
        imageSlot8 = (ImageView) findViewById(R.id.image8);

        TextView playButton = (TextView) findViewById(R.id.play_button);
        TextView top = (TextView) findViewById(R.id.top);

        List<TextView> views = Arrays.asList(playButton, top);

        FontUtils.applyFonts(views, "poetsen.ttf", this);
    }

    @Override
    protected void onPause() {
        cancelTask(slideTask1);
        cancelTask(slideTask2);
        cancelTask(slideTask3);
        cancelTask(slideTask4);

        // This runs after the tasks are cancelled. shutdownNow interrupts any workers still
        // running, and the executor then accepts no more tasks, so onResume has onPostCreate
        // create a fresh one.
        taskExecutor.shutdownNow();

        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Four threads for four flip tasks, so each task can run on its own thread rather than
        // waiting in the queue behind another.
        taskExecutor = Executors.newFixedThreadPool(4);
        slideTask1 = new ImageFlipTask(imageSlot1, imageSlot5, flipper1, this, getSlideSource());
        slideTask2 = new ImageFlipTask(imageSlot2, imageSlot6, flipper2, this, getSlideSource());
        slideTask3 = new ImageFlipTask(imageSlot3, imageSlot7, flipper3, this, getSlideSource());
        slideTask4 = new ImageFlipTask(imageSlot4, imageSlot8, flipper4, this, getSlideSource());
        // executeOnExecutor exists only from Honeycomb on. On older devices the tasks are created
        // but never started, so no flipper changes there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            slideTask1.executeOnExecutor(taskExecutor, new Void[0]);
            slideTask2.executeOnExecutor(taskExecutor, new Void[0]);
            slideTask3.executeOnExecutor(taskExecutor, new Void[0]);
            slideTask4.executeOnExecutor(taskExecutor, new Void[0]);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a fresh start the lifecycle runs onPostCreate before onResume, so the pool already
        // exists and is live. After onPause it is shut down, and everything is rebuilt here with a
        // null bundle.
        if (taskExecutor.isShutdown()) {
            onPostCreate(null);
        }
    }
}
