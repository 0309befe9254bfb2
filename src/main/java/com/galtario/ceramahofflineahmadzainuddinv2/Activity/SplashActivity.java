/*
 * Entry screen that decides whether playlist data must be loaded before moving on. The activity
 * finishes at once unless the package name, with the app-specific segment removed, equals
 * "com.example.". Without a network it opens About after 2.5 seconds. With a network it registers
 * mValueEventListener for "v2server", reads "jsonURI" and "jver", and compares jver with the
 * stored "jsVersion". A newer jver runs DataLoaderTask, which fills PlaylistDatabase from the
 * bundled playlist.json and the remote JSON. Either path ends by loading the splash interstitial,
 * and onDestroy unregisters the listener.
 */
package com.galtario.ceramahofflineahmadzainuddinv2.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.e.d.m.a0.i;
import c.e.d.m.a0.m;
import c.e.d.m.b_2;
import c.e.d.m.c_2;
import c.e.d.m.e_2;
import c.e.d.m.h;
import c.e.d.m.u;

import com.app.core.data.NetworkUtils;
import com.app.core.data.PlaylistDatabase;
import com.app.core.data.PrefsHelper;
import com.app.core.model.CategoryItem;
import com.app.core.model.PlaylistItem;
import com.app.core.util.AdHelper;
import com.app.core.util.AppUtils;

