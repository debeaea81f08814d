/*
 * Runs one round of a number puzzle: four random numbers from 1 to the chosen difficulty must be
 * joined by three operators to reach a goal number. textChanges draws numbers and redraws until
 * check24 finds a mix of operators that reaches the goal. Four number-button handlers and four
 * operator-button handlers fill the result boxes in order and store the signs in shared fields.
 * Once the boxes are set, beforeTwentyFour evaluates the line strictly left to right, and
 * getToTwentyFour shows a popup on a match, may save stars for the level, or counts a miss.
 * resetNumbers clears one try, and newGame picks a fresh goal and numbers.
 */
package com.ralvilix.wyatt.game24;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Random;

/**
 * Game state lives in instance fields that the button handlers read and write in turn: the drawn
 * numbers and their strings, the placed numbers, the chosen signs, the goal and the miss count.
 * Every public method except getToTwentyFour takes a View so the layout can bind it, but internal
 * calls pass null and no method reads that argument.
 */
public class RandomDifficulty extends AppCompatActivity {

    private AdView mAdView;

    private static final String TAG = "MainActivity";

    /**
     * Upper bound for drawn numbers: textChanges draws each one from 1 to difficulty inclusive.
     */
    int difficulty;
    /**
     * Target the player must reach. onCreate sets it from the launching intent and newGame
     * replaces it with a random value; check24 tests draws against it and getToTwentyFour compares
     * each result with it.
     */
    int goal;
    /**
     * Only ever assigned, to 0, in newGame. check24 declares a local of the same name that shadows
     * this field, so its result never lands here.
     */
    int checkResult;
    /**
     * Count of evaluated results that missed the goal since the activity was created; neither
     * resetNumbers nor newGame clears it. It lowers the stars a win earns and, at 3, changes the
     * sum box background.
     */
    int failCount;
    /**
     * Signs picked for the three operator boxes, in box order. They start null, become interned
     * "*", "/", "+" or "-" in the math handlers, and resetNumbers sets them to "";
     * beforeTwentyFour treats anything other than the four signs as giving 0.
     */
    String firstCalc;
    String secondCalc;
    String thirdCalc;
    /**
     * Text of the four number boxes in the order the player filled them, copied when the fourth
     * box gets its number. beforeTwentyFour parses them, so the operands follow placement order,
     * not button position.
     */
    String goNowTL;
    String goNowTR;
    String goNowBL;
    String goNowBR;
    /**
     * String forms of the four drawn numbers, tied to the top-left, top-right, bottom-left and
     * bottom-right buttons in that order; each box handler writes its own string into the next
     * empty box.
     */
    String left;
    String middleLeft;
    String middleRight;
    String right;
    /**
     * Drawn numbers, each from 1 to difficulty. Because each is at least 1, none can be a zero
     * divisor in check24 or, once placed, in beforeTwentyFour.
     */
    int firstNumber;
    int secondNumber;
    int thirdNumber;
    int fourthNumber;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_random_difficulty);

        // The banner ad loads on its own; the game setup below doesn't wait for it.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        //setup number choices
        Intent intent = getIntent ();
        // Random.nextInt throws IllegalArgumentException for a bound below 1, so the launching
        // intent must carry a whatDifficulty of at least 1; the default 0 would make the
        // textChanges call below throw.
        difficulty = intent.getIntExtra("whatDifficulty", 0);

        //pick goal first: textChanges draws numbers that can reach it
        // A missing extra gives 0.
        goal = intent.getIntExtra("whatGoal", 0);

        //add 4 numbers
        textChanges(null);


        //set goal on screen
        TextView goalText = (TextView) findViewById(R.id.goalText);
        goalText.setText("\n" + goal);


    }

    /**
     * Returns the current goal; the View argument is not read.
     */
    public int mathGoal(View view) {
        return goal;
    }

    /**
     * Shows the popup_menu layout centred over the main layout; getToTwentyFour calls it with null
     * when a result equals the goal. A touch anywhere on the popup's content dismisses it.
     */
    public void onButtonShowPopupWindowClick(View view) {

        // get a reference to the already created main layout
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.activity_main_layout);

        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater)
                getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popupView = inflater.inflate(R.layout.popup_menu, null);

        // create the popup window
        int width = LinearLayout.LayoutParams.MATCH_PARENT;
        int height = LinearLayout.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        // Passing true as focusable lets the popup take input focus while it is shown.
        final PopupWindow popupWindow = new PopupWindow(popupView, width, height, focusable);

        // show the popup window
        // which view you pass in doesn't matter, it is only used for the window token
        popupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);

        // dismiss the popup window when touched
        popupView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                // Returning true consumes the touch, so it goes no further once the popup is
                // dismissed.
                return true;
            }
        });

    }


    /**
     * Takes the value beforeTwentyFour computed and acts on it: a match opens the popup and may
     * save stars, a miss raises failCount, and in either case the value is written into the sum
     * box. It runs on every evaluation, including those where an unset sign made the value 0.
     */
    public void getToTwentyFour(int currentResult) {
        TextView sumTextFinal = (TextView) findViewById(R.id.sumFinalText);
        //this will check if you have reached the goal
        if (currentResult == goal) {
            onButtonShowPopupWindowClick(null);
            // The level's own goal earns 3 stars less one a miss. Each level keeps its best, and
            // numberOfStars holds the sum of the bests, shown on the home screen out of 27.
            if (goal == getIntent().getIntExtra("whatGoal", 0)) {
                // Stars are stored per level under a key built from whatLevel: level 4 gives
                // levelStars4, and a missing extra gives levelStars0.
                String levelKey = "levelStars" + getIntent().getIntExtra("whatLevel", 0);
                SharedPreferences sh = getSharedPreferences("MyPREFERENCES", MODE_PRIVATE);
                // failCount counts the misses before this match: no misses give 3 stars, two give
                // 1, and three or more give 0 or less.
                int stars = 3 - failCount;
                int best = sh.getInt(levelKey, 0);
                // Only an improvement is written. numberOfStars grows by the gain, not by the new
                // count: a best of 1 and a result of 3 stars add 2. Since best defaults to 0,
                // results of 0 or fewer stars never write anything.
                if (stars > best) {
                    sh.edit().putInt(levelKey, stars)
                            .putInt("numberOfStars", sh.getInt("numberOfStars", 0) + stars - best).apply();
                }
            }
        }

        if (currentResult != goal) {
            // Each evaluation that differs from goal counts here, whether the fourth number or the
            // third sign triggered it.
            failCount++;
            if (failCount == 3) {
                // Fires only at exactly 3 misses, so the background changes once and later misses
                // skip it.
                sumTextFinal.setBackgroundColor(Color.TRANSPARENT);
            }
        }

        // Shown after the checks, so the sum box always ends with the latest value, match or not.
        String total = currentResult + "";
        sumTextFinal.setText(total);
    }


    /**
     * Evaluates the filled line: it parses the goNow strings, then applies firstCalc, secondCalc
     * and thirdCalc one after another with no operator precedence, and hands the value to
     * getToTwentyFour. Each innermost branch is one of the 64 sign combinations.
     */
    public void beforeTwentyFour (View view) {

        int total = 0;
        int secondBox = 0;
        int thirdBox = 0;
        int fourthBox = 0;

        //just a list of the text on the buttons
        //Grab the buttons
        total = Integer.parseInt(goNowTL);
        // These strings come from boxes that the box handlers fill in order, so each holds a
        // placed number's digits by the time the fourth box is filled and this method runs.
        secondBox = Integer.parseInt(goNowTR);
        thirdBox = Integer.parseInt(goNowBL);
        fourthBox = Integer.parseInt(goNowBR);


        //the four if loops look at the first equation and decide how to treat it
        //an unknown operator anywhere gives 0
        if (firstCalc == "*") {
            // Signs apply strictly left to right on a running total: 2 + 3 * 4 - 1 gives 2 + 3 =
            // 5, then 20, then 19, not the 13 that Java precedence would give.
            total = (total * secondBox);
            if (secondCalc == "*") {
                total = (total * thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    // Integer division truncates toward zero: a running total of 7 divided by 2
                    // gives 3, and the remainder is dropped before the next step.
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    // A third sign that isn't one of the four, such as null or "" before a sign is
                    // chosen, gives 0 for the whole line instead of a partial total.
                    total = 0;
                }

            }
            else if (secondCalc == "/") {
                total = (total / thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "+") {
                total = (total + thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "-") {
                total = (total - thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else {
                // An unrecognized second sign likewise throws away the first step and gives 0.
                total = 0;
            }
        }
        else if (firstCalc == "/") {
            // Every divisor here is a placed number, which textChanges draws as at least 1, so
            // division by zero can't occur.
            total = (total / secondBox);
            if (secondCalc == "*") {
                total = (total * thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "/") {
                total = (total / thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "+") {
                total = (total + thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "-") {
                total = (total - thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else {
                total = 0;
            }
        }
        else if (firstCalc == "+") {
            total = (total + secondBox);
            if (secondCalc == "*") {
                total = (total * thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "/") {
                total = (total / thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "+") {
                total = (total + thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "-") {
                total = (total - thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else {
                total = 0;
            }
        }
        else if (firstCalc == "-") {
            total = (total - secondBox);
            if (secondCalc == "*") {
                total = (total * thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "/") {
                total = (total / thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "+") {
                total = (total + thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else if (secondCalc == "-") {
                total = (total - thirdBox);
                if (thirdCalc == "*") {
                    total = (total * fourthBox);
                }
                else if (thirdCalc == "/") {
                    total = (total / fourthBox);
                }
                else if (thirdCalc =="+") {
                    total = (total + fourthBox);
                }
                else if (thirdCalc == "-"){
                    total = (total - fourthBox);
                }
                else {
                    total = 0;
                }

            }
            else {
                total = 0;
            }
        }
        else {
            // firstCalc is null before any sign is placed and "" after resetNumbers; either case
            // lands here with 0.
            total = 0;
        }


        // The value is passed on even when an unset sign made it 0, so it still shows in the sum
        // box and counts as a miss unless goal is 0.
        getToTwentyFour (total);

    }


    /**
     * Draws four numbers, keeps the draw only if check24 reports the goal reachable, and shows the
     * kept numbers on the four buttons. goal must be set first, because check24 reads it.
     */
    public void textChanges (View view) {

        Random rand = new Random(); //instance of random class

        // nextInt(difficulty) gives 0 to difficulty - 1, so adding 1 yields 1 to difficulty; with
        // a difficulty of 9, each number is 1 to 9.
        firstNumber = rand.nextInt(difficulty) + 1;
        secondNumber = rand.nextInt(difficulty) + 1;
        thirdNumber = rand.nextInt(difficulty) + 1;
        fourthNumber = rand.nextInt(difficulty) + 1;

        //turn ints to strings
        left = String.valueOf(firstNumber);
        middleLeft = String.valueOf(secondNumber);
        middleRight = String.valueOf(thirdNumber);
        right = String.valueOf(fourthNumber);

        //make sure the goal can be reached, and reset if not
        if (check24(null) != 1) {
            // A failed draw is retried by a nested call, which overwrites the shared number and
            // string fields. When that call returns, this outer call goes on to the button updates
            // below using those fields, so every frame shows the draw that passed. Each retry
            // nests one call deeper until a draw passes.
            textChanges(null);
        }

        //change number on button to ints that are made
        Button b = (Button)findViewById(R.id.topLeftButton);
        // The button text comes from the int fields, which match the string fields because both
        // were set by the same passing draw.
        b.setText(String.valueOf(firstNumber));

        Button b2 = (Button)findViewById(R.id.topRightButton);
        b2.setText(String.valueOf(secondNumber));

        Button b3 = (Button)findViewById(R.id.bottomLeftButton);
        b3.setText(String.valueOf(thirdNumber));

        Button b4 = (Button)findViewById(R.id.bottomRightButton);
        b4.setText(String.valueOf(fourthNumber));


    }

    /**
     * Handler for the top-left number button. It writes left into the first empty one of the four
     * number boxes and stops that button taking more taps until resetNumbers runs. When the box it
     * fills is the fourth, it copies the four boxes into the goNow fields and evaluates the line.
     */
    public void boxOneChange (View view) {

        //just a list of the text on the boxes
        TextView t1 = (TextView) findViewById(R.id.firstTextResult);
        String tl = t1.getText().toString();
        TextView t2 = (TextView) findViewById(R.id.secondTextResult);
        String t1t2 = t2.getText().toString();
        TextView t3 = (TextView) findViewById(R.id.thirdTextResult);
        String t1t2t3 = t3.getText().toString();
        TextView t4 = (TextView) findViewById(R.id.fourthTextResult);
        String t1t2t3t4 = t4.getText().toString();

        //a series of 4 if loops checking for empty boxes
        //changing the box to the number and disabling that button
        //once box four is filled, it grabs the text value and moves
        //to a new step
        if (tl.length()==0) {
            // Boxes fill strictly in order, and the chain stops at the first empty one, so one tap
            // fills exactly one box.
            t1.setText(left);
            View topLeftButton = findViewById(R.id.topLeftButton);
            topLeftButton.setClickable(false);
        }
        else if (t1t2.length()==0) {
            //changes box from X to number
            t2.setText(left);
            View topLeftButton = findViewById(R.id.topLeftButton);
            topLeftButton.setClickable(false);
        }
        else if (t1t2t3.length()==0) {
            t3.setText(left);
            View topLeftButton = findViewById(R.id.topLeftButton);
            topLeftButton.setClickable(false);
        }
        else if (t1t2t3t4.length()==0) {
            // Reached only when boxes one to three already hold numbers, so filling this box
            // completes the line.
            t4.setText(left);
            View topLeftButton = findViewById(R.id.topLeftButton);
            topLeftButton.setClickable(false);


            //need a running version of var t4 text
            t4 = (TextView) findViewById(R.id.fourthTextResult);
            // The string read before setText was empty, so the box is read again to get the number
            // just written.
            String t1t2t3t4final = t4.getText().toString();

            // The goNow fields take the boxes in placement order, so beforeTwentyFour's operands
            // follow the order in which the player tapped the buttons.
            goNowTL = tl;
            goNowTR = t1t2;
            goNowBL = t1t2t3;
            goNowBR = t1t2t3t4final;
            // Evaluates right away even if some operator boxes are still empty; those unset signs
            // then make the result 0.
            beforeTwentyFour(null);

        }
        View tlC = findViewById(R.id.topLeftButton);
        // The grey background is set after the chain whether or not a box was filled, which marks
        // the number as used.
        tlC.setBackgroundColor(Color.LTGRAY );

    }


    /**
     * Same flow as boxOneChange, for the top-right button, placing middleLeft.
     */
    public void boxTwoChange(View view) {

        //just a list of the text on the boxes
        TextView t1 = (TextView) findViewById(R.id.firstTextResult);
        String tl = t1.getText().toString();
        TextView t2 = (TextView) findViewById(R.id.secondTextResult);
        String t1t2 = t2.getText().toString();
        TextView t3 = (TextView) findViewById(R.id.thirdTextResult);
        String t1t2t3 = t3.getText().toString();
        TextView t4 = (TextView) findViewById(R.id.fourthTextResult);
        String t1t2t3t4 = t4.getText().toString();

        //a series of 4 if loops checking for empty boxes
        //changing the box to the number and disabling that button
        //once box four is filled, it grabs the text value and moves
        //to a new step
        if (tl.length()==0) {
            t1.setText(middleLeft);
            View topRightButton = findViewById(R.id.topRightButton);
            topRightButton.setClickable(false);
        }
        else if (t1t2.length()==0) {
            //changes box from X to number
            t2.setText(middleLeft);
            View topRightButton = findViewById(R.id.topRightButton);
            topRightButton.setClickable(false);
        }
        else if (t1t2t3.length()==0) {
            t3.setText(middleLeft);
            View topRightButton = findViewById(R.id.topRightButton);
            topRightButton.setClickable(false);
        }
        else if (t1t2t3t4.length()==0) {
            t4.setText(middleLeft);
            View topRightButton = findViewById(R.id.topRightButton);
            topRightButton.setClickable(false);

            //need a running version of var t4 text
            t4 = (TextView) findViewById(R.id.fourthTextResult);
            // The earlier copy of the fourth box was empty, so it is read again for the number
            // just placed.
            String t1t2t3t4final = t4.getText().toString();

            goNowTL = tl;
            goNowTR = t1t2;
            goNowBL = t1t2t3;
            goNowBR = t1t2t3t4final;
            beforeTwentyFour(null);

        }
        View trC = findViewById(R.id.topRightButton);
        trC.setBackgroundColor(Color.LTGRAY );

    }

    /**
     * Same flow as boxOneChange, for the bottom-left button, placing middleRight.
     */
    public void boxThreeChange(View view) {

        //just a list of the text on the boxes
        TextView t1 = (TextView) findViewById(R.id.firstTextResult);
        String tl = t1.getText().toString();
        TextView t2 = (TextView) findViewById(R.id.secondTextResult);
        String t1t2 = t2.getText().toString();
        TextView t3 = (TextView) findViewById(R.id.thirdTextResult);
        String t1t2t3 = t3.getText().toString();
        TextView t4 = (TextView) findViewById(R.id.fourthTextResult);
        String t1t2t3t4 = t4.getText().toString();

        //a series of 4 if loops checking for empty boxes
        //changing the box to the number and disabling that button
        //once box four is filled, it grabs the text value and moves
        //to a new step
        if (tl.length()==0) {
            t1.setText(middleRight);
            View bottomLeftButton = findViewById(R.id.bottomLeftButton);
            bottomLeftButton.setClickable(false);
        }
        else if (t1t2.length()==0) {
            //changes box from X to number
            t2.setText(middleRight);
            View bottomLeftButton = findViewById(R.id.bottomLeftButton);
            bottomLeftButton.setClickable(false);
        }
        else if (t1t2t3.length()==0) {
            t3.setText(middleRight);
            View bottomLeftButton = findViewById(R.id.bottomLeftButton);
            bottomLeftButton.setClickable(false);
        }
        else if (t1t2t3t4.length()==0) {
            t4.setText(middleRight);
            View bottomLeftButton = findViewById(R.id.bottomLeftButton);
            bottomLeftButton.setClickable(false);


            //need a running version of var t4 text
            t4 = (TextView) findViewById(R.id.fourthTextResult);
            String t1t2t3t4final = t4.getText().toString();

            goNowTL = tl;
            goNowTR = t1t2;
            goNowBL = t1t2t3;
            goNowBR = t1t2t3t4final;
            // Completing the line from this button evaluates it, just as the other three box
            // handlers do.
            beforeTwentyFour(null);

        }
        View blC = findViewById(R.id.bottomLeftButton);
        blC.setBackgroundColor(Color.LTGRAY );

    }

    /**
     * Same flow as boxOneChange, for the bottom-right button, placing right.
     */
    public void boxFourChange(View view) {

        //just a list of the text on the boxes
        TextView t1 = (TextView) findViewById(R.id.firstTextResult);
        String tl = t1.getText().toString();
        TextView t2 = (TextView) findViewById(R.id.secondTextResult);
        String t1t2 = t2.getText().toString();
        TextView t3 = (TextView) findViewById(R.id.thirdTextResult);
        String t1t2t3 = t3.getText().toString();
        TextView t4 = (TextView) findViewById(R.id.fourthTextResult);
        String t1t2t3t4 = t4.getText().toString();

        //a series of 4 if loops checking for empty boxes
        //changing the box to the number and disabling that button
        //once box four is filled, it grabs the text value and moves
        //to a new step
        if (tl.length()==0) {
            t1.setText(right);
            View bottomRightButton = findViewById(R.id.bottomRightButton);
            bottomRightButton.setClickable(false);
        }
        else if (t1t2.length()==0) {
            //changes box from X to number
            t2.setText(right);
            View bottomRightButton = findViewById(R.id.bottomRightButton);
            bottomRightButton.setClickable(false);
        }
        else if (t1t2t3.length()==0) {
            t3.setText(right);
            View bottomRightButton = findViewById(R.id.bottomRightButton);
            bottomRightButton.setClickable(false);
        }
        else if (t1t2t3t4.length()==0) {
            t4.setText(right);
            View bottomRightButton = findViewById(R.id.bottomRightButton);
            bottomRightButton.setClickable(false);


            //need a running version of var t4 text
            t4 = (TextView) findViewById(R.id.fourthTextResult);
            String t1t2t3t4final = t4.getText().toString();

            goNowTL = tl;
            goNowTR = t1t2;
            goNowBL = t1t2t3;
            goNowBR = t1t2t3t4final;
            // Any operator box still empty at this point makes the evaluated value 0.
            beforeTwentyFour(null);

        }
        View brC = findViewById(R.id.bottomRightButton);
        brC.setBackgroundColor(Color.LTGRAY );

    }


    /**
     * Handler for the multiplication button. It puts "*" into the first empty one of the three
     * operator boxes and stores it in the matching calc field. The button stays clickable, so a
     * sign can be used more than once; once all three boxes hold signs, further taps do nothing.
     */
    public void mathOneChange(View view) {

        //list of all boxes text
        TextView m1 = (TextView) findViewById(R.id.firstMathResult);
        String ml = m1.getText().toString();
        TextView m2 = (TextView) findViewById(R.id.secondMathResult);
        String m1m2 = m2.getText().toString();
        TextView m3 = (TextView) findViewById(R.id.thirdMathResult);
        String m1m2m3 = m3.getText().toString();
        TextView t4 = (TextView) findViewById(R.id.fourthTextResult);
        String t1t2t3t4 = t4.getText().toString();

        if (ml.length()==0) {
            m1.setText("*");
            // Read back from the view, so the field holds exactly the text shown in the box.
            // Interned, so beforeTwentyFour's == against the sign literals compares values.
            firstCalc = ((TextView) findViewById(R.id.firstMathResult)).getText().toString().intern();
        }
        else if (m1m2.length()==0) {
            // Goes to the second box only when the first already holds a sign, so signs land in
            // tap order.
            m2.setText("*");
            secondCalc = ((TextView) findViewById(R.id.secondMathResult)).getText().toString().intern();
        }
        else if (m1m2m3.length()==0) {
            m3.setText("*");
            thirdCalc = ((TextView) findViewById(R.id.thirdMathResult)).getText().toString().intern();
            // Placing the third sign evaluates only if the fourth number box is filled, which
            // means all four numbers are placed; otherwise the fourth number's handler evaluates
            // later.
            if (t1t2t3t4.length()!=0) {
                beforeTwentyFour(null);
            }
        }
    }

    /**
     * Same flow as mathOneChange, placing "/".
     */
    public void mathTwoChange(View view) {

        //list of all boxes text
        TextView m1 = (TextView) findViewById(R.id.firstMathResult);
        String ml = m1.getText().toString();
        TextView m2 = (TextView) findViewById(R.id.secondMathResult);
        String m1m2 = m2.getText().toString();
        TextView m3 = (TextView) findViewById(R.id.thirdMathResult);
        String m1m2m3 = m3.getText().toString();
        TextView t4 = (TextView) findViewById(R.id.fourthTextResult);
        String t1t2t3t4 = t4.getText().toString();

        if (ml.length()==0) {
            m1.setText("/");
            firstCalc = ((TextView) findViewById(R.id.firstMathResult)).getText().toString().intern();
        }
        else if (m1m2.length()==0) {
            m2.setText("/");
            secondCalc = ((TextView) findViewById(R.id.secondMathResult)).getText().toString().intern();
        }
        else if (m1m2m3.length()==0) {
            m3.setText("/");
            thirdCalc = ((TextView) findViewById(R.id.thirdMathResult)).getText().toString().intern();
            // The goNow fields were copied when the fourth number was placed, so this evaluation
            // reuses them with the now complete signs.
            if (t1t2t3t4.length()!=0) {
                beforeTwentyFour(null);
            }
        }
    }

    /**
     * Same flow as mathOneChange, placing "+".
     */
    public void mathThreeChange(View view) {

        //list of all boxes text
        TextView m1 = (TextView) findViewById(R.id.firstMathResult);
        String ml = m1.getText().toString();
        TextView m2 = (TextView) findViewById(R.id.secondMathResult);
        String m1m2 = m2.getText().toString();
        TextView m3 = (TextView) findViewById(R.id.thirdMathResult);
        String m1m2m3 = m3.getText().toString();
        TextView t4 = (TextView) findViewById(R.id.fourthTextResult);
        String t1t2t3t4 = t4.getText().toString();

        if (ml.length()==0) {
            m1.setText("+");
            firstCalc = ((TextView) findViewById(R.id.firstMathResult)).getText().toString().intern();
        }
        else if (m1m2.length()==0) {
            m2.setText("+");
            secondCalc = ((TextView) findViewById(R.id.secondMathResult)).getText().toString().intern();
        }
        else if (m1m2m3.length()==0) {
            m3.setText("+");
            thirdCalc = ((TextView) findViewById(R.id.thirdMathResult)).getText().toString().intern();
            if (t1t2t3t4.length()!=0) {
                beforeTwentyFour(null);
            }
        }

    }

    /**
     * Same flow as mathOneChange, placing "-".
     */
    public void mathFourChange(View view) {

        //list of all boxes text
        TextView m1 = (TextView) findViewById(R.id.firstMathResult);
        String ml = m1.getText().toString();
        TextView m2 = (TextView) findViewById(R.id.secondMathResult);
        String m1m2 = m2.getText().toString();
        TextView m3 = (TextView) findViewById(R.id.thirdMathResult);
        String m1m2m3 = m3.getText().toString();
        TextView t4 = (TextView) findViewById(R.id.fourthTextResult);
        String t1t2t3t4 = t4.getText().toString();

        if (ml.length()==0) {
            m1.setText("-");
            firstCalc = ((TextView) findViewById(R.id.firstMathResult)).getText().toString().intern();
        }
        else if (m1m2.length()==0) {
            m2.setText("-");
            secondCalc = ((TextView) findViewById(R.id.secondMathResult)).getText().toString().intern();
        }
        else if (m1m2m3.length()==0) {
            m3.setText("-");
            thirdCalc = ((TextView) findViewById(R.id.thirdMathResult)).getText().toString().intern();
            // Nothing is evaluated when the third sign comes before the fourth number; the fourth
            // number's handler evaluates instead.
            if (t1t2t3t4.length()!=0) {
                beforeTwentyFour(null);
            }
        }


    }

    //resets all variables to blank
    public void resetNumbers(View view) {

        // Clears one try without changing the goal or the drawn numbers: the boxes and the sum are
        // emptied, the buttons are made clickable and recoloured, and the sign fields are blanked.
        // failCount, the goNow fields and the sum box background stay as they are.
        TextView t1 = (TextView) findViewById(R.id.firstTextResult);
        TextView t2 = (TextView) findViewById(R.id.secondTextResult);
        TextView t3 = (TextView) findViewById(R.id.thirdTextResult);
        TextView t4 = (TextView) findViewById(R.id.fourthTextResult);
        TextView m1 = (TextView) findViewById(R.id.firstMathResult);
        TextView m2 = (TextView) findViewById(R.id.secondMathResult);
        TextView m3 = (TextView) findViewById(R.id.thirdMathResult);
        t1.setText("");
        t2.setText("");
        t3.setText("");
        t4.setText("");
        m1.setText("");
        m2.setText("");
        m3.setText("");

        View tlB = findViewById(R.id.topLeftButton);
        // Re-enables the number buttons that the box handlers disabled; the operator buttons are
        // set clickable as well.
        tlB.setClickable(true);
        View trB = findViewById(R.id.topRightButton);
        trB.setClickable(true);
        View blB = findViewById(R.id.bottomLeftButton);
        blB.setClickable(true);
        View brB = findViewById(R.id.bottomRightButton);
        brB.setClickable(true);
        View miB = findViewById(R.id.multiplicationButton);
        miB.setClickable(true);
        View diB = findViewById(R.id.divisionButton);
        diB.setClickable(true);
        View adB = findViewById(R.id.additionButton);
        adB.setClickable(true);
        View suB = findViewById(R.id.subtractButton);
        suB.setClickable(true);

        TextView sumText = (TextView) findViewById(R.id.sumFinalText);
        sumText.setText("");

        // Blank signs make beforeTwentyFour give 0 until new signs are chosen, rather than reusing
        // the last try's operators. The "" literal is interned, so the == checks there treat it as
        // no sign.
        firstCalc = "";
        secondCalc = "";
        thirdCalc = "";

        View tlBC = findViewById(R.id.topLeftButton);
        // Restores the colour that the box handlers replaced with grey.
        tlBC.setBackgroundColor(Color.parseColor("#003366"));
        View trBC = findViewById(R.id.topRightButton);
        trBC.setBackgroundColor(Color.parseColor("#003366"));
        View blBC = findViewById(R.id.bottomLeftButton);
        blBC.setBackgroundColor(Color.parseColor("#003366"));
        View brBC = findViewById(R.id.bottomRightButton);
        brBC.setBackgroundColor(Color.parseColor("#003366"));

    }

    //resets the numbers, picks a new goal, then draws numbers that can reach it
    public void newGame (View view) {

        // Clears the current try first, so no leftover box or sign mixes with the new numbers.
        resetNumbers (null);
        checkResult = 0;
        Random rand = new Random();
        // nextInt(68) gives 0 to 67, so goal is 11 to 78.
        goal = rand.nextInt(68) + 11;
        // Drawn after goal is set, because check24 tests the draw against the new goal.
        textChanges (null);
        TextView goalText = (TextView) findViewById(R.id.goalText);
        goalText.setText("\n" + goal );
    }

    public void mainMenu (View view) {
        // Opens HomeActivity over this one; this activity isn't finished here, so it stays on the
        // back stack.
        Intent intent = new Intent (this, HomeActivity.class);
        startActivity(intent);
    }

    //this checks possible scenerios and tells if you can get to the goal
    public int check24 (View view) {
        /*
         * addition if statements are first
         */

        int checkResult = 0;
        // Tries all 64 ways to put *, /, + and - between the four numbers in drawn order, and
        // returns 1 if any of them equals goal, else 0. Unlike beforeTwentyFour, each expression
        // uses Java precedence and integer division, so * and / bind before + and -. The local
        // checkResult shadows the field of the same name.
        int base = goal;

        //addition
        if (firstNumber + secondNumber + thirdNumber + fourthNumber == base) {
            // Drawing 2, 3, 4 and 1 with a goal of 10 passes here, since 2 + 3 + 4 + 1 = 10.
            checkResult = 1;
        }
        if (firstNumber + secondNumber + thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber + secondNumber + thirdNumber * fourthNumber == base) {
            // Precedence applies: 1 + 2 + 3 * 4 is 1 + 2 + 12 = 15.
            checkResult = 1;
        }
        if (firstNumber + secondNumber + thirdNumber / fourthNumber == base) {
            // thirdNumber / fourthNumber truncates: with 5 and 2 it is 2, so 1 + 1 + 5 / 2 is 4.
            checkResult = 1;
        }

        //subtraction with addition
        if (firstNumber + secondNumber - thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber + secondNumber - thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber + secondNumber - thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber + secondNumber - thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }

        //multiplication with addition
        if (firstNumber + secondNumber * thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber + secondNumber * thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber + secondNumber * thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber + secondNumber * thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }

        //division with addition
        if (firstNumber + secondNumber / thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber + secondNumber / thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber + secondNumber / thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber + secondNumber / thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }


        /*
         * subtraction if statements are second
         */

        //addition with subtraction
        if (firstNumber - secondNumber + thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber + thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber + thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber + thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }

        //subtraction
        if (firstNumber - secondNumber - thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber - thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber - thirdNumber * fourthNumber == base) {
            // Values can be negative, as in 1 - 2 - 3 * 4 = -13; such a value passes only for a
            // negative goal.
            checkResult = 1;
        }
        if (firstNumber - secondNumber - thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }

        //multiplication with subtraction
        if (firstNumber - secondNumber * thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber * thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber * thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber * thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }

        //division with subtraction
        if (firstNumber - secondNumber / thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber / thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber / thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber - secondNumber / thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }



        /*
         * multiplication if statements are third
         */

        //addition with multiplication
        if (firstNumber * secondNumber + thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber + thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber + thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber + thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }

        //subtraction with multiplication
        if (firstNumber * secondNumber - thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber - thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber - thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber - thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }

        //multiplication
        if (firstNumber * secondNumber * thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber * thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        // The largest value any test can reach is difficulty to the fourth power; with a
        // difficulty of 9 that is 6561, well within int.
        if (firstNumber * secondNumber * thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber * thirdNumber / fourthNumber == base) {
            // The division comes after the product: 2 * 3 * 4 / 5 is 24 / 5 = 4.
            checkResult = 1;
        }

        //division with multiplication
        if (firstNumber * secondNumber / thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber / thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber / thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber * secondNumber / thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }


        /*
         * division if statements are last
         */

        //addition with division
        if (firstNumber / secondNumber + thirdNumber + fourthNumber == base) {
            // firstNumber / secondNumber is 0 whenever the first number is smaller, as in 3 / 5 =
            // 0, so these tests then depend only on the last two numbers.
            checkResult = 1;
        }
        if (firstNumber / secondNumber + thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber + thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber + thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }

        //subtraction with division
        if (firstNumber / secondNumber - thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber - thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber - thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber - thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }

        //multiplication with division
        if (firstNumber / secondNumber * thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber * thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber * thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber * thirdNumber / fourthNumber == base) {
            checkResult = 1;
        }

        //division
        if (firstNumber / secondNumber / thirdNumber + fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber / thirdNumber - fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber / thirdNumber * fourthNumber == base) {
            checkResult = 1;
        }
        if (firstNumber / secondNumber / thirdNumber / fourthNumber == base) {
            // For 8, 2, 2 and 2 this gives 8 / 2 / 2 / 2 = 1.
            checkResult = 1;
        }


        // Every test runs even after a match, but a match only ever sets 1, so the order of the
        // tests doesn't change the result.
        return checkResult;
    }

}
