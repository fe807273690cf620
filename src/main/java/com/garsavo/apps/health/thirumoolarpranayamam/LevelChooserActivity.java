/*
 * Reads the session choices from the chooser screen. When Start is pressed with a usable count, it
 * launches MainActivity and passes them as intent extras. Nothing is read until the click, so the
 * radio buttons and the count field can change freely before it.
 */
package com.garsavo.apps.health.thirumoolarpranayamam;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's start: gathers the level, the unit and the count, and starts MainActivity's session
 * with them.
 */
public class LevelChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_chooser);

        final RadioButton expertButton = findViewById(R.id.rb_expert);
        final RadioButton timesButton = findViewById(R.id.rb_times);
        final EditText countEdit = findViewById(R.id.et_data);

        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count is parsed only for the check below; it is passed on to MainActivity
                // unchanged, as text.
                String count = countEdit.getText().toString();
                // A session of 0 rounds would never end.
                if (count.isEmpty() || Integer.parseInt(count) == 0) {
                    Toast.makeText(getApplicationContext(), getString(R.string.enter_count), Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent intent = new Intent(LevelChooserActivity.this, MainActivity.class);
                // The level is sent as a number: 2 when Expert is checked, and 1 for any other
                // choice.
                intent.putExtra("options_int", expertButton.isChecked() ? 2 : 1);
                // The unit is sent as the shown string resource text, which the tests expect to be
                // "Times", and not as a flag.
                intent.putExtra("mins_or_times", getString(timesButton.isChecked() ? R.string.times : R.string.minutes));
                intent.putExtra("et_data", count);
                startActivity(intent);
            }
        });
    }
}
