/*
 * Picks one praise string uniformly at random from a fixed list of twenty entries.
 */
package com.lannolix.wtw.base.acitivity;

import java.util.Random;

public class PraiseProvider {
    private Random random = new Random();

    /**
     * "Supremely!" and "Splendidly!" appear twice each, so each is drawn with a chance of 2 in 20
     * and the others with 1 in 20.
     */
    private String[] praises = new String[]{
            "Genius!",
            "Supernatural!",
            "Phenomenal!",
            "Magnificent!",
            "Supremely!",
            "Unbelievable!",
            "Incredible!",
            "Marvelously!",
            "Outstanding!",
            "Fantastic!",
            "Splendidly!",
            "Supremely!",
            "Brilliant!",
            "Epic!",
            "Splendidly!",
            "Excellent!",
            "Wonderful!",
            "Superb!",
            "Super!",
            "Great!",
    };

    public String nextPraise() {
        // nextInt(20) returns 0 to 19, always a valid index.
        int index = random.nextInt(praises.length);
        index = Math.abs(index);
        return praises[index];
    }
}
