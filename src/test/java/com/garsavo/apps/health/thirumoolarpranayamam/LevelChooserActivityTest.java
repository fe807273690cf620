package com.garsavo.apps.health.thirumoolarpranayamam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelChooserActivityTest {

    @Test
    public void startStartsTheChosenSessionAndAnEmptyCountNone() {
        LevelChooserActivity chooser = Robolectric.buildActivity(LevelChooserActivity.class).setup().get();
        ((RadioButton) chooser.findViewById(R.id.rb_expert)).setChecked(true);
        ((RadioButton) chooser.findViewById(R.id.rb_times)).setChecked(true);
        EditText countEdit = (EditText) chooser.findViewById(R.id.et_data);
        countEdit.setText("3");
        chooser.findViewById(R.id.btn_start).performClick();

        Intent started = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("options_int", 0));
        assertEquals("Times", started.getStringExtra("mins_or_times"));
        assertEquals("3", started.getStringExtra("et_data"));

        countEdit.setText("");
        chooser.findViewById(R.id.btn_start).performClick();
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void chooseLevelMenuItemStartsTheChooser() {
        MainActivity activity = MainActivityTest.startSession(R.id.rb_beginner, R.id.rb_times, "4");
        shadowOf(activity).clickMenuItem(R.id.chooselevel);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LevelChooserActivity.class.getName(), started.getComponent().getClassName());
    }
}
