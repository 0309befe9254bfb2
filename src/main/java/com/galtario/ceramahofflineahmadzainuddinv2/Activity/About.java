/*
 * Shows the about layout with a banner ad in banner_layout and a button that opens MainActivity,
 * while onBackPressed is overridden to do nothing.
 */
package com.galtario.ceramahofflineahmadzainuddinv2.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.app.core.util.AdHelper;
import com.app.core.util.AppUtils;

import com.galtario.ceramahofflineahmadzainuddinv2.R;

public class About extends AppCompatActivity {

    /**
     * Static, so after onCreate it points at the latest About instance and keeps that reference
     * after the activity is gone.
     */
    public static Context context;
    public static FrameLayout bannerLayout;
    public LinearLayout btn_next;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.getDarkMode(About.this);
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.about);
        bannerLayout = findViewById(R.id.banner_layout);
        AdHelper.admobBannerSpanduk(this, bannerLayout);

        btn_next=findViewById(R.id.btnNext);
        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // About is not finished, so it stays in the back stack beneath MainActivity.
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen
    }
}
