/*
 * Sets the coin label on the UI thread to base + step + 1, so steps 0 to 9 show base + 1 through
 * base + 10.
 */
package com.lannolix.wtw.base.acitivity;

class CoinsTextUpdater implements Runnable {

    final CoinCountTask owner;
    final int base;
    final int step;

    CoinsTextUpdater(CoinCountTask coinCountTask, int base, int step) {
        owner = coinCountTask;
        this.base = base;
        this.step = step;
    }

    @Override
    public void run() {
        owner.coinsView.setText(String.valueOf(base + step + 1));
    }
}
