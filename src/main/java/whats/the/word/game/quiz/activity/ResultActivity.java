/*
 * Shows a finished puzzle's result from its intent extras: the drawable named image_name plus "_1"
 * and the right or wrong text. Continue finishes the screen with RESULT_OK, and the game's
 * onActivityResult then loads the next level.
 */
package whats.the.word.game.quiz.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ResourceUtils;

import com.lannolix.wtw.base.acitivity.BaseActivity;

import whats.the.word.game.quiz.R;

/**
 * Result of a puzzle, opened by ResultNavigator: the puzzle's first picture and whether the answer
 * was right; continue goes back to the game, which then shows the next puzzle.
 */
public class ResultActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.result);

        String imageName = getIntent().getStringExtra("image_name");
        ImageView image = (ImageView) findViewById(R.id.result_image);
        // For an image name of apple, this looks up the drawable resource apple_1.
        image.setImageResource(ResourceUtils.getIdentifier(imageName + "_1", "drawable", this));

        // A missing extra counts as a wrong answer.
        boolean correct = getIntent().getBooleanExtra("correct", false);
        TextView text = (TextView) findViewById(R.id.result_text);
        text.setText(correct ? R.string.result_correct : R.string.result_wrong);

        findViewById(R.id.continue_button).setOnClickListener(v -> {
            // GameActivity checks only the request code, so any way of closing this screen leads
            // to the next puzzle.
            setResult(RESULT_OK);
            finish();
        });
    }
}
