/*
 * Checks that a CategoryProgressStore keeps the last finished level per category key. A new object
 * for the same key reads the saved level back, while another key starts at 0.
 */
package app.puzzle.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.game.Puzzle;
import whats.the.word.game.quiz.TestState;

/** A category's store keeps its own level (the app ships use_categories false, so it is made here). */
@RunWith(RobolectricTestRunner.class)
public class CategoryProgressStoreTest {

    @Before
    public void setUp() {
        TestState.reset();
    }

    @Test
    public void keepsLevelPerCategory() {
        Context context = RuntimeEnvironment.getApplication();
        CategoryProgressStore store = new CategoryProgressStore(context, "wtw_en");
        assertEquals(0, store.getLastFinishedLevel());
        // -1 means no puzzle has been answered yet.
        assertEquals(-1, store.getLastAnsweredTime());

        Puzzle puzzle = new Puzzle(new String[] {"APPLE"}, "apple", 12, context);
        puzzle.setNumber(2);
        store.saveProgress(puzzle);
        // The same object reports the new level at once.
        assertEquals(2, store.getLastFinishedLevel());

        // A new object may see the answered time only after the write lands, so the test polls for
        // up to 5000 ms instead of reading straight away.
        assertTrue(TestState.waitUntil(() -> new CategoryProgressStore(context, "wtw_en").getLastAnsweredTime() > 0, 5000));
        assertEquals(2, new CategoryProgressStore(context, "wtw_en").getLastFinishedLevel());
        assertEquals(0, new CategoryProgressStore(context, "other_en").getLastFinishedLevel());
    }
}
