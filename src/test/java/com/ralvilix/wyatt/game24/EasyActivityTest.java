/*
 * Runs EasyActivity in Robolectric at difficulties 6, 9 and 13. It checks the dealt board, how
 * number and sign clicks fill the boxes, the round clock, the win popup, and the high score kept
 * for each difficulty. Most tests play through Play's helpers and read view text and backgrounds.
 * Some set the game's fields directly and call its methods, so that the arithmetic and check24 can
 * be tested apart from the clicks. setUp registers the music info and opens the "MyPREFERENCES"
 * store where scores are expected. Robolectric resets that store between tests, so each test
 * starts with no saved scores.
 */
package com.ralvilix.wyatt.game24;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class EasyActivityTest {

    /**
     * Numbers land in these boxes in click order, not board order: the first number clicked fills
     * the first box.
     */
    private static final int[] BOXES = {R.id.firstTextResult, R.id.secondTextResult, R.id.thirdTextResult,
            R.id.fourthTextResult};
    /**
     * Three sign boxes sit between the four numbers, filled in click order.
     */
    private static final int[] SIGN_BOXES = {R.id.firstMathResult, R.id.secondMathResult, R.id.thirdMathResult};

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Play.registerMusic();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
    }

    /**
     * Returns the controller so a test can drive the activity through pause, stop and destroy.
     */
    private ActivityController<EasyActivity> start(int difficulty) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EasyActivity.class);
        return Robolectric.buildActivity(EasyActivity.class, intent.putExtra("whatDifficulty", difficulty)).setup();
    }

    private EasyActivity launch(int difficulty) {
        return start(difficulty).get();
    }

    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The cast assumes the view's background is a ColorDrawable; any other drawable throws
     * ClassCastException.
     */
    private static int background(EasyActivity game, int id) {
        return ((ColorDrawable) game.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void opensWithAPlayableBoardARunningClockAndTheAd() {
        EasyActivity game = launch(6);
        for (int value : Play.board(game)) {
            assertTrue(value >= 1 && value <= 6);
        }
        // check24(null) returning 1 means the dealt board can reach its goal.
        assertEquals(1, game.check24(null));
        // A pending timerRunnable on timerHandler is how the tests tell that the clock is running.
        assertTrue(game.timerHandler.hasCallbacks(game.timerRunnable));
        assertEquals("0:00", Play.text(game, R.id.timerTextView));
        assertEquals("Ad", Play.text(game, R.id.adView));
    }

    @Test
    public void numbersAndSignsFillTheBoxesInClickOrderAndTheLastOneWorksTheAttempt() {
        EasyActivity game = launch(6);
        int[] values = Play.board(game);
        // Numbers are clicked as bottom left, top left, bottom right, top right, and signs as +,
        // *, -, taking indices into Play.NUMBERS and Play.SIGNS.
        int[] order = {2, 0, 3, 1};
        int[] signs = {2, 0, 3};
        for (int i = 0; i < 4; i++) {
            Play.click(game, Play.NUMBERS[order[i]]);
            assertEquals(String.valueOf(values[order[i]]), Play.text(game, BOXES[i]));
            // A clicked number is expected to turn grey and stop taking clicks, so it cannot fill
            // a second box.
            assertFalse(game.findViewById(Play.NUMBERS[order[i]]).isClickable());
            assertEquals(Color.LTGRAY, background(game, Play.NUMBERS[order[i]]));
        }
        // With all four numbers placed but no signs, the sum is expected to read 0.
        assertEquals("0", Play.text(game, R.id.sumFinalText));
        for (int i = 0; i < 3; i++) {
            Play.click(game, Play.SIGNS[signs[i]]);
            assertEquals(new String[] {"*", "/", "+", "-"}[signs[i]], Play.text(game, SIGN_BOXES[i]));
        }
        // After the third sign the whole attempt is worked left to right. For a board of 3, 5, 2,
        // 4 the order gives 2, 3, 4, 5, and ((2+3)*4)-5 = 15.
        assertEquals(String.valueOf(Play.leftToRight(values, order, signs)), Play.text(game, R.id.sumFinalText));
    }

    @Test
    public void makingTwentyFourStopsTheClockShowsThePopupAndKeepsTheHighScore() {
        // Play.win moves startTime back 10 s, so the popup shows 0:10; such a solve is expected to
        // score 47.
        EasyActivity game = Play.win(launch(6));
        assertEquals("24", Play.text(game, R.id.sumFinalText));
        assertFalse(game.timerHandler.hasCallbacks(game.timerRunnable));
        View popup = popup().getContentView();
        assertTrue(popup().isShowing());
        assertEquals("0:10", ((android.widget.TextView) popup.findViewById(R.id.timerTextView2)).getText().toString());
        assertEquals("47", ((android.widget.TextView) popup.findViewById(R.id.scorePopUp)).getText().toString());
        assertEquals("47", Play.text(game, R.id.scoreTextView));
        // Reset is expected to stop taking clicks while the win popup is up.
        assertFalse(game.findViewById(R.id.reset).isClickable());
        assertEquals(47, prefs.getInt("easyScore", 0));

        // The score carries over into the next board: two wins of 47 give 94, and 94 is stored as
        // easyScore.
        popup.findViewById(R.id.newGame).performClick();
        Play.win(game);
        assertEquals("94", Play.text(game, R.id.scoreTextView));
        assertEquals(94, prefs.getInt("easyScore", 0));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertEquals("Best score: 94", Play.text(home, R.id.easyScoreView));
    }

    @Test
    public void popupNewGameDealsANewBoardAndATouchClosesThePopup() {
        // After this win, a new game from the popup is expected to close the popup, clear the sum,
        // restart the clock, enable reset again and deal a board that can reach the goal.
        EasyActivity game = Play.win(launch(6));
        popup().getContentView().findViewById(R.id.newGame).performClick();
        assertFalse(popup().isShowing());
        assertEquals("", Play.text(game, R.id.sumFinalText));
        assertTrue(game.timerHandler.hasCallbacks(game.timerRunnable));
        assertTrue(game.findViewById(R.id.reset).isClickable());
        assertEquals(1, game.check24(null));

        Play.win(game);
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at (1, 1) on the popup's content is expected to close it while leaving
        // the solved board, showing 24, in place.
        popup().getContentView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(popup().isShowing());
        assertEquals("24", Play.text(game, R.id.sumFinalText));
    }

    @Test
    public void resetKeepsTheNumbersNewGameDealsAndMenuAndBackGoHome() {
        ActivityController<EasyActivity> controller = start(6);
        EasyActivity game = controller.get();
        int[] values = Play.board(game);
        // A failed attempt and then a reset: the same four numbers are expected to stay, the boxes
        // and sum to clear, and every number button to take clicks again in its #003366 colour.
        Play.miss(game);
        Play.click(game, R.id.reset);
        assertArrayEquals(values, Play.board(game));
        for (int id : new int[] {R.id.firstTextResult, R.id.thirdMathResult, R.id.sumFinalText}) {
            assertEquals("", Play.text(game, id));
        }
        for (int id : Play.NUMBERS) {
            assertTrue(game.findViewById(id).isClickable());
            assertEquals(Color.parseColor("#003366"), background(game, id));
        }

        // One number is placed before newGame so the test can show that newGame clears partly
        // entered attempts too.
        Play.click(game, R.id.topLeftButton);
        Play.click(game, R.id.newGameButton);
        assertEquals("", Play.text(game, R.id.firstTextResult));
        assertEquals(1, game.check24(null));

        Play.click(game, R.id.mainMenuButton);
        assertEquals(HomeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Back is expected to start HomeActivity and finish this activity, as the menu button
        // does.
        game.onBackPressed();
        assertEquals(HomeActivity.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.isFinishing());
        // Once the activity is destroyed, no timerRunnable is expected to remain queued.
        controller.pause().stop().destroy();
        assertFalse(game.timerHandler.hasCallbacks(game.timerRunnable));
    }

    @Test
    public void signsAreWorkedStrictlyLeftToRightAndAnUnsetSignGivesZero() {
        EasyActivity game = launch(6);
        // Filling goNowTL, goNowTR, goNowBL, goNowBR and the three sign fields directly bypasses
        // the clicks. Worked cases: 1+6+2*4 is worked as ((1+6)+2)*4 = 36, not 15. Then
        // ((1-6)/2)-4 gives -5/2 = -2 under integer division and -6 in the end. An empty third
        // sign gives 0.
        game.goNowTL = "1";
        game.goNowTR = "6";
        game.goNowBL = "2";
        game.goNowBR = "4";
        game.firstCalc = "+";
        game.secondCalc = "+";
        game.thirdCalc = "*";
        game.beforeTwentyFour(null);
        assertEquals("36", Play.text(game, R.id.sumFinalText));
        game.firstCalc = "-";
        game.secondCalc = "/";
        game.thirdCalc = "-";
        game.beforeTwentyFour(null);
        assertEquals("-6", Play.text(game, R.id.sumFinalText));
        game.thirdCalc = "";
        game.beforeTwentyFour(null);
        assertEquals("0", Play.text(game, R.id.sumFinalText));
    }

    @Test
    public void check24TriesEverySignChoiceInTheDrawnOrder() {
        EasyActivity game = launch(6);
        // {4,4,4,4} reaches 24 left to right as ((4*4)+4)+4. {1,1,1,1} cannot reach it with any
        // signs, because its largest result is ((1+1)+1)+1 = 4.
        int[][] boards = {{4, 4, 4, 4}, {3, 3, 7, 1}, {1, 1, 1, 1}, {1, 2, 3, 3}};
        int[] expected = {1, 1, 0, 0};
        for (int i = 0; i < boards.length; i++) {
            game.topLeftValue = boards[i][0];
            game.topRightValue = boards[i][1];
            game.bottomLeftValue = boards[i][2];
            game.bottomRightValue = boards[i][3];
            assertEquals(expected[i], game.check24(null));
        }
    }

    @Test
    public void eachDifficultyKeepsItsOwnHighScoreOnlyWhenHigher() {
        // A hard score of 1000 is seeded first. A 47-point hard win must then leave it unchanged,
        // the medium win writes mediumScore, and easyScore is never written.
        prefs.edit().putInt("hardScore", 1000).commit();
        Play.win(launch(9));
        assertEquals(47, prefs.getInt("mediumScore", 0));
        Play.win(launch(13));
        assertEquals(1000, prefs.getInt("hardScore", 0));
        assertFalse(prefs.contains("easyScore"));
    }
}
