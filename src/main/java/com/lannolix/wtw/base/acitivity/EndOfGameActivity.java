/*
 * Shows the end_of_game layout and does nothing else.
 */
package com.lannolix.wtw.base.acitivity;

import android.os.Bundle;

/**
 * Last screen: every puzzle is solved.
 */
public class EndOfGameActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.end_of_game);
    }
}
