/*
 * Checks that the history screen lists every started session in order. Two sessions are started
 * through the chooser, and the history menu item is clicked. The intent it fires builds
 * HistoryActivity, whose rows are matched against the expected text with no session time passed.
 */
package com.garsavo.apps.health.thirumoolarpranayamam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {

    @Test
    public void historyListsEverySession() {
        MainActivityTest.startSession(R.id.rb_beginner, R.id.rb_minutes, "5");
        MainActivity activity = MainActivityTest.startSession(R.id.rb_expert, R.id.rb_times, "12");
        shadowOf(activity).clickMenuItem(R.id.actionhistory);

        Intent started = shadowOf(activity).getNextStartedActivity();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        // HistoryActivity makes its ListView the whole content view, so the list is the first
        // child of the content frame.
        ListView historyList = (ListView) ((ViewGroup) history.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, historyList.getAdapter().getCount());
        // Date pattern: two digits, a dash, three word characters, a space, hh:mm, then AM or PM.
        String date = "\\d\\d-\\w{3} \\d\\d:\\d\\d [AP]M";
        // Sessions appear oldest first, each with two spaces after the date and the level and one
        // before the unit.
        assertTrue(((String) historyList.getAdapter().getItem(0)).matches(date + "  Beginner  5 Minutes"));
        assertTrue(((String) historyList.getAdapter().getItem(1)).matches(date + "  Expert  12 Times"));
    }
}
