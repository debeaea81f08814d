package com.ralvilix.wyatt.game24;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Lists the nine challenge levels. Each level button starts RandomDifficulty with the difficulty
 * handed on from HomeActivity, that level's goal and the level's number.
 */
public class LevelSelect extends AppCompatActivity {

    /**
     * Goals of levels 1 to 9. Boards of 1..6 can make each of them, and every such board can be
     * played to it in some order.
     */
    int[] levelGoals = {6, 12, 18, 22, 30, 42, 45, 53, 64};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_select);
    }

    /**
     * The level buttons' onClick. Each button's tag holds its level number.
     */
    public void levelClicked(View view) {
        int level = Integer.parseInt(view.getTag().toString());
        Intent intent = new Intent(LevelSelect.this, RandomDifficulty.class);
        intent.putExtra("whatDifficulty", getIntent().getIntExtra("whatDifficulty", 0));
        intent.putExtra("whatGoal", levelGoals[level - 1]);
        intent.putExtra("whatLevel", level);
        startActivity(intent);
    }
}
