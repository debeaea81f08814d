/*
 * Runs ScoreAttack from the intent that the home screen's score attack image starts, which carries
 * a 60000 ms limit and a goal of 5000. Rounds are won through Play.win, and each is expected to
 * score 47. Robolectric's clock only moves when Play.idle runs the main looper, and that clock
 * drives the timeUp countdown posted in onCreate. Each check reads the stored bestScore and
 * whether the attack finished and started HomeActivity.
 */
package com.ralvilix.wyatt.game24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScoreAttackTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Play.registerMusic();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
    }

    /** The attack as the home screen's score attack image starts it. */
    private Intent attackFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.scoreAttackView).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private ScoreAttack start(Intent intent) {
        return Robolectric.buildActivity(ScoreAttack.class, intent).setup().get();
    }

    /** Wins one round of the attack, solved 10 s into it, for 47 points. */
    private void winRound(ScoreAttack attack) {
        Play.click(attack, R.id.newGameButton);
        Play.win(attack);
    }

    private void assertBackHome(ScoreAttack attack, String shown) {
        assertTrue(attack.isFinishing());
        Intent home = shadowOf(attack).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity next = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        assertEquals("Best score: " + shown, Play.text(next, R.id.scoreAttackScoreView));
    }

    @Test
    public void whenTheTimeRunsOutTheTotalIsKeptWhenHigherAndThePlayerIsHome() {
        Intent fromHome = attackFromHome();
        // The clock is read before launch, so timeUp, posted in onCreate, falls due at started +
        // 60000. The 500 ms idles inside the wins are taken off the first idle by measuring from
        // now.
        long started = SystemClock.uptimeMillis();
        ScoreAttack attack = start(fromHome);
        winRound(attack);
        winRound(attack);
        Play.idle(started + 59999 - SystemClock.uptimeMillis());
        // One millisecond short of the limit, the attack must still be running; the next second
        // passes it.
        assertFalse(attack.isFinishing());
        Play.idle(1000);
        // Two rounds give 47 + 47 = 94, and 94 is stored as the first best.
        assertEquals(94, prefs.getInt("bestScore", 0));
        assertBackHome(attack, "94");

        // A single 47-point round does not beat 94, so the stored best stays.
        ScoreAttack lower = start(attackFromHome());
        winRound(lower);
        Play.idle(60000);
        assertEquals(94, prefs.getInt("bestScore", 0));
        assertBackHome(lower, "94");
    }

    @Test
    public void reachingTheScoreGoalEndsTheAttackAtOnce() {
        // With the goal lowered to 90, one round of 47 keeps the attack going. The second brings
        // it to 94, which is at least 90, so it ends without any idling.
        ScoreAttack attack = start(attackFromHome().putExtra("scoreGoal", 90));
        winRound(attack);
        assertFalse(attack.isFinishing());
        winRound(attack);
        assertEquals(94, prefs.getInt("bestScore", 0));
        assertBackHome(attack, "94");
    }

    @Test
    public void backMenuAndClosingStopTheCountdown() {
        // Leaves by back, by the menu button and by destroying the activity, each after a 47-point
        // round.
        ScoreAttack back = start(attackFromHome());
        winRound(back);
        back.onBackPressed();
        ScoreAttack menu = start(attackFromHome());
        winRound(menu);
        Play.click(menu, R.id.mainMenuButton);
        assertTrue(menu.isFinishing());
        ActivityController<ScoreAttack> closed = Robolectric.buildActivity(ScoreAttack.class, attackFromHome()).setup();
        winRound(closed.get());
        closed.pause().stop().destroy();
        // Idling well past every limit must not run timeUp; the absence of a bestScore key shows
        // that no endAttack ran in any of the three cases.
        Play.idle(60000);
        assertFalse(prefs.contains("bestScore"));
    }
}
