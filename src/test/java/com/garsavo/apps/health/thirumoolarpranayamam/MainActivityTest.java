/*
 * Drives MainActivity through whole sessions on Robolectric's main looper, starting each one as
 * the app does, through LevelChooserActivity. The other test classes share the static helpers:
 * choose fills in the chooser and returns the intent it fires, startSession builds MainActivity
 * from that intent, and pass moves the looper clock so delayed work runs. Tests then check the
 * phase label, the rounds left, the buttons, the sound pool, the wake lock and
 * MainActivity.tickCount.
 */
package com.garsavo.apps.health.thirumoolarpranayamam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Fills in LevelChooserActivity and presses Start; returns the intent it started, or null. */
    static Intent choose(int levelButton, int unitButton, String count) {
        // setup() runs create, start and resume, so the Start listener is in place before the
        // fields are set.
        LevelChooserActivity chooser = Robolectric.buildActivity(LevelChooserActivity.class).setup().get();
        ((RadioButton) chooser.findViewById(levelButton)).setChecked(true);
        ((RadioButton) chooser.findViewById(unitButton)).setChecked(true);
        ((EditText) chooser.findViewById(R.id.et_data)).setText(count);
        chooser.findViewById(R.id.btn_start).performClick();
        return shadowOf(chooser).getNextStartedActivity();
    }

    /** Starts a session as the app does: through LevelChooserActivity's Start button. */
    static MainActivity startSession(int levelButton, int unitButton, String count) {
        return Robolectric.buildActivity(MainActivity.class, choose(levelButton, unitButton, count)).setup().get();
    }

    static void pass(int seconds) {
        // Moves the main looper's clock forward by this many seconds and runs every task that
        // falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void assertButtonsDisabled(MainActivity activity) {
        assertFalse(activity.findViewById(R.id.btn_pause).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_resume).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_cancel).isEnabled());
    }

    @Test
    public void runsEachRoundThroughItsPhasesToTheEnd() {
        // 1 minute at level 1: 60 / 14 gives 4 rounds of 14 s.
        MainActivity activity = startSession(R.id.rb_beginner, R.id.rb_minutes, "1");
        // Rounds left leaves out the round in progress, so 4 rounds show 3 at the start.
        assertEquals("3", text(activity, R.id.tv_remaining_rounds));

        // Checks fall at 1 s (inhale), 3 s (hold), 11 s (exhale) and 14 s, when the second round
        // has begun and the rounds left drop to 2.
        pass(1);
        assertEquals("Inhale", text(activity, R.id.tv_countdown));
        pass(2);
        assertEquals("Hold", text(activity, R.id.tv_countdown));
        pass(8);
        assertEquals("Exhale", text(activity, R.id.tv_countdown));
        pass(3);
        assertEquals("2", text(activity, R.id.tv_remaining_rounds));
        pass(14);
        assertEquals("1", text(activity, R.id.tv_remaining_rounds));

        // The clock is now at 28 s; 28 more reach 56 s, the end of 4 rounds of 14 s.
        pass(28);
        assertEquals("Finished", text(activity, R.id.tv_countdown));
        assertButtonsDisabled(activity);
    }

    @Test
    public void pauseHoldsTheCountdownAndResumeGoesOn() {
        MainActivity activity = startSession(R.id.rb_beginner, R.id.rb_times, "4");
        ProgressBar progressBar = (ProgressBar) activity.findViewById(R.id.pb_countdown);
        // The pause comes at 5 s, inside the hold that runs from 3 s to 11 s.
        pass(5);
        activity.findViewById(R.id.btn_pause).performClick();
        pass(1);
        int progress = progressBar.getProgress();

        // Thirty seconds while paused must change neither the phase nor the progress bar.
        pass(30);
        assertEquals("Hold", text(activity, R.id.tv_countdown));
        assertEquals(progress, progressBar.getProgress());

        activity.findViewById(R.id.btn_resume).performClick();
        // Counting from the 5 s at the pause: 6 s reach 11 s, exhale; 4 more reach 15 s, the next
        // round's inhale; 2 more reach 17 s, its hold.
        pass(6);
        assertEquals("Exhale", text(activity, R.id.tv_countdown));
        pass(4);
        assertEquals("Inhale", text(activity, R.id.tv_countdown));
        pass(2);
        assertEquals("Hold", text(activity, R.id.tv_countdown));
    }

    @Test
    public void cancelStopsTheSession() {
        MainActivity activity = startSession(R.id.rb_beginner, R.id.rb_times, "4");
        pass(2);
        activity.findViewById(R.id.btn_cancel).performClick();
        assertEquals("Stopped", text(activity, R.id.tv_countdown));
        assertButtonsDisabled(activity);

        // After cancel, a further minute leaves the label and the rounds left as they were at 2 s.
        pass(60);
        assertEquals("Stopped", text(activity, R.id.tv_countdown));
        assertEquals("3", text(activity, R.id.tv_remaining_rounds));
    }

    @Test
    public void omLoopStartsOnceWhenTheOmSampleLoads() {
        MainActivity activity = startSession(R.id.rb_beginner, R.id.rb_times, "4");
        // Reads the private soundPool field so the test can send the load callbacks itself.
        ShadowSoundPool soundPool = shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
        // All four samples are reported loaded, and exactly one playback of the om sample is
        // expected afterwards.
        for (int sound : new int[] {R.raw.inhale, R.raw.hold, R.raw.exhale, R.raw.omshort}) {
            soundPool.notifyResourceLoaded(sound, true);
        }
        assertEquals(1, soundPool.getResourcePlaybacks(R.raw.omshort).size());
    }

    @Test
    public void minutesRoundToTheNearestRound() {
        // 5 minutes at level 2: 300 / 28 = 10.7, so 11 rounds.
        MainActivity activity = startSession(R.id.rb_expert, R.id.rb_minutes, "5");
        // The shown value counts the rounds after the current one, so 11 rounds display 10.
        assertEquals("10", text(activity, R.id.tv_remaining_rounds));
    }

    @Test
    public void leavingTheScreenStopsItsTimers() {
        // No sample has loaded, so no sound plays.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, choose(R.id.rb_beginner, R.id.rb_times, "4")).setup();
        MainActivity activity = controller.get();
        activity.findViewById(R.id.btn_pause).performClick();
        pass(1);
        activity.findViewById(R.id.btn_resume).performClick();
        activity.onBackPressed();

        pass(60);
        assertEquals(0, MainActivity.tickCount);
        // Destroying the activity must release its wake lock.
        controller.destroy();
        assertFalse(activity.wakeLock.isHeld());
    }

    @Test
    public void recreatingTheScreenLeavesOneSession() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, choose(R.id.rb_beginner, R.id.rb_times, "4")).setup();
        pass(5);
        // Recreating after 5 s builds a new activity instance; 15 s later tickCount must be 1.
        controller.recreate();
        pass(15);
        assertEquals(1, MainActivity.tickCount);
    }

    @Test
    public void pauseAndResumeWithinASecondLeaveOneTimer() {
        MainActivity activity = startSession(R.id.rb_beginner, R.id.rb_times, "4");
        pass(5);
        activity.findViewById(R.id.btn_pause).performClick();
        // Pause and resume are clicked with no time between them; tickCount must end at 1.
        activity.findViewById(R.id.btn_resume).performClick();
        pass(10);
        assertEquals(1, MainActivity.tickCount);
    }

    @Test
    public void aResumedRoundCountsDownTheRoundsLeft() {
        MainActivity activity = startSession(R.id.rb_beginner, R.id.rb_times, "4");
        // Pause at 0 s and resume after 1 s; 14 s later the first round must be over, so the
        // rounds left drop from 3 to 2.
        activity.findViewById(R.id.btn_pause).performClick();
        pass(1);
        activity.findViewById(R.id.btn_resume).performClick();
        pass(14);
        assertEquals("2", text(activity, R.id.tv_remaining_rounds));
    }
}
