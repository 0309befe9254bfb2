/*
 * Shows the main screen in the stored theme and opens SettingActivity from its settings button.
 */
package com.galtario.ceramahofflineahmadzainuddinv2.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.app.core.util.AppUtils;

import com.galtario.ceramahofflineahmadzainuddinv2.R;

public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView inflate the views, or
        // they take the default theme.
        AppUtils.getDarkMode(MainActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btnSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SettingActivity.class));
            }
        });
    }
}
