package com.ralvilix.wyatt.game24;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Plays the game screens as a player does: by clicking their number and sign buttons. */
final class Play {

    static final int[] NUMBERS = {R.id.topLeftButton, R.id.topRightButton, R.id.bottomLeftButton,
            R.id.bottomRightButton};
    static final int[] SIGNS = {R.id.multiplicationButton, R.id.divisionButton, R.id.additionButton,
            R.id.subtractButton};

    private Play() {
    }

    /** Tells Robolectric's media host about the background music, as a device would know it. */
    static void registerMusic() {
        // An hour, which no test's clock reaches: each end of a looping pass doubles the queued events.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.ralvilix.wyatt.game24/"
                + R.raw.background_music), new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The board's numbers, top left first. */
    static int[] board(Activity activity) {
        int[] values = new int[4];
        for (int i = 0; i < 4; i++) {
            values[i] = Integer.parseInt(text(activity, NUMBERS[i]));
        }
        return values;
    }

    /** Works the numbers in the given order with the given signs (*, /, +, -) left to right. */
    static int leftToRight(int[] values, int[] order, int[] signs) {
        int total = values[order[0]];
        for (int i = 0; i < 3; i++) {
            int next = values[order[i + 1]];
            total = signs[i] == 0 ? total * next : signs[i] == 1 ? total / next
                    : signs[i] == 2 ? total + next : total - next;
        }
        return total;
    }

    /** Clicks the signs, then the numbers in order, so that the last number works the attempt. */
    static void attempt(Activity activity, int[] order, int[] signs) {
        for (int sign : signs) {
            click(activity, SIGNS[sign]);
        }
        for (int number : order) {
            click(activity, NUMBERS[number]);
        }
    }

    /** Plays the board to goal and returns true, or returns false if no order of it can. */
    static boolean toGoal(Activity activity, int goal) {
        int[] values = board(activity);
        for (int p = 0; p < 256; p++) {
            int[] order = {p & 3, p >> 2 & 3, p >> 4 & 3, p >> 6 & 3};
            if ((1 << order[0] | 1 << order[1] | 1 << order[2] | 1 << order[3]) != 15) {
                continue;
            }
            for (int s = 0; s < 64; s++) {
                int[] signs = {s & 3, s >> 2 & 3, s >> 4 & 3};
                if (leftToRight(values, order, signs) == goal) {
                    attempt(activity, order, signs);
                    return true;
                }
            }
        }
        return false;
    }

    /** Deals until the board can be played to 24 left to right, 10 s into the round, and wins it. */
    static <T extends EasyActivity> T win(T game) {
        while (true) {
            game.startTime = System.currentTimeMillis() - 10000;
            idle(500);
            if (toGoal(game, 24)) {
                return game;
            }
            click(game, R.id.newGameButton);
        }
    }

    /** Misses goal: subtracting three numbers from the first leaves at most 3. */
    static void miss(Activity activity) {
        attempt(activity, new int[] {0, 1, 2, 3}, new int[] {3, 3, 3});
    }
}
