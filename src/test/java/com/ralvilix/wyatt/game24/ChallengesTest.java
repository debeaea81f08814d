/*
 * Drives the challenge path in Robolectric. A LevelSelect is opened with the difficulty extra set
 * to 6, and one of its level buttons is clicked. The intent it would start is then either
 * inspected or launched as a RandomDifficulty game. Games are played through Play's helpers, which
 * click number and sign buttons. Results are read from view text, from the game's goal and
 * failCount fields, and from the "MyPREFERENCES" store. In the star test, stored values build up
 * across the games of that one test, so its solve calls must keep their order for the running
 * totals to hold.
 */
package com.ralvilix.wyatt.game24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChallengesTest {

    /** The intent that a level button of the level select, opened from home, starts. */
    private Intent levelIntent(int level) {
        // LevelSelect copies this extra unchanged into every level intent, which is where the
        // expected difficulty of 6 comes from.
        Intent fromHome = new Intent(RuntimeEnvironment.getApplication(), LevelSelect.class).putExtra("whatDifficulty", 6);
        LevelSelect select = Robolectric.buildActivity(LevelSelect.class, fromHome).setup().get();
        // Buttons are found by tag because levelClicked parses the tag as the level number; tag
        // "3" selects levelGoals[2], which is 18.
        select.findViewById(android.R.id.content).findViewWithTag(String.valueOf(level)).performClick();
        // The intent is only recorded, not started, so callers can check it or change its extras
        // before launching a game from it.
        return shadowOf(select).getNextStartedActivity();
    }

    private RandomDifficulty play(Intent intent) {
        return Robolectric.buildActivity(RandomDifficulty.class, intent).setup().get();
    }

    /**
     * Each miss is followed by a reset so that the next attempt starts from empty boxes; the final
     * assertion fails the test if no order and signs reach the game's own goal.
     */
    private void solve(RandomDifficulty game, int misses) {
        for (int i = 0; i < misses; i++) {
            Play.miss(game);
            Play.click(game, R.id.reset);
        }
        assertTrue(Play.toGoal(game, game.goal));
    }

    @Test
    public void eachLevelStartsRandomDifficultyWithItsOwnGoal() {
        // Each goal is kept so that it can be compared with every earlier level's goal: a repeated
        // goal, or a goal of 24, fails the test.
        int[] goals = new int[9];
        for (int level = 1; level <= 9; level++) {
            Intent intent = levelIntent(level);
            assertEquals(RandomDifficulty.class.getName(), intent.getComponent().getClassName());
            assertEquals(6, intent.getIntExtra("whatDifficulty", 0));
            assertEquals(level, intent.getIntExtra("whatLevel", 0));
            goals[level - 1] = intent.getIntExtra("whatGoal", 0);
            assertNotEquals(24, goals[level - 1]);
            for (int earlier = 0; earlier < level - 1; earlier++) {
                assertNotEquals(goals[earlier], goals[level - 1]);
            }
        }
    }

    @Test
    public void aBoardIsPlayedToItsGoalAndMissesAreCounted() {
        // Level 3 carries goal 18, which the goal text shows after a newline.
        RandomDifficulty game = play(levelIntent(3));
        assertEquals("\n18", Play.text(game, R.id.goalText));
        assertEquals("Ad", Play.text(game, R.id.adView));
        int[] values = Play.board(game);
        for (int miss = 1; miss <= 3; miss++) {
            Play.miss(game);
            // Play.miss subtracts the numbers in board order; a board of 6, 1, 2, 2 shows 6-1-2-2
            // = 1.
            assertEquals(String.valueOf(values[0] - values[1] - values[2] - values[3]), Play.text(game, R.id.sumFinalText));
            assertEquals(miss, game.failCount);
            int background = ((ColorDrawable) game.findViewById(R.id.sumFinalText).getBackground()).getColor();
            // The sum box's background is expected to turn transparent on the third miss only.
            assertEquals(miss == 3, background == Color.TRANSPARENT);
            Play.click(game, R.id.reset);
            assertEquals("", Play.text(game, R.id.firstTextResult));
        }
        assertTrue(Play.toGoal(game, 18));
        assertEquals("18", Play.text(game, R.id.sumFinalText));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Winning is expected to leave the miss count at 3.
        assertEquals(3, game.failCount);

        // A new game from the popup is expected to draw a fresh goal between 11 and 78 and to
        // clear the sum.
        popup.getContentView().findViewById(R.id.newGame).performClick();
        assertTrue(game.goal >= 11 && game.goal <= 78);
        assertEquals("\n" + game.goal, Play.text(game, R.id.goalText));
        assertEquals("", Play.text(game, R.id.sumFinalText));
        Play.click(game, R.id.mainMenuButton);
        assertEquals(HomeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theBoardIsDrawnForTheGoalItIsPlayedTo() {
        // The goal is overridden to 60 after the intent is built. check24 is expected to report a
        // solvable board both for the first deal and after newGame, and the five launches repeat
        // this over random deals.
        Intent intent = levelIntent(1).putExtra("whatGoal", 60);
        for (int i = 0; i < 5; i++) {
            RandomDifficulty game = play(intent);
            assertEquals(1, game.check24(null));
            game.newGame(null);
            assertEquals(1, game.check24(null));
        }
    }

    @Test
    public void levelsKeepTheirBestStarsAndHomeShowsTheSum() {
        // HomeActivity is built at the end of this test, and its background music needs media info
        // registered with Robolectric.
        Play.registerMusic();
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        // Worked totals: level 1 with no misses gives 3 stars; level 2 with one miss brings the
        // total to 5; a worse level 1 run and a four-miss level 3 leave it at 5; a clean level 2
        // then lifts its 2 stars to 3, giving 6. So level 3 with four misses earns none, and each
        // level keeps its best.
        solve(play(levelIntent(1)), 0);
        assertEquals(3, prefs.getInt("numberOfStars", 0));
        solve(play(levelIntent(2)), 1);
        assertEquals(5, prefs.getInt("numberOfStars", 0));
        solve(play(levelIntent(1)), 2);
        solve(play(levelIntent(3)), 4);
        assertEquals(5, prefs.getInt("numberOfStars", 0));
        solve(play(levelIntent(2)), 0);
        assertEquals(6, prefs.getInt("numberOfStars", 0));
        assertEquals(3, prefs.getInt("levelStars1", 0));
        assertEquals(3, prefs.getInt("levelStars2", 0));

        // Level 4's goal is 22. newGameButton is clicked until the goal differs from 22 and the
        // board can be played to it; that win is expected to add no stars.
        RandomDifficulty newGoal = play(levelIntent(4));
        do {
            Play.click(newGoal, R.id.newGameButton);
        } while (newGoal.goal == 22 || !Play.toGoal(newGoal, newGoal.goal));
        assertEquals(6, prefs.getInt("numberOfStars", 0));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Home is expected to show the kept total of 6 over 27.
        assertEquals("6/27", Play.text(home, R.id.numberOfStars));
    }
}
