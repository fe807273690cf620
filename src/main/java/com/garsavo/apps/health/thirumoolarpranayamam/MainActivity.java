/*
 * Runs one timed breathing session from the level, unit and count in the launching intent. The
 * count becomes a number of rounds, and each round is one CountDownTimer of 14 s at level 1 or 28
 * s at level 2. Each tick turns the seconds left into an inhale, hold or exhale phase, plays that
 * cue over a looping background sound and moves the progress bar. Each onFinish counts the round
 * in the static tickCount and starts the next timer until the count reaches totalRounds. Pause
 * sets a flag that the running timer reads to cancel itself, and Resume restarts from the saved
 * remainingMillis. Cancel or the last round stops the sounds and shows an interstitial ad.
 */
package com.garsavo.apps.health.thirumoolarpranayamam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MainActivity extends AppCompatActivity {

    /**
     * Chooses the round length: 1 means 14 s and 2 means 28 s. Any other value, such as the
     * default of 5 when the intent has no extra, shows the "wrong" toast and starts no timer.
     */
    int level = 5;
    ProgressBar progressBar;
    TextView roundsRemainingText;
    TextView roundsLeftText;
    TextView countdownText;
    TextView statusText;
    int totalRounds;
    int currentSecond;
    int speedFactor;
    /**
     * Rounds finished in this session. It is static, so every instance of the activity shares it,
     * which is why onCreate resets it to 0 before the first timer starts.
     */
    static int tickCount;

    ImageButton pauseButton;
    ImageButton resumeButton;
    ImageButton cancelButton;
  private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    int activeColor = 0xFFFF4500;
    int accentColor = 0xFF00B49C;

    private SoundPool soundPool;
    private int inhaleSoundId;
    private int holdSoundId;
    private int exhaleSoundId;
    private int omSoundId;
    private int spareSoundId;
    private int playingStreamId;

    float startVolume;
    float maxVolume;
    float volume;
    AudioManager audioManager;
    int streamIndex;
     protected PowerManager.WakeLock wakeLock;

    private boolean paused = false;
    private boolean stopped = false;

    /**
     * Milliseconds left in the current round as of the latest tick. Resume starts its timer from
     * this value, and Cancel and the finished session set it to 0.
     */
    private long remainingMillis = 0;
    CountDownTimer timer;
    boolean soundPlaying = false;
    boolean soundLoaded = false;
    String count = null;
    String timeUnit = null;

    String[] languages = {"English", "Tamil"};
    SQLiteDatabase database;
    HistoryRecorder historyRecorder;
    File historyFile;

    InterstitialAd interstitialAd;


    /**
     * Requests an interstitial only when one exists and is neither loading nor loaded, so repeated
     * calls don't stack requests.
     */
    private void loadAd() {
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }


    @Override
    public void onBackPressed() {
        // Stops the sounds that play and the session's timer before the activity finishes.
        if (soundPlaying) {
            // Calls stop for each id from the looping stream's id down to 1 and leaves
            // playingStreamId at 0, so running the loop again does nothing.
            while (playingStreamId != 0) {
                soundPool.stop(playingStreamId--);
            }
        }
        timer.cancel();


        finish();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timer_main_activity_new);


        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Keeps the screen on, at least dimmed, so the countdown and cues carry on through a
        // session. It is acquired without a timeout and released in onDestroy.
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "myapp:wakelogtag");
        wakeLock.acquire();


        // The completion callback is empty. Ads are requested right after this call without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        loadAd();


        AdRequest adRequest = new AdRequest.Builder().build();
        AdView mAdView = findViewById(R.id.mainactivity);
        mAdView.loadAd(adRequest);

        // Both string extras must be present, because the unit is dereferenced with toString and
        // the count is parsed below.
        Intent intent = getIntent();
        level = intent.getIntExtra("options_int", 5);
        timeUnit = intent.getStringExtra("mins_or_times");
        count = intent.getStringExtra("et_data");

        progressBar = findViewById(R.id.pb_countdown);

        countdownText = findViewById(R.id.tv_countdown);
        roundsRemainingText = findViewById(R.id.tv_remaining_rounds);
        roundsLeftText = findViewById(R.id.tv_rounds_left);

        pauseButton = findViewById(R.id.btn_pause);
        resumeButton = findViewById(R.id.btn_resume);
        cancelButton = findViewById(R.id.btn_cancel);

        // The controls stay hidden until the round count has been worked out and are shown again
        // just before the first timer starts.
        progressBar.setVisibility(View.INVISIBLE);
        cancelButton.setVisibility(View.INVISIBLE);
        resumeButton.setVisibility(View.INVISIBLE);
        pauseButton.setVisibility(View.INVISIBLE);
        roundsRemainingText.setVisibility(View.INVISIBLE);
        roundsLeftText.setVisibility(View.INVISIBLE);


        historyRecorder = new HistoryRecorder(this);
        // Opens the database before saveToHistory, which writes to the same handle.
        createHistoryTable();

        // AudioManager audio settings for adjusting the volume
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // startVolume keeps the music stream's level as it was on entry. volume starts at the
        // stream's maximum index and is the left and right value passed to every play call.
        startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volume = maxVolume;


        // Lets the hardware volume keys adjust the music stream, which is the stream the SoundPool
        // below plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        streamIndex = 0;

        // Allows up to 10 simultaneous streams on the music stream. The looping background sound
        // and a cue can therefore overlap.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        // The listener is registered before the four load calls, so no completion is reported
        // before it is in place.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

                                                @Override
                                                public void onLoadComplete(SoundPool soundPool, int sampleId,
                                                                           int status) {
                                                    // This runs once for each of the four loaded
                                                    // samples, so soundLoaded turns true after the first
                                                    // sample of any kind; the looping om sound starts
                                                    // only once, when its own sample has loaded.
                                                    soundLoaded = true;

                                                    // Loop the om sound in the background
                                                    if (sampleId == omSoundId) {

                                                        // Priority 1, loop -1 (repeat until stopped) and
                                                        // rate 1. The returned stream id is the upper bound
                                                        // that every stop loop counts down from.
                                                        playingStreamId = soundPool.play(omSoundId, volume, volume, 1, -1, 1f);
                                                        soundPlaying = true;

                                                    }
                                                }

                                            }

        );

        // load returns sample ids at once, but the samples become playable only after the listener
        // fires. Until then, the cues check soundLoaded.
        inhaleSoundId = soundPool.load(this, R.raw.inhale, 1);
        holdSoundId = soundPool.load(this, R.raw.hold, 1);
        exhaleSoundId = soundPool.load(this, R.raw.exhale, 1);
        omSoundId = soundPool.load(this, R.raw.omshort, 1);

        paused = false;
        stopped = false;


        // Runs before the round count is computed, so a row is stored even when the level turns
        // out invalid.
        saveToHistory();


        // Starts in the running state: Resume is disabled and grey, while Pause and Cancel are
        // live.
        resumeButton.setEnabled(false);

        resumeButton.setBackgroundColor(Color.GRAY);


        pauseButton.setEnabled(true);
        pauseButton.setBackgroundColor(activeColor);

        cancelButton.setEnabled(true);
        cancelButton.setBackgroundColor(activeColor);

        // The unit is compared case-insensitively with the localized minutes string. Any other
        // unit makes count the number of rounds itself, and a non-numeric count throws
        // NumberFormatException from parseInt.
        if (timeUnit.toString().equalsIgnoreCase(getString(R.string.minutes))) {

            int minutes = Integer.parseInt(count.toString());

            if (level == 1) {

                // Rounds to the nearest whole round: 5 minutes gives 300 / 14 = 21.4, so 21 rounds
                // at level 1, and 300 / 28 = 10.7, so 11 at level 2.
                totalRounds = Math.round((minutes * 60) / 14f);

            } else if (level == 2) {

                totalRounds = Math.round((minutes * 60) / 28f);
            } else {

                // With a level other than 1 or 2, totalRounds keeps its current value and only the
                // toast appears.
                Toast.makeText(getApplicationContext(), getString(R.string.wrong), Toast.LENGTH_SHORT).show();

            }

        } else {
            totalRounds = Integer.parseInt(count.toString());
        }


        progressBar.setVisibility(View.VISIBLE);
        pauseButton.setVisibility(View.VISIBLE);
        resumeButton.setVisibility(View.VISIBLE);
        cancelButton.setVisibility(View.VISIBLE);
        roundsRemainingText.setVisibility(View.VISIBLE);
        roundsLeftText.setVisibility(View.VISIBLE);


        // Must be reset before the first timer, because the static count survives from any earlier
        // session.
        MainActivity.tickCount = 0;


        // speedFactor doubles every second threshold and the progress divisor for level 2, so one
        // tick routine serves both round lengths.
        if (level == 1) {

            progressBar.setProgress(140);
            timer = new BreathTimer(14000, 1000);

            timer.start();
            speedFactor = 1;
        } else if (level == 2) {
            progressBar.setProgress(280);
            timer = new BreathTimer(28000, 1000);

            timer.start();
            speedFactor = 2;
        } else {

            Toast.makeText(getApplicationContext(), getString(R.string.wrong), Toast.LENGTH_SHORT).show();

        }


        // Shows the rounds after the current one. For example, 21 rounds show 20 while the first
        // round runs.
        String remaining = String.valueOf(totalRounds - 1);

        roundsRemainingText.setText(remaining);

        Calendar c = Calendar.getInstance();
        System.out.println("Current time =&gt; " + c.getTime());

        String formattedDate;
        // Formats the day, short month name and 12-hour time with an AM/PM marker for the
        // HistoryRecorder entry.
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM hh:mm a");
        formattedDate = df.format(c.getTime());

        String levelName;
        // Every level other than 1 is labelled Expert, including invalid ones.
        if (level == 1) {

            levelName = "Beginner";

        } else {

            levelName = "Expert";
        }


        Log.e("Expertdata", levelName);
        Log.e("times", timeUnit);
        Log.e("formattedDate", formattedDate);
        Log.e("count", count);

        historyRecorder.addRecord(formattedDate, levelName, timeUnit, count);


        // autoPause pauses every active SoundPool stream. The paused flag then makes the running
        // timer cancel itself on its next tick, so remainingMillis keeps the time left at that
        // tick.
        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                soundPool.autoPause();

                paused = true;

                resumeButton.setEnabled(true);
                cancelButton.setEnabled(true);
                resumeButton.setBackgroundColor(activeColor);
                cancelButton.setBackgroundColor(activeColor);
                pauseButton.setEnabled(false);
                pauseButton.setBackgroundColor(Color.GRAY);
            }
        });


        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // autoResume restarts only the streams that autoPause paused, so the background
                // loop carries on from where it stopped.
                soundPool.autoResume();
                resumeButton.setEnabled(false);
                resumeButton.setBackgroundColor(Color.GRAY);
                pauseButton.setEnabled(true);
                cancelButton.setEnabled(true);
                pauseButton.setBackgroundColor(activeColor);
                cancelButton.setBackgroundColor(activeColor);
                paused = false;
                stopped = false;


                // Continues the interrupted round with the time that was left, after cancelling
                // the paused timer in case no tick of it has seen the paused flag yet
                timer.cancel();
                timer = new CountDownTimer(remainingMillis, 1000) {

                    // This resumed timer is kept in timer, so Cancel and leaving the screen cancel
                    // it; Pause stops it through the paused flag on its next tick.
                    public void onTick(long millisUntilFinished) {

                        if (paused || stopped) {
                            cancel();

                        } else {


                            // Whole seconds left, rounded up. For example, 13500 ms left gives 13
                            // + 1 = 14.
                            currentSecond = (int) (millisUntilFinished / 1000) + 1;


                            // Gives the share of the round left as 100 down to 0 at either level.
                            // For example, 7000 / (1 × 140) = 50 at level 1, and 14000 / (2 × 140)
                            // = 50 at level 2.
                            int progressNumber = (int) (millisUntilFinished / (speedFactor * 140));


                            // Phase changes happen at 14, 12 and 4 seconds left, scaled by
                            // speedFactor. At level 1 this gives inhale for 2 s, hold for 8 s and
                            // exhale for 4 s. At level 2 it gives 4, 16 and 8 s, with each label
                            // staying until the next threshold.
                            if (currentSecond == (speedFactor * 14)) {
                                countdownText.setText(getString(R.string.inhale));

                                if (soundLoaded) {

                                    soundPool.play(inhaleSoundId, volume, volume, 1, 0, 1);
                                }


                                // Each phase swaps in its own progress drawable, so the bar's look
                                // follows the phase.
                                Resources res = getResources();
                                progressBar.getProgressDrawable().getBounds();
                                Drawable drawable = res.getDrawable(R.drawable.progressbar_states);
                                progressBar.setProgressDrawable(drawable);

                            }
                            if (currentSecond == (speedFactor * 12)) {
                                countdownText.setText(getString(R.string.hold));

                                if (soundLoaded) soundPool.play(holdSoundId, volume, volume, 1, 0, 1);

                                Resources res = getResources();
                                progressBar.getProgressDrawable().getBounds();
                                Drawable drawable = res.getDrawable(R.drawable.progressbar_states1);
                                progressBar.setProgressDrawable(drawable);


                            }
                            if (currentSecond == (speedFactor * 4)) {
                                countdownText.setText(getString(R.string.exhale));


                                if (soundLoaded) soundPool.play(exhaleSoundId, volume, volume, 1, 0, 1);

                                Resources res = getResources();
                                progressBar.getProgressDrawable().getBounds();
                                Drawable drawable = res.getDrawable(R.drawable.progressbar_states3);
                                progressBar.setProgressDrawable(drawable);


                            }

                            progressBar.setProgress(progressNumber);
                            remainingMillis = millisUntilFinished;
                        }




                    }

                    // Counts this round as finished. The next round always starts as a
                    // BreathTimer, so only the rest of the interrupted round runs in this
                    // anonymous timer.
                    public void onFinish() {


                        tickCount++;

                        // On the last round, this path stops the sounds and disables the buttons
                        // but leaves totalRounds and remainingMillis unchanged.
                        if (tickCount == totalRounds) {

                            while (playingStreamId != 0) {
                                soundPool.stop(playingStreamId--);

                            }
                            timer.cancel();
                            soundPlaying = false;
                            countdownText.setText(getString(R.string.finished));

                            pauseButton.setEnabled(false);
                            resumeButton.setEnabled(false);
                            cancelButton.setEnabled(false);

                            progressBar.setProgress(0);



                        } else {
                            if (level == 1) {
                                progressBar.setProgress(140);
                                timer = new BreathTimer(14000, 1000);

                                timer.start();


                            } else if (level == 2) {
                                progressBar.setProgress(280);
                                timer = new BreathTimer(28000, 1000);


                                timer.start();

                            } else {

                                Toast.makeText(getApplicationContext(), getString(R.string.wrong), Toast.LENGTH_SHORT).show();

                            }

                            // For example, with totalRounds 3, the first finish leaves tickCount 1
                            // and shows 1. The second shows 0, and the third ends the session.
                            roundsRemainingText.setText(String.valueOf(totalRounds - tickCount - 1));
                        }
                    }

                }.start();


                // Each Resume replaces the Cancel listener set in onCreate with this one, which
                // builds a new interstitial and sets no AdListener.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {


                        // Stop every stream started so far
                        while (playingStreamId != 0) {
                            soundPool.stop(playingStreamId--);

                        }

                        timer.cancel();
                        soundPlaying = false;


                        stopped = true;
                        totalRounds = 0;
                        remainingMillis = 0;

                        pauseButton.setEnabled(false);
                        resumeButton.setEnabled(false);
                        cancelButton.setEnabled(false);

                        resumeButton.setBackgroundColor(Color.GRAY);
                        cancelButton.setBackgroundColor(Color.GRAY);
                        pauseButton.setBackgroundColor(Color.GRAY);


                        countdownText.setText(getString(R.string.stopped));

                        progressBar.setProgress(0);


                          interstitialAd = new InterstitialAd(MainActivity.this);
                          interstitialAd.setAdUnitId(MainActivity.this.getString(R.string.inter_test_ad));
                          AdRequest adRequest1 = new AdRequest.Builder().build();
                          interstitialAd.loadAd(adRequest1);
                          // showAd runs straight after loadAd and shows the interstitial only if
                          // isLoaded already reports true.
                          showAd();

                    }
                });
            }
        });


        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs without the soundPlaying check used elsewhere. Once it has run,
                // playingStreamId stays 0, so a second run does nothing.
                while (playingStreamId != 0) {
                    soundPool.stop(playingStreamId--);

                }

                timer.cancel();
                soundPlaying = false;

                // The stopped flag makes any timer tick still pending cancel itself. Setting
                // totalRounds to 0 ends the session's round count.
                stopped = true;

                totalRounds = 0;
                remainingMillis = 0;

                pauseButton.setEnabled(false);
                resumeButton.setEnabled(false);
                cancelButton.setEnabled(false);
                resumeButton.setBackgroundColor(Color.GRAY);
                cancelButton.setBackgroundColor(Color.GRAY);
                pauseButton.setBackgroundColor(Color.GRAY);

                countdownText.setText(getString(R.string.stopped));
                progressBar.setProgress(0);

                // Initializes the ads SDK with an application id before a new interstitial is
                // created for this cancel.
                MobileAds.initialize(getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

                interstitialAd = new InterstitialAd(MainActivity.this);
                interstitialAd.setAdUnitId(MainActivity.this.getString(R.string.inter_test_ad));
                AdRequest adRequest1 = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest1);
                // The ad is shown from onAdLoaded, so it appears once the request completes rather
                // than only if it loaded at once.
                interstitialAd.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() {
                        Log.e("======+++>", "test");
                        showAd();

                    }
                });

            }
        });


    }

    /**
     * Shows the interstitial only when one exists and has finished loading, so calls made before
     * that point do nothing.
     */
    public void showAd() {



        if (interstitialAd != null && interstitialAd.isLoaded())
            interstitialAd.show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().
                inflate(R.menu.practice_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Both menu items stop the sounds, cancel the current timer and finish this screen before
        // opening the next activity.
        if (id == R.id.actionhistory) {
            if (soundPlaying) {
                while (playingStreamId != 0) {
                    soundPool.stop(playingStreamId--);

                }
            }
            timer.cancel();
            finish();

            Intent intent = new Intent(this, HistoryActivity.class);
            startActivity(intent);
        } else if (id == R.id.chooselevel) {

            if (soundPlaying) {
                while (playingStreamId != 0) {
                    soundPool.stop(playingStreamId--);

                }
            }
            timer.cancel();
            finish();


            Intent intent = new Intent(this, LevelChooserActivity.class);
            startActivity(intent);
        }

        // Returns the superclass result after handling the item, so other items fall through to
        // the default handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Records this activity's class name under "lastActivity" in the private "X" preferences.
        // commit writes synchronously before onPause returns.
        SharedPreferences pref = getSharedPreferences("X", MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("lastActivity", MainActivity.class.getName());
        editor.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the session with the screen, so no round of it runs on and counts into the shared
        // tickCount.
        timer.cancel();
        // Releases the pool and both database handles opened in onCreate. None of them may be used
        // after this point.
        wakeLock.release();
        soundPool.release();
        database.close();
        historyRecorder.close();
    }

    /**
     * Creates the history table only if it doesn't exist, so running it on every onCreate keeps
     * earlier rows.
     */
    protected void createHistoryTable() {

        database = openOrCreateDatabase("HistoryDB", MODE_PRIVATE, null);
        database.execSQL("CREATE TABLE IF NOT EXISTS " + "history" + "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, minutes int,timestamp VARCHAR);");
    }

    /**
     * Stores the raw count, whatever its unit, in the minutes column, or 0 when count is null. The
     * timestamp is the current time as year.month.day.hour.minute.second in 24-hour form.
     */
    protected void saveToHistory() {
        String query = "INSERT INTO history (minutes,timestamp) VALUES("
                + (count != null ? Integer.parseInt(count.toString()) : 0) + ", '"
                + new SimpleDateFormat("yyyy.MM.dd.HH.mm.ss").format(new Date()) + "');";
        database.execSQL(query);
        Toast.makeText(getApplicationContext(), "Saved in History", Toast.LENGTH_LONG).show();
    }


    /**
     * An inner class, so its callbacks read and change the activity's timer, sound and view fields
     * directly. Each instance times one full round.
     */
    public class BreathTimer extends CountDownTimer {

        public BreathTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        public void onFinish() {

            // tickCount is incremented before the comparison, so with totalRounds N the N-th
            // finished round ends the session.
            tickCount++;

            if (tickCount == totalRounds) {


                while (playingStreamId != 0) {

                    soundPool.stop(playingStreamId--);
                }

                timer.cancel();
                soundPlaying = false;
                // Resetting the round count and the saved time leaves nothing that Resume could
                // continue.
                totalRounds = 0;
                remainingMillis = 0;


                countdownText.setText(getString(R.string.finished));

                pauseButton.setEnabled(false);
                resumeButton.setEnabled(false);
                cancelButton.setEnabled(false);
                resumeButton.setBackgroundColor(Color.GRAY);
                cancelButton.setBackgroundColor(Color.GRAY);
                pauseButton.setBackgroundColor(Color.GRAY);

                progressBar.setProgress(0);


                // Initializes the ads SDK with an application id and then requests an
                // interstitial. Its AdListener shows the ad once loading succeeds.
                MobileAds.initialize(MainActivity.this.getApplicationContext(), "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");

                interstitialAd = new InterstitialAd(MainActivity.this);

                interstitialAd.setAdUnitId(MainActivity.this.getString(R.string.inter_test_ad));
                AdRequest adRequest1 = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest1);
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("======+++>", "test");
                        showAd();
                    }
                });


            } else {
                // Replaces timer with a new round timer of the same length, so Pause, Cancel and
                // leaving the screen act on the round now running.
                if (level == 1) {
                    progressBar.setProgress(140);

                    timer = new BreathTimer(14000, 1000);

                    timer.start();


                } else if (level == 2) {
                    progressBar.setProgress(280);
                    timer = new BreathTimer(28000, 1000);


                    timer.start();

                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.wrong), Toast.LENGTH_SHORT).show();

                }


                // Rounds still to come after the one just started. For example, 3 rounds with
                // tickCount 1 show 1.
                String remaining = String.valueOf(totalRounds - tickCount - 1);
                roundsRemainingText.setText(remaining);
            }


        }

        public void onTick(long millisUntilFinished) {


            // Pause and Cancel set flags rather than cancelling the timer directly. The timer
            // checks them here and cancels itself through the timer field, which holds this
            // instance.
            if (paused || stopped) {
                timer.cancel();
            } else {
                // Rounded up, so with 11200 ms left the round is in second 12, which is when the
                // hold cue fires at level 1.
                currentSecond = (int) (millisUntilFinished / 1000) + 1;


                int progressNumber = (int) (millisUntilFinished / (speedFactor * 140));


                // Several thresholds could match in one tick only if two were equal, which cannot
                // happen for speedFactor 1 or 2. At most one cue plays per tick.
                if (currentSecond == (speedFactor * 14)) {
                    if (soundLoaded) soundPool.play(inhaleSoundId, volume, volume, 1, 0, 1);
                    countdownText.setText(getString(R.string.inhale));
                    Resources res = getResources();
                    progressBar.getProgressDrawable().getBounds();
                    Drawable drawable = res.getDrawable(R.drawable.progressbar_states);
                    progressBar.setProgressDrawable(drawable);

                }
                if (currentSecond == (speedFactor * 12)) {

                    if (soundLoaded) soundPool.play(holdSoundId, volume, volume, 1, 0, 1);

                    countdownText.setText(getString(R.string.hold));
                    Resources res = getResources();
                    progressBar.getProgressDrawable().getBounds();
                    Drawable drawable = res.getDrawable(R.drawable.progressbar_states1);
                    progressBar.setProgressDrawable(drawable);


                }
                if (currentSecond == (speedFactor * 4)) {

                    if (soundLoaded) soundPool.play(exhaleSoundId, volume, volume, 1, 0, 1);
                    countdownText.setText(getString(R.string.exhale));
                    Resources res = getResources();
                    progressBar.getProgressDrawable().getBounds();
                    Drawable drawable = res.getDrawable(R.drawable.progressbar_states3);
                    progressBar.setProgressDrawable(drawable);


                }

                progressBar.setProgress(progressNumber);
                // Saves the time left at this tick, so Resume can continue from it.
                remainingMillis = millisUntilFinished;
            }


        }

    }
}
