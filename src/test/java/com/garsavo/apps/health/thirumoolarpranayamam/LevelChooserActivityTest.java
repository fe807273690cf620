/*
 * Tests the way into a session. The chooser's Start button must build the expected intent, an
 * empty count must start nothing, and MainActivity's choose-level menu item must lead back to the
 * chooser.
 */
package com.garsavo.apps.health.thirumoolarpranayamam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelChooserActivityTest {

    @Test
    public void startStartsTheChosenSessionAndAnEmptyCountNone() {
        Intent started = MainActivityTest.choose(R.id.rb_expert, R.id.rb_times, "3");
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("options_int", 0));
        // The unit extra is the resource text, so this expects the default-locale string.
        assertEquals("Times", started.getStringExtra("mins_or_times"));
        assertEquals("3", started.getStringExtra("et_data"));

        // With an empty count, Start shows a toast and returns, so nothing is started and choose
        // returns null.
        assertNull(MainActivityTest.choose(R.id.rb_expert, R.id.rb_times, ""));
    }

    @Test
    public void chooseLevelMenuItemStartsTheChooser() {
        MainActivity activity = MainActivityTest.startSession(R.id.rb_beginner, R.id.rb_times, "4");
        shadowOf(activity).clickMenuItem(R.id.chooselevel);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelChooserActivity.class.getName(), started.getComponent().getClassName());
    }
}
