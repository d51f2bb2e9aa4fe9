/*
 * Drives the help menu of the game screen under Robolectric. Each test sets a coin balance, picks
 * hints by their row index and checks the charge, the coin text and the effect on the slots,
 * options and level. The costs seen here are 10 coins for the quick hint, 20 for one letter, 30
 * for wrong letters and 60 for skipping a level. The main looper is idled after every tap so
 * dialogs and clicks take effect before the assertions.
 */
package com.lannolix.wtw.base.acitivity.hint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lannolix.wtw.base.acitivity.shop.google.GoogleShopActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.CounterType;
import app.counter.CounterRegistry;
import whats.the.word.game.quiz.TestState;
import whats.the.word.game.quiz.activity.GameActivity;
import whats.the.word.game.quiz.activity.GameScreenTest;

@RunWith(RobolectricTestRunner.class)
public class HintsTest {

    /**
     * These indexes follow the order of HintMenu's hints array and the hint_names list.
     */
    private static final int QUICK = 0, ONE_LETTER = 1, WRONG_LETTERS = 2, SKIP = 3, ABCD = 4;

    /** The game screen of an app whose nice_dialog is "false": hints ask with the plain alert. */
    public static class PlainAlertGame extends GameActivity {
        private Resources resources;

        @Override
        public Resources getResources() {
            // The wrapped Resources is created once and then reused. Only nice_dialog is
            // overridden, and every other string comes from the real resources.
            if (resources == null) {
                Resources base = super.getResources();
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public String getString(int id) {
                        return id == app.game.base.res.R.string.nice_dialog ? "false" : super.getString(id);
                    }
                };
            }
            return resources;
        }
    }

    @Before
    public void setUp() {
        TestState.reset();
    }

    private static void setCoins(int coins) {
        CounterRegistry.getCounter(RuntimeEnvironment.getApplication(), CounterType.COINS).add(coins);
    }

    /** Picks the hint from the help view's list; gives the dialog shown last after the pick. */
    private static Dialog pick(GameActivity game, int hint) {
        GameScreenTest.find(game, "help").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog list = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(list).clickOnItem(hint);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog asked = ShadowDialog.getLatestDialog();
        // If the last dialog is still the list, the hint ran without asking, and null is returned.
        return asked == list ? null : asked;
    }

    private static void click(Dialog dialog, String id) {
        dialog.findViewById(dialog.getContext().getResources().getIdentifier(id, "id",
                dialog.getContext().getPackageName())).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks the hint and agrees to its price where asked. */
    private static void use(GameActivity game, int hint) {
        Dialog asked = pick(game, hint);
        if (asked != null) click(asked, "ok_button");
    }

    private static String slot(GameActivity game, int n) {
        return GameScreenTest.view(game, "as" + n).getText().toString();
    }

    @Test
    public void theNiceDialogAsksUntilAgreedAndOkChargesAndApplies() {
        setCoins(100);
        GameActivity game = Robolectric.setupActivity(GameActivity.class);

        Dialog asked = pick(game, ONE_LETTER);
        assertEquals("Reveal one letter for 20 coins?",
                ((TextView) asked.findViewById(app.game.base.res.R.id.text_hint)).getText().toString());
        // Cancel charges nothing and leaves the slot empty.
        click(asked, "cancel_button");
        assertEquals(100, GameScreenTest.coins());
        assertEquals("", slot(game, 1));

        click(pick(game, ONE_LETTER), "ok_button");
        assertEquals(80, GameScreenTest.coins());
        assertEquals("80", GameScreenTest.view(game, "coins").getText().toString());
        assertEquals("A", slot(game, 1));

        // Once agreed, a later pick asks nothing. It charges again and fills the next slot: 80
        // minus 20 leaves 60.
        assertEquals(null, pick(game, ONE_LETTER));
        assertEquals(60, GameScreenTest.coins());
        assertEquals("P", slot(game, 2));
    }

    @Test
    public void thePlainAlertAsksUntilAgreedAndOkChargesAndApplies() {
        setCoins(100);
        GameActivity game = Robolectric.setupActivity(PlainAlertGame.class);

        AlertDialog asked = (AlertDialog) pick(game, ONE_LETTER);
        assertEquals("Reveal one letter for 20 coins?", shadowOf(asked).getMessage().toString());
        // In this plain alert the positive button leaves the coins at 100, and the negative button
        // charges and applies the hint.
        asked.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(100, GameScreenTest.coins());

        asked = (AlertDialog) pick(game, ONE_LETTER);
        asked.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(80, GameScreenTest.coins());
        assertEquals("A", slot(game, 1));

        assertEquals(null, pick(game, ONE_LETTER));
        assertEquals(60, GameScreenTest.coins());
    }

    @Test
    public void tooFewCoinsOpenTheShopAndChargeNothing() {
        setCoins(50);
        GameActivity game = Robolectric.setupActivity(GameActivity.class);

        use(game, SKIP);

        // With 50 coins against the skip price of 60, the shop screen opens. The coins and the
        // level stay the same.
        assertEquals(GoogleShopActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals(50, GameScreenTest.coins());
        assertEquals("1", GameScreenTest.level(game));
    }

    @Test
    public void eachHintDoesItsPart() {
        setCoins(200);
        GameActivity game = Robolectric.setupActivity(GameActivity.class);

        use(game, QUICK);
        AlertDialog hint = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("A fruit", shadowOf(hint).getTitle().toString());
        assertEquals("It grows on trees and can be red or green.", shadowOf(hint).getMessage().toString());

        use(game, WRONG_LETTERS);
        StringBuilder shown = new StringBuilder();
        for (int i = 1; i <= 12; i++) {
            TextView option = GameScreenTest.view(game, "b" + i);
            if (option.getVisibility() == View.VISIBLE) shown.append(option.getText());
        }
        // APPLE has 5 letters with P twice, so after removal exactly five options remain, all
        // drawn from A, P, L and E.
        assertEquals(5, shown.length());
        assertTrue(shown.toString().matches("[APLE]+"));

        use(game, SKIP);
        assertEquals("2", GameScreenTest.level(game));
        assertEquals(1, GameScreenTest.store().getLastFinishedLevel());
        // 200 coins minus 10 for the quick hint, 30 for wrong letters and 60 for skipping leaves
        // 100.
        assertEquals(200 - 10 - 30 - 60, GameScreenTest.coins());

        use(game, ABCD);
        AlertDialog choices = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, choices.getListView().getCount());
        for (int i = 0; i < 4; i++) {
            // The choices are shuffled, so the answer is found by its label instead of by its
            // position.
            if (choices.getListView().getItemAtPosition(i).equals("ICE CREAM")) shadowOf(choices).clickOnItem(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, GameScreenTest.store().getLastFinishedLevel());
        // Picking the right choice fills every slot and solves level 2, which the store then
        // records.
        assertEquals("ICECREAM", answer(game));
    }

    private static String answer(GameActivity game) {
        StringBuilder word = new StringBuilder();
        // ICE CREAM uses the eight slots as1 to as8.
        for (int n = 1; n <= 8; n++) word.append(slot(game, n));
        return word.toString();
    }
}
