/*
 * Runs one round of a make-24 number puzzle and keeps a running score and per-difficulty high
 * scores. textChanges draws four numbers from 1 to the difficulty passed in the launching intent,
 * redrawing until check24 finds signs that make 24 with them in drawn order, and restarts a
 * Handler-driven clock that recomputes a time-based score every 500 ms. The number and sign
 * buttons fill four number boxes and three sign boxes, each taking the first empty box; when the
 * last number or last sign lands, beforeTwentyFour evaluates the boxes left to right and
 * getToTwentyFour displays the total. A total of 24 stops the clock, shows a popup, adds the round
 * score to scoreFinal and may store a new high score in shared preferences. The methods talk only
 * through fields: box contents in goNow*, signs in firstCalc, secondCalc and thirdCalc, and clock
 * results in timePopUp and intScore.
 */
package com.ralvilix.wyatt.game24;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Single activity for every difficulty; the difficulty value alone changes the number range and
 * the high-score key that is written.
 */
public class EasyActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    TextView timerTextView;
    TextView scoreTextView;
    /**
     * Wall-clock milliseconds of the latest draw; the timer runnable subtracts it on every tick,
     * and every draw in textChanges overwrites it, so the clock restarts on each new board.
     */
    long startTime = 0;
    /**
     * Running total of round scores for this activity instance; newGame does not clear it, so
     * rounds add up until the activity is recreated.
     */
    int scoreFinal = 0;

    /**
     * Only ever set, to 0, by newGame; no shown code reads it.
     */
    int checkResult;
    /**
     * Upper bound for the drawn numbers and the selector for the high-score key: 6 writes
     * easyScore, 9 mediumScore, 13 hardScore.
     */
    int difficulty;
    /**
     * Clock text from the latest tick, copied into the popup when a round is won.
     */
    String timePopUp;
    /**
     * Elapsed milliseconds times 0.1, recomputed on every tick.
     */
    Double score;
    /**
     * Round score from the latest tick; getToTwentyFour and the popup use this value as it stood
     * when the clock was stopped.
     */
    int intScore;
    // These are the number values of the buttons, changed with text change
    int topLeftValue;
    int topRightValue;
    int bottomLeftValue;
    int bottomRightValue;
    //SP Time
    SharedPreferences sharedPreferences;
    /**
     * Opens the same named preference file as sharedPreferences; reads go through this handle
     * while writes go through editor, which comes from the other handle.
     */
    SharedPreferences sharedPreferencesMulti;
    /**
     * Shared by all three high-score writes in getToTwentyFour.
     */
    SharedPreferences.Editor editor;
    /**
     * High scores as read once in onCreate; getToTwentyFour compares new totals against these
     * values, not against the file.
     */
    int easyHiScore;
    int mediumHiScore;
    int hardHiScore;
    //AdMob
    private AdView mAdView;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread building
     * the activity, the UI thread, which lets the runnable write to views directly.
     */
    Handler timerHandler = new Handler();
    /**
     * Each tick recomputes the clock text and the round score from startTime, so its results
     * depend only on the time since the latest draw.
     */
    Runnable timerRunnable = new Runnable() {

        @Override
        public void run() {
            // Elapsed time since textChanges last set startTime.
            long millis = System.currentTimeMillis() - startTime;
            // Example: 75000 ms gives 75 seconds, then 1 minute and 15 seconds, shown as "1:15".
            int seconds = (int) (millis / 1000);
            int minutes = seconds / 60;
            seconds = seconds % 60;

            // %02d pads the seconds, so 65 seconds shows as "1:05" rather than "1:5".
            timerTextView.setText(String.format("%d:%02d", minutes, seconds));

            // Reposts itself every 500 ms until getToTwentyFour or onDestroy removes the callback,
            // so the display is at most half a second behind.
            timerHandler.postDelayed(this, 500);
            // Read back from the view so the popup shows exactly the text the clock showed on this
            // tick.
            timePopUp = timerTextView.getText().toString();
            // Example: 30000 ms gives 3000.0.
            score = ((millis) * .1);
            /*
            *
            *  Score = 24/[time*0.1]*100+23
            *
            *
            * */
            Double scoreToDouble = 24 / ((int) Math.round(score) * .1) * 100 + 23;
            // Math.round rounds half up before the cast, e.g. 42.43 becomes 42 and 42.5 becomes
            // 43.
            intScore = (int) Math.round(scoreToDouble);
            Log.v("vvvalue of score", "This is the score: " + intScore);

        }
    };

    // Score = 24/[time*0.1]*100+23

    String firstCalc;
    /**
     * With firstCalc, holds the sign placed in each of the three sign slots, interned so
     * beforeTwentyFour can compare with ==; null before any sign is placed and "" after
     * resetNumbers, both of which match no sign.
     */
    String secondCalc;
    String thirdCalc;
    //String forms of the button values, put into the result boxes when a button is clicked
    String topLeftText;
    String topRightText;
    String bottomLeftText;
    String bottomRightText;
    /**
     * Snapshot of the four number boxes, in box order, taken when the fourth box is filled;
     * beforeTwentyFour parses them, and resetNumbers leaves them as they are.
     */
    String goNowTL;
    String goNowTR;
    String goNowBL;
    String goNowBR;


    /**
     * Sets up preferences and views, draws the first board, which starts the clock, and then loads
     * the stored high scores and the banner ad.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both handles use the name MyPREFERENCES, so high scores written through editor live in
        // the file that sharedPreferencesMulti reads.
        sharedPreferences = this.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        sharedPreferencesMulti = this.getSharedPreferences("MyPREFERENCES", Context.MODE_APPEND);
        editor = sharedPreferences.edit();
        // Must be assigned before textChanges posts the timer, because every tick writes to this
        // view.
        timerTextView = (TextView) findViewById(R.id.timerTextView);

        // Must be read before textChanges, which uses it as the bound passed to Random.nextInt.
        difficulty = getIntent().getIntExtra("whatDifficulty", 0);
        // Draws the first solvable board, fills the number buttons and starts the clock.
        textChanges(null);

        // this is where we grab shared preferences and assign to a variable
        easyHiScore = sharedPreferencesMulti.getInt("easyScore", 0);
        mediumHiScore = sharedPreferencesMulti.getInt("mediumScore", 0);
        hardHiScore = sharedPreferencesMulti.getInt("hardScore", 0);


        //AdMob
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Called with null from getToTwentyFour when a round is won; it shows the clock text and round
     * score from the last tick before the clock was stopped.
     */
    public void onButtonShowPopupWindowClick(View view) {

        // get a reference to the already created main layout
        RelativeLayout mainLayout = (RelativeLayout)
                findViewById(R.id.activity_main_layout);

        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; the popup's size comes from the width and height given to
        // PopupWindow below.
        View popupView = inflater.inflate(R.layout.popup_menu, null);

        // create the popup window
        int width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        int height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true; // lets taps outside the popup also dismiss it
        // WRAP_CONTENT in both directions sizes the popup to its inflated content.
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        final TextView timeText = (TextView) popupView.findViewById(R.id.timerTextView2);
        // Concatenation with "" turns the value into a String for setText.
        timeText.setText("" + timePopUp);

        final TextView scoreTxt = (TextView) popupView.findViewById(R.id.scorePopUp);
        // Shows this round's score, not the running total that getToTwentyFour writes into
        // scoreTextView.
        scoreTxt.setText("" + intScore);


        Button newGame = (Button) popupView.findViewById(R.id.newGame);
        // Clears the boxes and draws a new board, which restarts the clock, then closes the popup.
        newGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newGame(null);
                popupWindow.dismiss();
            }
        });


        // show the popup window
        // which view you pass in doesn't matter, it is only used for the window tolken
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);

        // dismiss the popup window when touched
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only touches that the newGame button does not take reach this listener;
                // returning true consumes the event.
                popupWindow.dismiss();
                return true;
            }
        });

    }

    /**
     * Receives the left-to-right total from beforeTwentyFour and always shows it in sumFinalText;
     * only a total of exactly 24 ends the round.
     */
    public void getToTwentyFour(int result) {
        TextView sumNumbersText = (TextView) findViewById(R.id.sumFinalText);
        scoreTextView = (TextView) findViewById(R.id.scoreTextView);
        if (result == 24) {
            // This is where the timer will stop
            timerHandler.removeCallbacks(timerRunnable);

            //Show the result popup, then add this round to the total score
            onButtonShowPopupWindowClick(null);
            // length() is the length of the text in scoreTextView: when it is empty, the round
            // score becomes the total, otherwise it is added. Example: rounds scoring 31 and then
            // 42 give 31 and then 73.
            if (scoreTextView.length() != 0) {
                scoreFinal = scoreFinal + intScore;
            } else {
                scoreFinal = intScore;
            }

            scoreTextView.setText("" + scoreFinal);

            // Stops the board being cleared after a win; newGame makes reset clickable again.
            findViewById(R.id.reset).setClickable(false);

            // here are the SETTERS for highscores
            // Easy
            if (difficulty == 6 && scoreFinal > easyHiScore) {
                editor.putInt("easyScore", scoreFinal);
                editor.apply();
            }
            // Falls back to scoreFinal when no easy score is stored yet; the value is only logged.
            String easyScore = sharedPreferencesMulti.getInt("easyScore", scoreFinal) + "";
            Log.v("sharedpreferences", "easy is: " + easyScore);


            // medium
            if (difficulty == 9 && scoreFinal > mediumHiScore) {
                editor.putInt("mediumScore", scoreFinal);
                editor.apply();
            }
            // hard
            if (difficulty == 13 && scoreFinal > hardHiScore) {
                editor.putInt("hardScore", scoreFinal);
                editor.apply();
            }

            Log.v("vvScoreString", "Here's what the score should be: " + intScore);
            Log.v("vvScoreTotal", "Here's what the total score should be: " + scoreFinal);

        }

        // Written for every result, so a board with an unset sign shows 0.
        sumNumbersText.setText("" + result);
    }

    //Works out the four chosen numbers left to right with the chosen signs; an unset sign gives 0
    public void beforeTwentyFour(View view) {

        // The boxes hold button texts, which are drawn values from 1 to difficulty, so every
        // divisor below is at least 1.
        int topLeft = Integer.parseInt(goNowTL);
        int topRight = Integer.parseInt(goNowTR);
        int bottomLeft = Integer.parseInt(goNowBL);
        int bottomRight = Integer.parseInt(goNowBR);

        // Stays 0 when firstCalc matches none of the four signs, which is the case before any sign
        // is placed or after a reset.
        int total = 0;

        // The first sign picks the outer branch, the second the middle one and the third the inner
        // one, each applied to the running total. Evaluation is strictly left to right with no
        // precedence, and / is integer division: 2 + 4 * 3 - 6 gives ((2 + 4) * 3) - 6 = 12, and 7
        // / 2 * 8 gives 3 * 8 = 24.
        if (firstCalc == "*") {
            total = topLeft * topRight;
            if (secondCalc == "*") {
                total = total * bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    // An unset third sign throws away the partial total, so the result shown is 0
                    // until the third sign is placed.
                    total = 0;
                }
            } else if (secondCalc == "/") {
                total = total / bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "+") {
                total = total + bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "-") {
                total = total - bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else {
                // An unset second sign gives 0 the same way.
                total = 0;
            }

        } else if (firstCalc == "/") {
            // Integer division truncates, e.g. 5 / 2 gives 2, and the rest of the chain works on
            // that truncated value.
            total = topLeft / topRight;
            if (secondCalc == "*") {
                total = total * bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "/") {
                total = total / bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "+") {
                total = total + bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "-") {
                total = total - bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else {
                total = 0;
            }
        } else if (firstCalc == "+") {
            total = topLeft + topRight;
            if (secondCalc == "*") {
                total = total * bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "/") {
                total = total / bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "+") {
                total = total + bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "-") {
                total = total - bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else {
                total = 0;
            }
        } else if (firstCalc == "-") {
            total = topLeft - topRight;
            if (secondCalc == "*") {
                total = total * bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "/") {
                total = total / bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "+") {
                total = total + bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else if (secondCalc == "-") {
                total = total - bottomLeft;
                if (thirdCalc == "*") {
                    total = total * bottomRight;
                } else if (thirdCalc == "/") {
                    total = total / bottomRight;
                } else if (thirdCalc == "+") {
                    total = total + bottomRight;
                } else if (thirdCalc == "-") {
                    total = total - bottomRight;
                } else {
                    total = 0;
                }
            } else {
                total = 0;
            }
        }
        // Passed on whatever it is, including 0 for an incomplete set of signs; getToTwentyFour
        // decides whether the round ends.
        getToTwentyFour(total);

    }

    /**
     * Draws the board for a new round; it is called from onCreate and newGame and by itself until
     * a draw passes check24.
     */
    public void textChanges(View view) {
        Random numbers = new Random();

        // nextInt(difficulty) gives 0 to difficulty - 1, so each value runs from 1 to difficulty,
        // e.g. 1 to 6 when difficulty is 6.
        topLeftValue = numbers.nextInt(difficulty) + 1;
        topRightValue = numbers.nextInt(difficulty) + 1;
        bottomLeftValue = numbers.nextInt(difficulty) + 1;
        bottomRightValue = numbers.nextInt(difficulty) + 1;
        topLeftText = String.valueOf(topLeftValue);
        topRightText = String.valueOf(topRightValue);
        bottomLeftText = String.valueOf(bottomLeftValue);
        bottomRightText = String.valueOf(bottomRightValue);

        //Start Timer
        startTime = System.currentTimeMillis();
        // Delay 0 queues the first tick on the handler instead of running it now; startTime was
        // set just before, so the clock starts from 0:00 on every draw.
        timerHandler.postDelayed(timerRunnable, 0);

        //Draw new numbers until they can make 24
        if (check24(null) != 1) {
            // Each nested call draws all four numbers again. When it returns, the fields hold the
            // last, accepted draw, so the button texts set below show that draw in every frame.
            textChanges(null);
        }

        // -------------------------------------------------------------------
        // This will change the textviews of the buttons to the random numbers
        Button zeroText = (Button) findViewById(R.id.topLeftButton);
        // The buttons show the drawn values; the text fields above hold the same numbers as
        // strings for the boxes.
        zeroText.setText(String.valueOf(topLeftValue));

        Button oneText = (Button) findViewById(R.id.topRightButton);
        oneText.setText(String.valueOf(topRightValue));

        Button twoText = (Button) findViewById(R.id.bottomLeftButton);
        twoText.setText(String.valueOf(bottomLeftValue));

        Button threeText = (Button) findViewById(R.id.bottomRightButton);
        threeText.setText(String.valueOf(bottomRightValue));
    }

    /**
     * Places the top-left number into the first empty box and disables its button, so each drawn
     * number is used once per board until resetNumbers enables it again.
     */
    public void boxOneChange(View view) {

        // ---------------- This is to grab and set the first text result box ------------------//
        TextView firstNumberFinish = (TextView) findViewById(R.id.firstTextResult);
        // All four boxes are read before anything is written, so the chain below can find the
        // first empty one.
        String first = firstNumberFinish.getText().toString();

        TextView secondNumberFinish = (TextView) findViewById(R.id.secondTextResult);
        String second = secondNumberFinish.getText().toString();

        TextView thirdNumberFinish = (TextView) findViewById(R.id.thirdTextResult);
        String third = thirdNumberFinish.getText().toString();

        TextView fourthNumberFinish = (TextView) findViewById(R.id.fourthTextResult);
        String fourth = fourthNumberFinish.getText().toString();

        // Only the first empty box is filled; when all four are already full, no box changes.
        if (first.length() == 0 ) {
            firstNumberFinish.setText(topLeftText);
            findViewById(R.id.topLeftButton).setClickable(false);
        } else if (second.length() == 0 ) {
            secondNumberFinish.setText(topLeftText);
            findViewById(R.id.topLeftButton).setClickable(false);
        } else if (third.length() == 0 ) {
            thirdNumberFinish.setText(topLeftText);
            findViewById(R.id.topLeftButton).setClickable(false);
        } else if (fourth.length() == 0 ) {
            fourthNumberFinish.setText(topLeftText);
            findViewById(R.id.topLeftButton).setClickable(false);

            // If the field is full it will grab the 4 fields and save them to strings, so they can be
            // passed on to beforeTwentyFour to get all the calculations done
            firstNumberFinish = (TextView) findViewById(R.id.firstTextResult);
            first = firstNumberFinish.getText().toString();

            secondNumberFinish = (TextView) findViewById(R.id.secondTextResult);
            second = secondNumberFinish.getText().toString();

            thirdNumberFinish = (TextView) findViewById(R.id.thirdTextResult);
            third = thirdNumberFinish.getText().toString();

            fourthNumberFinish = (TextView) findViewById(R.id.fourthTextResult);
            fourth = fourthNumberFinish.getText().toString();

            // The goNow names follow box order, not button position: goNowTL holds whatever number
            // sits in the first box.
            goNowTL = first;
            goNowTR = second;
            goNowBL = third;
            goNowBR = fourth;

            // If the three signs are not all placed yet, this shows 0; placing the last sign later
            // evaluates the board again.
            beforeTwentyFour(null);
        }
        // Grey marks the number as used; it is applied even when no box was free.
        findViewById(R.id.topLeftButton).setBackgroundColor(Color.LTGRAY);

    }

    /**
     * Same flow as boxOneChange, with the top-right number and its button.
     */
    public void boxTwoChange(View view) {

        // ---------------- This is to grab and set the first text result box ------------------//
        TextView firstNumberFinish = (TextView) findViewById(R.id.firstTextResult);
        String first = firstNumberFinish.getText().toString();

        TextView secondNumberFinish = (TextView) findViewById(R.id.secondTextResult);
        String second = secondNumberFinish.getText().toString();

        TextView thirdNumberFinish = (TextView) findViewById(R.id.thirdTextResult);
        String third = thirdNumberFinish.getText().toString();

        TextView fourthNumberFinish = (TextView) findViewById(R.id.fourthTextResult);
        String fourth = fourthNumberFinish.getText().toString();

        if (first.length() == 0) {
            firstNumberFinish.setText(topRightText);
            findViewById(R.id.topRightButton).setClickable(false);
        } else if (second.length() == 0) {
            secondNumberFinish.setText(topRightText);
            findViewById(R.id.topRightButton).setClickable(false);
        } else if (third.length() == 0) {
            thirdNumberFinish.setText(topRightText);
            findViewById(R.id.topRightButton).setClickable(false);
        } else if (fourth.length() == 0) {
            fourthNumberFinish.setText(topRightText);
            findViewById(R.id.topRightButton).setClickable(false);

            // If the field is full it will grab the 4 fields and save them to strings, so they can be
            // passed on to beforeTwentyFour to get all the calculations done
            firstNumberFinish = (TextView) findViewById(R.id.firstTextResult);
            first = firstNumberFinish.getText().toString();

            secondNumberFinish = (TextView) findViewById(R.id.secondTextResult);
            second = secondNumberFinish.getText().toString();

            thirdNumberFinish = (TextView) findViewById(R.id.thirdTextResult);
            third = thirdNumberFinish.getText().toString();

            fourthNumberFinish = (TextView) findViewById(R.id.fourthTextResult);
            fourth = fourthNumberFinish.getText().toString();

            goNowTL = first;
            goNowTR = second;
            goNowBL = third;
            goNowBR = fourth;

            beforeTwentyFour(null);
        }
        findViewById(R.id.topRightButton).setBackgroundColor(Color.LTGRAY);

    }

    /**
     * Same flow as boxOneChange, with the bottom-left number and its button.
     */
    public void boxThreeChange(View view) {

        // ---------------- This is to grab and set the first text result box ------------------//
        TextView firstNumberFinish = (TextView) findViewById(R.id.firstTextResult);
        String first = firstNumberFinish.getText().toString();

        TextView secondNumberFinish = (TextView) findViewById(R.id.secondTextResult);
        String second = secondNumberFinish.getText().toString();


        TextView thirdNumberFinish = (TextView) findViewById(R.id.thirdTextResult);
        String third = thirdNumberFinish.getText().toString();

        TextView fourthNumberFinish = (TextView) findViewById(R.id.fourthTextResult);
        String fourth = fourthNumberFinish.getText().toString();

        if (first.length() == 0) {
            firstNumberFinish.setText(bottomLeftText);
            findViewById(R.id.bottomLeftButton).setClickable(false);
        } else if (second.length() == 0) {
            secondNumberFinish.setText(bottomLeftText);
            findViewById(R.id.bottomLeftButton).setClickable(false);
        } else if (third.length() == 0) {
            thirdNumberFinish.setText(bottomLeftText);
            findViewById(R.id.bottomLeftButton).setClickable(false);
        } else if (fourth.length() == 0) {
            fourthNumberFinish.setText(bottomLeftText);
            findViewById(R.id.bottomLeftButton).setClickable(false);

            // If the field is full it will grab the 4 fields and save them to strings, so they can be
            // passed on to beforeTwentyFour to get all the calculations done
            firstNumberFinish = (TextView) findViewById(R.id.firstTextResult);
            first = firstNumberFinish.getText().toString();

            secondNumberFinish = (TextView) findViewById(R.id.secondTextResult);
            second = secondNumberFinish.getText().toString();

            thirdNumberFinish = (TextView) findViewById(R.id.thirdTextResult);
            third = thirdNumberFinish.getText().toString();

            fourthNumberFinish = (TextView) findViewById(R.id.fourthTextResult);
            fourth = fourthNumberFinish.getText().toString();

            goNowTL = first;
            goNowTR = second;
            goNowBL = third;
            goNowBR = fourth;

            beforeTwentyFour(null);
        }
        findViewById(R.id.bottomLeftButton).setBackgroundColor(Color.LTGRAY);

    }

    /**
     * Same flow as boxOneChange, with the bottom-right number and its button.
     */
    public void boxFourChange(View view) {

        // ---------------- This is to grab and set the first text result box ------------------//
        TextView firstNumberFinish = (TextView) findViewById(R.id.firstTextResult);
        String first = firstNumberFinish.getText().toString();

        TextView secondNumberFinish = (TextView) findViewById(R.id.secondTextResult);
        String second = secondNumberFinish.getText().toString();

        TextView thirdNumberFinish = (TextView) findViewById(R.id.thirdTextResult);
        String third = thirdNumberFinish.getText().toString();

        TextView fourthNumberFinish = (TextView) findViewById(R.id.fourthTextResult);
        String fourth = fourthNumberFinish.getText().toString();

        if (first.length() == 0) {
            firstNumberFinish.setText(bottomRightText);
            findViewById(R.id.bottomRightButton).setClickable(false);
        } else if (second.length() == 0) {
            secondNumberFinish.setText(bottomRightText);
            findViewById(R.id.bottomRightButton).setClickable(false);
        } else if (third.length() == 0) {
            thirdNumberFinish.setText(bottomRightText);
            findViewById(R.id.bottomRightButton).setClickable(false);
        } else if (fourth.length() == 0) {
            fourthNumberFinish.setText(bottomRightText);
            findViewById(R.id.bottomRightButton).setClickable(false);


            // If the field is full it will grab the 4 fields and save them to strings, so they can be
            // passed on to beforeTwentyFour to get all the calculations done
            firstNumberFinish = (TextView) findViewById(R.id.firstTextResult);
            first = firstNumberFinish.getText().toString();

            secondNumberFinish = (TextView) findViewById(R.id.secondTextResult);
            second = secondNumberFinish.getText().toString();

            thirdNumberFinish = (TextView) findViewById(R.id.thirdTextResult);
            third = thirdNumberFinish.getText().toString();

            fourthNumberFinish = (TextView) findViewById(R.id.fourthTextResult);
            fourth = fourthNumberFinish.getText().toString();

            goNowTL = first;
            goNowTR = second;
            goNowBL = third;
            goNowBR = fourth;

            beforeTwentyFour(null);
        }

        findViewById(R.id.bottomRightButton).setBackgroundColor(Color.LTGRAY);


    }

    //This will be the multiply symbol - 1st signs value
    public void mathOneChange(View view) {
        // Places * into the first empty sign slot; when all three are filled, nothing changes.
        TextView mathFirstChange = (TextView) findViewById(R.id.firstMathResult);
        String firstMathSpot = mathFirstChange.getText().toString();

        TextView mathSecondChange = (TextView) findViewById(R.id.secondMathResult);
        String secondMathSpot = mathSecondChange.getText().toString();

        TextView mathThirdChange = (TextView) findViewById(R.id.thirdMathResult);
        String thirdMathSpot = mathThirdChange.getText().toString();

        // Read to decide whether the board is complete once the third sign is placed.
        String fourthNumberSpot = ((TextView) findViewById(R.id.fourthTextResult)).getText().toString();

        if (firstMathSpot.length() == 0) {
            mathFirstChange.setText("*");
            // Read back from the view just written, so firstCalc always matches the text of the
            // slot. Interned, so beforeTwentyFour's == against the sign literals compares values.
            firstCalc = ((TextView) findViewById(R.id.firstMathResult)).getText().toString().intern();
        } else if (secondMathSpot.length() == 0) {
            mathSecondChange.setText("*");
            secondCalc = ((TextView) findViewById(R.id.secondMathResult)).getText().toString().intern();
        } else if (thirdMathSpot.length() == 0) {
            mathThirdChange.setText("*");
            thirdCalc = ((TextView) findViewById(R.id.thirdMathResult)).getText().toString().intern();
            // Evaluates only when the third sign and the fourth number are both in place.
            // Whichever of the two is placed last triggers the evaluation: the last number through
            // the box methods, the last sign here.
            if (fourthNumberSpot.length() != 0) {
                beforeTwentyFour(null);
            }

        }


    }

    //This will be the divide symbol - 1st signs value
    public void mathTwoChange(View view) {
        // Same flow as mathOneChange, placing / in the first empty sign slot.
        TextView mathFirstChange = (TextView) findViewById(R.id.firstMathResult);
        String firstMathSpot = mathFirstChange.getText().toString();

        TextView mathSecondChange = (TextView) findViewById(R.id.secondMathResult);
        String secondMathSpot = mathSecondChange.getText().toString();

        TextView mathThirdChange = (TextView) findViewById(R.id.thirdMathResult);
        String thirdMathSpot = mathThirdChange.getText().toString();

        String fourthNumberSpot = ((TextView) findViewById(R.id.fourthTextResult)).getText().toString();

        if (firstMathSpot.length() == 0) {
            mathFirstChange.setText("/");
            firstCalc = ((TextView) findViewById(R.id.firstMathResult)).getText().toString().intern();
        } else if (secondMathSpot.length() == 0) {
            mathSecondChange.setText("/");
            secondCalc = ((TextView) findViewById(R.id.secondMathResult)).getText().toString().intern();
        } else if (thirdMathSpot.length() == 0) {
            mathThirdChange.setText("/");
            thirdCalc = ((TextView) findViewById(R.id.thirdMathResult)).getText().toString().intern();
            if (fourthNumberSpot.length() != 0) {
                beforeTwentyFour(null);
            }

        }


    }

    //This will be the addition symbol - 1st signs value
    public void mathThreeChange(View view) {
        // Same flow as mathOneChange, placing + in the first empty sign slot.
        TextView mathFirstChange = (TextView) findViewById(R.id.firstMathResult);
        String firstMathSpot = mathFirstChange.getText().toString();

        TextView mathSecondChange = (TextView) findViewById(R.id.secondMathResult);
        String secondMathSpot = mathSecondChange.getText().toString();

        TextView mathThirdChange = (TextView) findViewById(R.id.thirdMathResult);
        String thirdMathSpot = mathThirdChange.getText().toString();

        String fourthNumberSpot = ((TextView) findViewById(R.id.fourthTextResult)).getText().toString();

        if (firstMathSpot.length() == 0) {
            mathFirstChange.setText("+");
            firstCalc = ((TextView) findViewById(R.id.firstMathResult)).getText().toString().intern();
        } else if (secondMathSpot.length() == 0) {
            mathSecondChange.setText("+");
            secondCalc = ((TextView) findViewById(R.id.secondMathResult)).getText().toString().intern();
        } else if (thirdMathSpot.length() == 0) {
            mathThirdChange.setText("+");
            thirdCalc = ((TextView) findViewById(R.id.thirdMathResult)).getText().toString().intern();
            if (fourthNumberSpot.length() != 0) {
                beforeTwentyFour(null);
            }

        }


    }

    //This will be the subtract symbol - 1st signs value
    public void mathFourChange(View view) {
        // Same flow as mathOneChange, placing - in the first empty sign slot.
        TextView mathFirstChange = (TextView) findViewById(R.id.firstMathResult);
        String firstMathSpot = mathFirstChange.getText().toString();

        TextView mathSecondChange = (TextView) findViewById(R.id.secondMathResult);
        String secondMathSpot = mathSecondChange.getText().toString();

        TextView mathThirdChange = (TextView) findViewById(R.id.thirdMathResult);
        String thirdMathSpot = mathThirdChange.getText().toString();

        String fourthNumberSpot = ((TextView) findViewById(R.id.fourthTextResult)).getText().toString();

        if (firstMathSpot.length() == 0) {
            mathFirstChange.setText("-");
            firstCalc = ((TextView) findViewById(R.id.firstMathResult)).getText().toString().intern();
        } else if (secondMathSpot.length() == 0) {
            mathSecondChange.setText("-");
            secondCalc = ((TextView) findViewById(R.id.secondMathResult)).getText().toString().intern();
        } else if (thirdMathSpot.length() == 0) {
            mathThirdChange.setText("-");
            thirdCalc = ((TextView) findViewById(R.id.thirdMathResult)).getText().toString().intern();
            if (fourthNumberSpot.length() != 0) {
                beforeTwentyFour(null);
            }

        }


    }

    /**
     * Empties every placed number and sign and re-enables the buttons, but keeps the drawn
     * numbers, the running clock and the scores, so the player can retry the same board.
     */
    public void resetNumbers(View view) {

        TextView wild1 = (TextView) findViewById(R.id.firstTextResult);
        TextView wild2 = (TextView) findViewById(R.id.secondTextResult);
        TextView wild3 = (TextView) findViewById(R.id.thirdTextResult);
        TextView wild4 = (TextView) findViewById(R.id.fourthTextResult);
        TextView sign1 = (TextView) findViewById(R.id.firstMathResult);
        TextView sign2 = (TextView) findViewById(R.id.secondMathResult);
        TextView sign3 = (TextView) findViewById(R.id.thirdMathResult);

        wild1.setText("");
        wild2.setText("");
        wild3.setText("");
        wild4.setText("");
        sign1.setText("");
        sign2.setText("");
        sign3.setText("");

        findViewById(R.id.topLeftButton).setClickable(true);
        findViewById(R.id.topRightButton).setClickable(true);
        findViewById(R.id.bottomLeftButton).setClickable(true);
        findViewById(R.id.bottomRightButton).setClickable(true);

        findViewById(R.id.multiplicationButton).setClickable(true);
        findViewById(R.id.divisionButton).setClickable(true);
        findViewById(R.id.additionButton).setClickable(true);
        findViewById(R.id.subtractButton).setClickable(true);

        TextView sumNumbersText = (TextView) findViewById(R.id.sumFinalText);
        sumNumbersText.setText("");

        // "" matches none of the sign literals in beforeTwentyFour, so a board re-evaluated before
        // all signs are placed again gives 0.
        firstCalc = "";
        secondCalc = "";
        thirdCalc = "";

        // Restores the colour of an unused number, replacing the grey set when the number was
        // placed.
        findViewById(R.id.topLeftButton).setBackgroundColor(Color.parseColor("#003366"));
        findViewById(R.id.topRightButton).setBackgroundColor(Color.parseColor("#003366"));
        findViewById(R.id.bottomLeftButton).setBackgroundColor(Color.parseColor("#003366"));
        findViewById(R.id.bottomRightButton).setBackgroundColor(Color.parseColor("#003366"));
    }

    // New Game will call the reset and textChanges to reset the board and generate new numbers
    public void newGame(View view) {
        // Clears the boxes before drawing so the new numbers never meet old box contents;
        // textChanges also restarts the clock. scoreFinal is left alone, so the total keeps adding
        // up.
        resetNumbers(null);
        textChanges(null);
        checkResult = 0;
        // Re-enables reset, which getToTwentyFour disabled on a win.
        findViewById(R.id.reset).setClickable(true);

    }

    public void mainMenu(View view) {
        // Starts HomeActivity without finishing this one.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    // Returns 1 if the four numbers in order, with some choice of signs, make 24 (normal precedence), else 0
    public int check24(View view) {
        /* A.A... */
        int count = 0;
        // Tries all 64 sign choices (4 x 4 x 4) with the numbers in drawn order, using Java
        // precedence, so * and / bind before + and -, and truncating integer division; the first
        // match sets the result to 1. Every divisor is a drawn value of at least 1. Because 7 / 2
        // is 3 here, 7 / 2 * 8 * 1 counts as 24.
        if (topLeftValue + topRightValue + bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue + bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue + bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue + bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* A.S... */
        else if (topLeftValue + topRightValue - bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue - bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue - bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue - bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* A.M... */
        else if (topLeftValue + topRightValue * bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue * bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue * bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue * bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* A.D... */
        else if (topLeftValue + topRightValue / bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue / bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue / bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue + topRightValue / bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* S.A... */
        else if (topLeftValue - topRightValue + bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue + bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue + bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue + bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* S.S... */
        else if (topLeftValue - topRightValue - bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue - bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue - bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue - bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* S.M... */
        else if (topLeftValue - topRightValue * bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue * bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue * bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue * bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* S.D... */
        else if (topLeftValue - topRightValue / bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue / bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue / bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue - topRightValue / bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* M.A... */
        else if (topLeftValue * topRightValue + bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue + bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue + bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue + bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* M.S... */
        else if (topLeftValue * topRightValue - bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue - bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue - bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue - bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* M.M... */
        else if (topLeftValue * topRightValue * bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue * bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue * bottomLeftValue * bottomRightValue == 24) {
            // Example: 1, 2, 3, 4 fails every earlier test and matches here, since 1 * 2 * 3 * 4
            // is 24.
            count = 1;
        } else if (topLeftValue * topRightValue * bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* M.D... */
        else if (topLeftValue * topRightValue / bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue / bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue / bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue * topRightValue / bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* D.A.... */
        else if (topLeftValue / topRightValue + bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue + bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue + bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue + bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* D.S.... */
        else if (topLeftValue / topRightValue - bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue - bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue - bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue - bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* D.M.... */
        else if (topLeftValue / topRightValue * bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue * bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue * bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue * bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }
        /* D.D.... */
        else if (topLeftValue / topRightValue / bottomLeftValue + bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue / bottomLeftValue - bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue / bottomLeftValue * bottomRightValue == 24) {
            count = 1;
        } else if (topLeftValue / topRightValue / bottomLeftValue / bottomRightValue == 24) {
            count = 1;
        }

        // Only 1 or 0 is ever returned; textChanges redraws on 0.
        return count;
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and then the home screen is started explicitly.
        super.onBackPressed();
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the clock, and every other post on this handler, with the screen.
        timerHandler.removeCallbacksAndMessages(null);
    }

}
