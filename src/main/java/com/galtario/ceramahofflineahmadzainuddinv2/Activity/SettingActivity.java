/*
 * Settings screen whose four switches mirror the PrefsHelper booleans "darkmode", "swshuffle",
 * "swrepeat" and "swrandomlist". Repeat, shuffle and random list write the new state as soon as
 * they are toggled. Dark mode instead opens a restart dialog and saves only on OK, then relaunches
 * SplashActivity in a cleared task. The dialog's cancel listener puts the switch back to the
 * stored value, and the change listener returns early on that revert, so no second dialog opens.
 * The screen also shows the download folder name, a banner ad and an update check, and it has
 * helpers that delete the cache directory tree.
 */
package com.galtario.ceramahofflineahmadzainuddinv2.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.app.core.data.PrefsHelper;
import com.app.core.util.AdHelper;
import com.app.core.util.AppUtils;

import com.galtario.ceramahofflineahmadzainuddinv2.R;

import java.io.File;

public class SettingActivity extends AppCompatActivity {

    public TextView version_name,pathlocation;
    public LinearLayout update;
    public Context context;
    public static FrameLayout bannerLayout;

    public SwitchCompat swdarkmode,swshuffle,swrepeat,swrandomlist;

    /**
     * A single builder serves both toggle directions: each branch sets the title and the positive
     * button again before show(), replacing the OK listener of the previous toggle, while the
     * cancel listener is set once in onCreate.
     */
    public AlertDialog.Builder dialog;


    /**
     * NEW_TASK | CLEAR_TASK drops the whole back stack, including this screen, so every activity
     * is created again from SplashActivity after the darkmode value has been saved.
     */
    private void restrartApp(){
        Intent mStartActivity = new Intent(getApplicationContext(), SplashActivity.class);
        mStartActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.getDarkMode(SettingActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        context = this;
        version_name = findViewById(R.id.version_name);
        pathlocation = findViewById(R.id.pathlocation);
        // A fixed literal, not read from the installed package.
        version_name.setText("10.5.69");
        bannerLayout = findViewById(R.id.banner_layout);

        AdHelper.loadBannerAd(this, bannerLayout);

        update = findViewById(R.id.update);
        swdarkmode = findViewById(R.id.darkmode);
        swshuffle = findViewById(R.id.swshuffle);
        swrepeat = findViewById(R.id.swrepeat);
        swrandomlist = findViewById(R.id.swrandomlist);
        dialog = new AlertDialog.Builder(this);
        // Cancelling the dialog, for example with a tap outside it, discards the toggle by
        // reloading the stored flag. That setChecked fires the change listener, which returns
        // early because the state now matches the store.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                swdarkmode.setChecked(PrefsHelper.getBoolean("darkmode", context));
            }
        });

        // The switch is set before its listener is attached, so this initial setChecked neither
        // saves anything nor opens the dialog. The same order is used for the other three
        // switches.
        if (PrefsHelper.getBoolean("darkmode", this)) {
            swdarkmode.setChecked(true);
        }else{
            swdarkmode.setChecked(false);
        }

        swdarkmode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Set back to the stored value on cancel: no restart.
                if (isChecked == PrefsHelper.getBoolean("darkmode", context)) return;
                if (isChecked) {
                    // Title of the restart dialog
                    dialog.setTitle("Restart App");
                    dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                        @SuppressLint("ApplySharedPref")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // setTheme does not restyle views that are already inflated; the saved
                            // flag together with the restart is what carries the change to the new
                            // screens.
                            setTheme(R.style.DarkMode);
                            PrefsHelper.saveBoolean("darkmode", true,getApplicationContext());
                            restrartApp();
                        }
                    });
                    dialog.show();
                } else {
                    // Title of the restart dialog
                    dialog.setTitle("Restart App");
                    dialog.setPositiveButton(getResources().getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                        @SuppressLint("ApplySharedPref")
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setTheme(R.style.AppTheme);
                            PrefsHelper.saveBoolean("darkmode", false,getApplicationContext());
                            restrartApp();
                        }
                    });
                    dialog.show();
                }
            }
        });

        if (PrefsHelper.getBoolean("swrepeat", this)) {
            swrepeat.setChecked(true);
        }else{
            swrepeat.setChecked(false);
        }

        // The stored value always follows the switch, e.g. turning it off writes false under
        // "swrepeat" right away, with no restart.
        swrepeat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    PrefsHelper.saveBoolean("swrepeat", true,getApplicationContext());
                }else {
                    PrefsHelper.saveBoolean("swrepeat", false,getApplicationContext());
                }
            }
        });

        if (PrefsHelper.getBoolean("swshuffle", this)) {
            swshuffle.setChecked(true);
        }else{
            swshuffle.setChecked(false);
        }

        swshuffle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    PrefsHelper.saveBoolean("swshuffle", true,getApplicationContext());
                }else {
                    PrefsHelper.saveBoolean("swshuffle", false,getApplicationContext());
                }
            }
        });

        if (PrefsHelper.getBoolean("swrandomlist", this)) {
            swrandomlist.setChecked(true);
        }else{
            swrandomlist.setChecked(false);
        }

        swrandomlist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked){
                    PrefsHelper.saveBoolean("swrandomlist", true,getApplicationContext());
                }else {
                    PrefsHelper.saveBoolean("swrandomlist", false,getApplicationContext());
                }
            }
        });

        // Uses the Downloads directory name constant rather than an absolute path, so the label
        // reads like "Download/<app name>". It is only displayed here.
        String path = Environment.DIRECTORY_DOWNLOADS + File.separator + getResources().getString(R.string.app_name);
        pathlocation.setText(path);


        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast appears right after this call returns, whatever the result of the
                // check.
                AppUtils.checkUpdateApp(SettingActivity.this);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.check_update), Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Any exception from the walk is printed and swallowed, so a failure can leave the cache
     * partly deleted without telling the caller.
     */
    public void deleteCache() {
        try {
            File dir = getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. The first child
     * that cannot be removed stops the walk and returns false, which leaves its later siblings and
     * the parent in place. A null path, or one that is neither a directory nor a file, returns
     * false.
     */
    public boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                // Shows one toast per child with its index (0, 1, 2, ...), using the context field
                // set in onCreate.
                Toast.makeText(context,String.valueOf(i),Toast.LENGTH_SHORT).show();
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

}
