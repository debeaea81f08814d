/*
 * Home screen that reads saved best scores and a star total from the "MyPREFERENCES" preferences
 * file, shows them, and starts the game, level-select and score-attack screens with a
 * "whatDifficulty" extra. onCreate finds every view, wires the click listeners, and builds the
 * settings popup and a looping music player; the lifecycle methods then pause, restart and release
 * that player. The popup, opened from the menu image, holds a music switch whose state is written
 * back to the same file and a reset button that asks for confirmation before wiping that file and
 * zeroing the shown scores.
 */
package com.ralvilix.wyatt.game24;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

public class HomeActivity extends AppCompatActivity {
    private LayoutInflater inflater;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    SharedPreferences sh;
    MediaPlayer mediaPlayer;
    Button easyButton, mediumButton, hardButton, challengeButton, scoreAttackButton;
    ImageView challengesView, easyActivity, scoreAttackView, mediumActivity, hardActivity, menuView, easyMedal,
            mediumMedal, hardMedal;
    /**
     * The difficulty values are sent unchanged as the "whatDifficulty" extra: easy 6, medium 9,
     * hard 13. The best-score fields are filled once in onCreate and are not reread when the
     * screen resumes.
     */
    int easyHighScore, mediumHighScore, hardHighScore, scoreAttackHighScore,
            easyDifficulty = 6, mediumDifficulty = 9, hardDifficulty = 13;

    TextView easyScoreView, mediumScoreView, hardScoreView, scoreAttackScoreView,
            numberOfStarsView;
    /**
     * Settings popup content and window, created once in onCreate and reused each time the menu
     * image is tapped.
     */
    private View menuPopUp;
    private PopupWindow popUpWindow;

    RatingBar ratingBar;
    Switch popUpMusicSwitch;
    Button popUpResetScore;

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Both handles open the same "MyPREFERENCES" file; sh is used for reads and for the reset,
        // editor for the music flags.
        sharedpreferences = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        sh = getSharedPreferences("MyPREFERENCES", Context.MODE_APPEND);
        editor = sharedpreferences.edit();

        inflater = (LayoutInflater) getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The popup window is built non-focusable here and made focusable only when attackPopUp
        // shows it.
        menuPopUp = LayoutInflater.from(this).inflate(R.layout.popup_setting, null);
        popUpWindow = new PopupWindow(menuPopUp, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, false);

        numberOfStarsView = (TextView) findViewById(R.id.numberOfStars);

        easyScoreView = (TextView) findViewById(R.id.easyScoreView);
        mediumScoreView = (TextView) findViewById(R.id.mediumScoreView);
        hardScoreView = (TextView) findViewById(R.id.hardScoreView);

        scoreAttackScoreView = (TextView) findViewById(R.id.scoreAttackScoreView);

        ratingBar = (RatingBar) findViewById(R.id.ratingBar2);

        easyActivity = (ImageView) findViewById(R.id.easyActivityView);
        scoreAttackView = (ImageView) findViewById(R.id.scoreAttackView);
        mediumActivity = (ImageView) findViewById(R.id.mediumActivityView);
        hardActivity = (ImageView) findViewById(R.id.hardActivityView);

        challengesView = (ImageView) findViewById(R.id.challengesView);

        menuView = (ImageView) findViewById(R.id.menuView);
        popUpMusicSwitch = (Switch) menuPopUp.findViewById(R.id.popUpMenuMusic);
        popUpResetScore = (Button) menuPopUp.findViewById(R.id.popUpMenuReset);

        // Each key defaults to 0 when absent, as on first launch or after a reset.
        easyHighScore = sh.getInt("easyScore", 0);
        mediumHighScore = sh.getInt("mediumScore", 0);
        hardHighScore = sh.getInt("hardScore", 0);
        scoreAttackHighScore = sh.getInt("bestScore", 0);

        // ImageView arguments resolve to the View overload of gameClicked; each listener captures
        // its own difficulty value.
        gameClicked(easyActivity, easyDifficulty);
        gameClicked(mediumActivity, mediumDifficulty);
        gameClicked(hardActivity, hardDifficulty);

        menuClicked();

        challengesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Level select always receives the easy difficulty value, 6.
                Intent intent = new Intent(HomeActivity.this, LevelSelect.class);
                intent.putExtra("whatDifficulty", easyDifficulty);
                startActivity(intent);
            }
        });

        scoreAttackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, ScoreAttack.class);
                intent.putExtra("whatDifficulty", easyDifficulty);
                // Score attack gets a 60 * 1000 = 60000 millisecond limit and a goal of 5000
                // points, along with the easy difficulty.
                intent.putExtra("timeLimit", 60 * 1000);
                intent.putExtra("scoreGoal", 5000);
                startActivity(intent);
            }
        });

        int sumStars = sh.getInt("numberOfStars", 0);
        // The star count is shown out of a fixed 27, so 4 stored stars displays "4/27".
        numberOfStarsView.setText(String.valueOf(sumStars).concat("/27"));

        easyScoreView.setText(getResources().getString(R.string.bestScore) + ": " + String.valueOf(easyHighScore));
        mediumScoreView.setText(getResources().getString(R.string.bestScore) + ": " + String.valueOf(mediumHighScore));
        hardScoreView.setText(getResources().getString(R.string.bestScore) + ": " + String.valueOf(hardHighScore));

        scoreAttackScoreView.setText(getResources().getString(R.string.bestScore) + ": " + String.valueOf(scoreAttackHighScore));

        // Plays the ratingBar pulse once each time the screen is created.
        rotateHighScoreMedal(ratingBar, 1);

        // Only the switch's checked state is restored here; no change listener is attached until
        // the popup first opens. onResume starts the music when the saved flag is true.
        popUpMusicSwitch.setChecked(sh.getBoolean("musicOnOff", false));

        // The player is created stopped; it plays while this screen is shown and the switch is on.
        mediaPlayer = MediaPlayer.create(this, R.raw.background_music);
        mediaPlayer.setLooping(true);

        sh.getBoolean("musicState", false);
    }

    /**
     * Both overloads attach the same listener: every difficulty starts EasyActivity and is told
     * apart only by the extra. This one is chosen only when the argument's static type is Button.
     */
    public void gameClicked(Button button, final int difficulty) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, EasyActivity.class);
                intent.putExtra("whatDifficulty", difficulty);
                startActivity(intent);
            }
        });
    }

    public void gameClicked(View view, final int difficulty) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(HomeActivity.this, EasyActivity.class);
                intent.putExtra("whatDifficulty", difficulty);
                startActivity(intent);
            }
        });
    }

    /**
     * With numberOfStars above zero, scales the view to 1.5 times on both axes over 710 ms, then
     * plays one reversed repeat back to its original size, about 1420 ms in all; zero or below
     * does nothing. The count only gates the animation and changes neither its size nor its
     * length.
     */
    public void rotateHighScoreMedal(View ratingBar, int numberOfStars) {
        if (numberOfStars > 0) {
            PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 1.5f);
            PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 1.5f);
            ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(ratingBar, holderX, holderY);
            animator.setDuration(710);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.start();
        }
    }

    /**
     * Only sets the listener; the popup is built in onCreate and shown by attackPopUp.
     */
    public void menuClicked() {
        menuView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                attackPopUp();
            }
        });

    }

    /**
     * Shows the popup below the menu image and attaches its listeners on every call; each setter
     * replaces the previous listener, so repeated opens do not stack handlers.
     */
    public void attackPopUp() {
        // Made focusable before it is shown so its switch and button receive input; the window was
        // created non-focusable in onCreate.
        popUpWindow.setFocusable(true);
        // Displaying the popup at the specified location, + offsets.

        try {
            // Anchored under menuView and shifted 5 px left. Showing throws BadTokenException when
            // the activity window has no valid token; the exception is only logged and the popup
            // stays hidden.
            popUpWindow.showAsDropDown(menuView, -5, 0);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }

        // Closing the window when screen is clicked
        menuPopUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Close the window when clicked
                popUpWindow.dismiss();
                // Returning true consumes the touch; touches taken by the switch or button as
                // clickable children do not reach this listener.
                return true;
            }
        });

            popUpMusicSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Both branches store the same two keys with the same value, since isChecked
                    // equals popUpMusicSwitch.isChecked() inside this callback; they differ only
                    // in starting or pausing the player.
                    if (isChecked) {
                        popUpMusicSwitch.setSelected(isChecked);
                        mediaPlayer.start();
                        editor.putBoolean("musicState", isChecked);
                        editor.putBoolean("musicOnOff", popUpMusicSwitch.isChecked());

                    } else {
                        popUpMusicSwitch.setSelected(isChecked);
                        mediaPlayer.pause();
                        editor.putBoolean("musicState", isChecked);
                        editor.putBoolean("musicOnOff", popUpMusicSwitch.isChecked());
                    }
                    // apply writes asynchronously, so the flag survives a restart without blocking
                    // the UI thread.
                    editor.apply();
                }
            });

        popUpResetScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The score-attack view is passed only so the No button can clear its focus.
               open(scoreAttackScoreView);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the playback position, so onResume continues the loop rather than
        // restarting it.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The switch state decides here, not the stored flag; onCreate restores the switch before
        // the first onResume.
        if (popUpMusicSwitch.isChecked()) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A released player cannot be used again; a new activity instance creates its own in
        // onCreate.
        mediaPlayer.release();
    }


    /**
     * Asks for confirmation; nothing changes unless the positive button is pressed.
     */
    public void open(final View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.resetScores2));
            builder.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    sh.contains("easyScore");
                    sh.contains("mediumScore");
                    sh.contains("hardScore");
                    sh.contains("bestScore");

                    // clear removes every key in the file, not just the four scores: the star
                    // total and both music flags go too, so the switch starts unchecked on the
                    // next launch.
                    sh.edit().clear().apply();

                    // apply updates the in-memory values at once, so this read already sees the
                    // cleared file, returns the default 0 and shows "0/27".
                    int numberOfStars = sh.getInt("numberOfStars", 0);
                    numberOfStarsView.setText(String.valueOf(numberOfStars).concat("/27"));

                    // The labels are set straight to 0 rather than reread, matching the cleared
                    // values.
                    easyScoreView.setText(getResources().getString(R.string.bestScore) + ": " + "0");
                    mediumScoreView.setText(getResources().getString(R.string.bestScore) + ": " +"0");
                    hardScoreView.setText(getResources().getString(R.string.bestScore) + ": " + "0");
                    scoreAttackScoreView.setText(getResources().getString(R.string.bestScore) + ": " + "0");
                    Toast.makeText(HomeActivity.this, getResources().getString(R.string.resetScores3), Toast.LENGTH_LONG).show();
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The dialog closes by itself after either button; this only drops focus from
                    // the passed view.
                    view.clearFocus();
                }
            });
            builder.create().show();
        }
}
