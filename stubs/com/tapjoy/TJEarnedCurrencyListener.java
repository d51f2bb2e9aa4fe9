// Stand-in for the Tapjoy SDK: told when the user has earned virtual currency.
package com.tapjoy;

public interface TJEarnedCurrencyListener {
    void onEarnedCurrency(String currencyName, int amount);
}
