/*
 * Allows firing only while a counter stays at or below a fixed maximum.
 */
package app.condition;

import android.util.Log;

import app.counter.Counter;

public class MaxCurrencyCondition implements Condition {

    private Counter counter;
    private int maxCurrencyAmount;

    public MaxCurrencyCondition(Counter counter, int maxCurrencyAmount) {
        this.counter = counter;
        this.maxCurrencyAmount = maxCurrencyAmount;
    }

    @Override
    public boolean canFire() {
        // The bound is inclusive: with a maximum of 100, a count of 100 fires and 101 does not.
        boolean canFire = counter.getCount() <= maxCurrencyAmount;
        Log.d("BTC", "MaxCurrencyAmountCondition condition - can be fired: " + canFire + "(maxCurrencyAmount=" + maxCurrencyAmount + ")");
        return canFire;
    }
}
