/*
 * Shows the session history as one full-screen list, built in code and filled once at creation
 * from the rows HistoryRecorder returns.
 */
package com.garsavo.apps.health.thirumoolarpranayamam;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists every session that HistoryRecorder holds, one row each.
 */
public class HistoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView historyList = new ListView(this);
        // Rows are read only here, so a session recorded while this screen is open appears only
        // after the activity is created again.
        historyList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                new HistoryRecorder(this).getRecords()));
        setContentView(historyList);
    }
}
