/*
 * Checks HomeActivity in Robolectric: the saved scores and star total it shows, the scale
 * animation on its star bar, and the intents its images start. It also covers the settings popup,
 * with its music switch and score reset. Values are seeded into the "MyPREFERENCES" store and read
 * back from it. setUp registers the background music's media info, so the media player can be
 * followed through ShadowMediaPlayer states. Popups and dialogs are fetched as the latest ones
 * Robolectric recorded, so each must be read right after the click that opens it.
 */
package com.ralvilix.wyatt.game24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Play.registerMusic();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
    }

    private HomeActivity launch() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Returns the intent the click would start, without launching it.
     */
    private Intent started(HomeActivity home, int viewId) {
        Play.click(home, viewId);
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Every score label is expected to carry the "Best score: " prefix; the stars text is compared
     * as it stands.
     */
    private void assertLabels(HomeActivity home, String easy, String medium, String hard, String attack, String stars) {
        assertEquals("Best score: " + easy, Play.text(home, R.id.easyScoreView));
        assertEquals("Best score: " + medium, Play.text(home, R.id.mediumScoreView));
        assertEquals("Best score: " + hard, Play.text(home, R.id.hardScoreView));
        assertEquals("Best score: " + attack, Play.text(home, R.id.scoreAttackScoreView));
        assertEquals(stars, Play.text(home, R.id.numberOfStars));
    }

    /**
     * Writes exactly five keys; resetNoKeepsEverything relies on that count.
     */
    private void saveScores() {
        prefs.edit().putInt("easyScore", 47).putInt("mediumScore", 52).putInt("hardScore", 63)
                .putInt("bestScore", 410).putInt("numberOfStars", 5).commit();
    }

    /** Opens the settings popup from the menu image. */
    private PopupWindow openMenu(HomeActivity home) {
        Play.click(home, R.id.menuView);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void launchShowsSavedScoresAndStarsAndScalesTheStarBarUpAndBack() {
        saveScores();
        // Only create() runs here, so the star bar animation can be caught before the rest of the
        // lifecycle.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).create();
        HomeActivity home = controller.get();
        assertLabels(home, "47", "52", "63", "410", "5/27");
        // Reads AnimationHandler's private callback list by reflection and takes its first entry
        // as the star bar's animator. The list is a live reference, so it reflects later lifecycle
        // steps.
        List<?> running = ReflectionHelpers.getField(AnimationHandler.getInstance(), "mAnimationCallbacks");
        ObjectAnimator scale = (ObjectAnimator) running.get(0);
        assertEquals(home.ratingBar, scale.getTarget());
        assertEquals(ValueAnimator.REVERSE, scale.getRepeatMode());
        // At 710 ms the bar is at 1.5 scale, and at 1420 ms REVERSE has brought it back to 1.
        scale.setCurrentPlayTime(710);
        assertEquals(1.5f, home.ratingBar.getScaleX(), 0.01f);
        assertEquals(1.5f, home.ratingBar.getScaleY(), 0.01f);
        scale.setCurrentPlayTime(1420);
        assertEquals(1f, home.ratingBar.getScaleX(), 0.01f);
        // After start, resume and visible, no animation callback is expected to remain.
        controller.start().resume().visible();
        assertTrue(running.isEmpty());
    }

    @Test
    public void difficultyImagesStartTheGameWithTheirDifficulty() {
        HomeActivity home = launch();
        // Each image is paired with the difficulty extra it should send: 6, 9 and 13.
        int[][] images = {{R.id.easyActivityView, 6}, {R.id.mediumActivityView, 9}, {R.id.hardActivityView, 13}};
        for (int[] image : images) {
            Intent intent = started(home, image[0]);
            assertEquals(EasyActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(image[1], intent.getIntExtra("whatDifficulty", 0));
        }
    }

    @Test
    public void challengesImageStartsLevelSelect() {
        Intent intent = started(launch(), R.id.challengesView);
        assertEquals(LevelSelect.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, intent.getIntExtra("whatDifficulty", 0));
    }

    @Test
    public void scoreAttackImageStartsScoreAttack() {
        Intent intent = started(launch(), R.id.scoreAttackView);
        assertEquals(ScoreAttack.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, intent.getIntExtra("whatDifficulty", 0));
        // The attack is expected to get a 60000 ms limit and a 5000-point goal.
        assertEquals(60000, intent.getIntExtra("timeLimit", 0));
        assertEquals(5000, intent.getIntExtra("scoreGoal", 0));
    }

    @Test
    public void menuOpensSettingsPopupAndATouchClosesIt() {
        PopupWindow popup = openMenu(launch());
        assertTrue(popup.isShowing());
        assertNotNull(popup.getContentView().findViewById(R.id.popUpMenuMusic));
        assertNotNull(popup.getContentView().findViewById(R.id.popUpMenuReset));
        long now = SystemClock.uptimeMillis();
        popup.getContentView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(popup.isShowing());
    }

    @Test
    public void musicSwitchPlaysPausesAndIsRememberedOnNextLaunch() {
        HomeActivity home = launch();
        Switch music = (Switch) openMenu(home).getContentView().findViewById(R.id.popUpMenuMusic);
        // On a fresh store the switch starts off.
        assertFalse(music.isChecked());
        music.performClick();
        // Switching on is expected to start looping playback and store true under both musicOnOff
        // and musicState.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(home.mediaPlayer).getState());
        assertTrue(home.mediaPlayer.isLooping());
        assertTrue(prefs.getBoolean("musicOnOff", false));
        assertTrue(prefs.getBoolean("musicState", false));

        // A second launch reads those flags: the switch is checked and music is playing. Playback
        // then follows pause and resume, and destroy takes the player to END.
        ActivityController<HomeActivity> next = Robolectric.buildActivity(HomeActivity.class).setup();
        Switch nextMusic = (Switch) openMenu(next.get()).getContentView().findViewById(R.id.popUpMenuMusic);
        assertTrue(nextMusic.isChecked());
        ShadowMediaPlayer nextPlayer = shadowOf(next.get().mediaPlayer);
        assertEquals(ShadowMediaPlayer.State.STARTED, nextPlayer.getState());
        next.pause();
        assertEquals(ShadowMediaPlayer.State.PAUSED, nextPlayer.getState());
        next.resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, nextPlayer.getState());
        next.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, nextPlayer.getState());
        // Switching off on the first home is expected to pause its player and store false under
        // both flags.
        music.performClick();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(home.mediaPlayer).getState());
        assertFalse(prefs.getBoolean("musicOnOff", true));
        assertFalse(prefs.getBoolean("musicState", true));
    }

    /**
     * Fails the test unless the reset dialog is showing, then returns it for a button click.
     */
    private AlertDialog askReset(HomeActivity home) {
        openMenu(home).getContentView().findViewById(R.id.popUpMenuReset).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void resetYesWipesEverySavedValueAndSaysSo() {
        saveScores();
        prefs.edit().putBoolean("musicOnOff", true).putInt("levelStars1", 3).commit();
        HomeActivity home = launch();
        askReset(home).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work the button click posted to the main looper before the store is checked.
        Play.idle(0);
        // An empty map means every key is removed, including the music flag and level stars seeded
        // above.
        assertEquals("{}", prefs.getAll().toString());
        // The open home is expected to show zeros and 0/27 without being relaunched.
        assertLabels(home, "0", "0", "0", "0", "0/27");
        assertEquals(home.getString(R.string.resetScores3), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resetNoKeepsEverything() {
        saveScores();
        HomeActivity home = launch();
        Dialog dialog = askReset(home);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Play.idle(0);
        assertFalse(dialog.isShowing());
        // Five is the number of keys saveScores wrote.
        assertEquals(5, prefs.getAll().size());
        assertLabels(home, "47", "52", "63", "410", "5/27");
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
