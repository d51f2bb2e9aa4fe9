// Stand-in for the Tapjoy SDK: connection, placements, sessions and the virtual currency balance, kept in
// memory. No network. Every listener is called synchronously, on the calling thread.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

/**
 * The balance starts at 0 and only grows by awardCurrency, the stand-in's test hook for a
 * completed offer. reset() brings every static back to its first state.
 */
public final class Tapjoy {
    /** Name of the one virtual currency. */
    public static final String CURRENCY_NAME = "coins";

    private static boolean connected;
    private static int balance;
    private static int failingRequests;
    private static int startedActivities;
    private static TJEarnedCurrencyListener earnedCurrencyListener;

    private Tapjoy() {
    }

    /** Connects with the given SDK key; an empty key fails. */
    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        // Only an empty key fails, and success is reported before connect returns; the Tapjoy SDK
        // checks the key with its servers and calls the listener later.
        if (sdkKey == null || sdkKey.isEmpty()) {
            listener.onConnectFailure();
            return false;
        }
        connected = true;
        listener.onConnectSuccess();
        return true;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static void onActivityStart(Activity activity) {
        // This only counts; the SDK uses these calls to track sessions.
        startedActivities++;
    }

    public static void onActivityStop(Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    /** How many activities are between onActivityStart and onActivityStop. */
    public static int getStartedActivityCount() {
        return startedActivities;
    }

    public static void setEarnedCurrencyListener(TJEarnedCurrencyListener listener) {
        earnedCurrencyListener = listener;
    }

    public static void getCurrencyBalance(TJGetCurrencyBalanceListener listener) {
        if (!connected) {
            listener.onGetCurrencyBalanceResponseFailure("Tapjoy is not connected");
            return;
        }
        listener.onGetCurrencyBalanceResponse(CURRENCY_NAME, balance);
    }

    /** Lowers the balance by amount; fails when not connected or the balance is too low. */
    public static void spendCurrency(int amount, TJSpendCurrencyListener listener) {
        if (!connected) {
            listener.onSpendCurrencyResponseFailure("Tapjoy is not connected");
            return;
        }
        // The balance lives in this class's static field; the Tapjoy SDK keeps it on its servers.
        if (amount > balance) {
            listener.onSpendCurrencyResponseFailure("Balance too low: " + balance);
            return;
        }
        balance -= amount;
        listener.onSpendCurrencyResponse(CURRENCY_NAME, balance);
    }

    /** Test hook: the user completed an offer worth amount. Raises the balance and tells the earned-currency listener. */
    public static void awardCurrency(int amount) {
        balance += amount;
        if (earnedCurrencyListener != null) {
            earnedCurrencyListener.onEarnedCurrency(CURRENCY_NAME, amount);
        }
    }

    /** Test hook: the next count placement requests fail with a TJError. */
    public static void failNextRequests(int count) {
        failingRequests = count;
    }

    /** Test hook: disconnected, balance 0, no listener, no failing request, no started activity. */
    public static void reset() {
        connected = false;
        balance = 0;
        failingRequests = 0;
        startedActivities = 0;
        earnedCurrencyListener = null;
    }

    /** The error the next placement request fails with, or null when it succeeds; counts a failing request down. */
    static TJError takeRequestError() {
        if (!connected) {
            return new TJError(0, "Tapjoy is not connected");
        }
        if (failingRequests > 0) {
            failingRequests--;
            return new TJError(0, "No content available");
        }
        return null;
    }
}