import com.galtario.ceramahofflineahmadzainuddinv2.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    public TextView text_progres;
    public ImageView splash;
    /**
     * Stays null when the package check fails or there is no network, which is what onDestroy
     * tests.
     */
    public e_2 mDatabase;
    public u mValueEventListener;
    /**
     * Written by onDataChange and read later by DataLoaderTask, both in its progress text and when
     * it saves jsVersion.
     */
    public int version;
    public String dataJSONURL;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.getDarkMode(SplashActivity.this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        text_progres=findViewById(R.id.text_progres);
        splash=findViewById(R.id.splash);
        text_progres.setText(getResources().getString(R.string.loadingdata));

        // For example, "com.example.ceramahofflineahmadzainuddinv2" becomes "com.example." and
        // passes; any other package finishes the activity without opening another screen.
        String replacePacket = getApplication().getPackageName().replace("ceramahofflineahmadzainuddinv2","");

        // Only continue when running under the expected package name
        if (replacePacket.equals("com.example.")){
            if (NetworkUtils.isNetworkAvailable(this)){
                mDatabase = h.c().b().a("v2server");

                mValueEventListener = new u() {
                    @Override
                    public void onDataChange(b_2 dataSnapshot) {
                        // Each pass reads "jsonURI" and "jver" from the snapshot itself, not from
                        // the child, so every pass stores the same values. With no entries, both
                        // fields keep their previous values (0 and null on a fresh activity).
                        for (m child : dataSnapshot.a) {
                            // Builds the child reference and node for each entry
                            dataSnapshot.b.a(child.a.a);
                            i.b(child.b);
                            dataJSONURL = dataSnapshot.a("jsonURI").b().toString();
                            // A "jver" that is not an integer throws NumberFormatException here,
                            // and nothing in this method catches it.
                            version = Integer.parseInt(dataSnapshot.a("jver").b().toString());
                        }
                        int preVerionCode = PrefsHelper.getInteger("jsVersion", getApplicationContext());
                        // The comparison is strict: a stored 3 with jver 4 starts a reload, while
                        // 4 with 4 goes straight to the ad.
                        if (preVerionCode< version){
                            DataLoaderTask task =new DataLoaderTask();
                            task.execute(dataJSONURL);
                        }else {
                            AdHelper.loadInterstitialAdSplash(SplashActivity.this);
                            text_progres.setText(getResources().getString(R.string.pleasewait));
                        }
                    }

                    @Override
                    public void onCancelled(c_2 databaseError) {
                        // Only a toast is shown: no navigation happens, so the splash stays on its
                        // loading text.
                        Toast.makeText(getApplicationContext(),"onCancelled", Toast.LENGTH_SHORT).show();
                    }
                };
                mDatabase.a(mValueEventListener);
            }else {
                // The no-argument Handler posts to the current (main) thread's looper.
                // SplashActivity is not finished and remains beneath About.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(getApplicationContext(),About.class));
                    }
                }, 2500);

            }
        }else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mDatabase is set only where the listener was registered.
        if (mDatabase != null) {
            try {
                // Detaching the listener stops callbacks from reaching a destroyed activity. Any
                // exception is only printed.
                mDatabase.b(mValueEventListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            Log.v("no_internet","No Internet Connection");
        }
    }

    public class DataLoaderTask extends AsyncTask<String, Integer, String> {
        /**
         * Created when the task object is built on the UI thread, and shared by all three
         * callbacks.
         */
        public PlaylistDatabase db = new PlaylistDatabase(SplashActivity.this);
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The text is the update string, then " v", the remote version, and the loading
            // string.
            text_progres.setText(getResources().getString(R.string.update) +" v"+version+" "+getResources().getString(R.string.loadingdata));
            try {
                // Clear stored playlist and categories before reloading
                if (PrefsHelper.getBoolean("newInstall",SplashActivity.this)){
                    db.deleteAllDataPlaylist();
                    db.deleteAllDataCategory();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public String doInBackground(String... params) {
            try {
                // Bundled items are added before the remote ones, and they are added again on
                // every reload.
                loadJSON(SplashActivity.this);
                // Only JSONException is turned into "0". Categories and items already added before
                // a parse failure stay in the database.
                JSONObject jsonObject = new JSONObject(NetworkUtils.getJSONString(params[0]));
                JSONArray jsonArrayCategory = jsonObject.getJSONArray("category");
                JSONArray jsonArrayItems = jsonObject.getJSONArray("items");

                for (int i= 0;i<jsonArrayCategory.length();i++){

                    JSONObject jo = jsonArrayCategory.getJSONObject(i);
                    CategoryItem item= new CategoryItem(jo.getString("catname"),jo.getString("catimg"));

                    db.AddtoCategory(item);
                }

                for (int i= 0;i<jsonArrayItems.length();i++){

                    JSONObject jo = jsonArrayItems.getJSONObject(i);
                    PlaylistItem item= new PlaylistItem(jo.getString("file"),jo.getString("title"),jo.getString("description"),jo.getString("type"));

                    db.AddtoPlaylist(item);
                }
                return "1";

            } catch (JSONException e) {
                e.printStackTrace();
                return "0";
            }
        }

        @Override
        public void onPostExecute(String response) {
            // Only "1" saves the version, so after "0" it is fetched again. newInstall is set either
            // way, so the rows already added are cleared first.
            if (response.equals("1")) {
                Toast.makeText(SplashActivity.this, "Loading Media Succes", Toast.LENGTH_LONG).show();
                PrefsHelper.saveInteger("jsVersion", version,SplashActivity.this);
            }

            text_progres.setText(getResources().getString(R.string.pleasewait));
            PrefsHelper.saveBoolean("newInstall", true,SplashActivity.this);
            AdHelper.loadInterstitialAdSplash(SplashActivity.this);
        }
    }

    /**
     * Creates a new PlaylistDatabase for every item. A malformed item stops the loop, keeping the
     * items added before it, and the error is printed rather than thrown.
     */
    public static void loadJSON(Context context){
        try {
            JSONObject obj = new JSONObject(loadJSONFromAsset(context));
            JSONArray jsonArrayItems = obj.getJSONArray("items");

            for (int i= 0;i<jsonArrayItems.length();i++){

                JSONObject jo = jsonArrayItems.getJSONObject(i);

                PlaylistItem item= new PlaylistItem(jo.getString("file"),jo.getString("title"),jo.getString("description"),jo.getString("type"));
                PlaylistDatabase db = new PlaylistDatabase(context);
                db.AddtoPlaylist(item);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes the buffer from available(), reads once and decodes the bytes as UTF-8. An
     * IOException, such as a missing playlist.json, returns null.
     */
    public static String loadJSONFromAsset(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("playlist.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
