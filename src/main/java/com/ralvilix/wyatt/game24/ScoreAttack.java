package com.ralvilix.wyatt.game24;

import android.os.Bundle;
import android.view.View;

/**
 * EasyActivity's 24 game against the clock. The attack ends when timeLimit (milliseconds) has run
 * out, or as soon as the running total reaches scoreGoal. The total is then kept under bestScore
 * when it beats the stored one, and the player is back on the home screen.
 */
public class ScoreAttack extends EasyActivity {

    int scoreGoal;

    Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            endAttack();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        scoreGoal = getIntent().getIntExtra("scoreGoal", 0);
        timerHandler.postDelayed(timeUp, getIntent().getIntExtra("timeLimit", 0));
    }

    @Override
    public void getToTwentyFour(int result) {
        super.getToTwentyFour(result);
        if (scoreFinal >= scoreGoal) {
            endAttack();
        }
    }

    public void endAttack() {
        if (scoreFinal > sharedPreferencesMulti.getInt("bestScore", 0)) {
            editor.putInt("bestScore", scoreFinal);
            editor.apply();
        }
        mainMenu(null);
    }

    /**
     * Home, with the attack closed and its countdown stopped.
     */
    @Override
    public void mainMenu(View view) {
        timerHandler.removeCallbacks(timeUp);
        super.mainMenu(view);
        finish();
    }

    @Override
    public void onBackPressed() {
        timerHandler.removeCallbacks(timeUp);
        super.onBackPressed();
    }
}
