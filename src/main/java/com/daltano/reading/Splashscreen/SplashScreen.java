/*
 * Shows an animated splash layout while a background thread waits, then replaces this activity
 * with IntroActivity. Meanwhile onCreate asks the server for a row count through getNumberOfRows.
 * If a nonzero count arrives, it is saved in the private preferences file mySQLrowValue under key
 * rowvalue. The reply and the timer run independently, so the count may be saved after the splash
 * has moved on, or not at all.
 */
package com.daltano.reading.Splashscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltano.reading.IntroPage.IntroActivity;
import com.daltano.reading.R;
import com.daltano.reading.Retrofit.RetrofitApiInterfaceDatabase;
import com.daltano.reading.Retrofit.RetrofitInstanceforDatabase;
import com.daltano.reading.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreen extends Activity {

    protected SharedPreferences myPrefs;
    Thread splashTread;
    /**
     * Stays 0 unless a reply parses; 0 means nothing is stored, so a previously saved count is
     * kept.
     */
    private int mySQLRownum = 0;
    /**
     * Built when the activity object is instantiated, before onCreate runs.
     */
    private RetrofitApiInterfaceDatabase retrofitApiInterfaceDatabase = RetrofitInstanceforDatabase.getApiClient().create(RetrofitApiInterfaceDatabase.class);

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Requests a 32-bit RGBA pixel format for the window surface.
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        StartAnimations();
        myPrefs = getSharedPreferences("mySQLrowValue", Context.MODE_PRIVATE);
        Call<List<RetrofitPojoClassDatabase>> rownumber = retrofitApiInterfaceDatabase.getNumberOfRows();
        rownumber.enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
            @Override
            public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
                try {
                    // A null body, an empty list or a non-numeric string all throw here and are
                    // swallowed, leaving 0; a body of [{"numofcolumn":"42"}] yields 42.
                    mySQLRownum = Integer.parseInt(response.body().get(0).getNumofcolumn());
                } catch (Exception ignore) {

                }
                if (mySQLRownum != 0) {
                    setSharePreferencesvalue(mySQLRownum);
                }
            }

            // A network error saves nothing, so any earlier stored count stays.
            @Override
            public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {

            }
        });
    }

    private void StartAnimations() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
        anim.reset();
        LinearLayout linearLayout = findViewById(R.id.lin_lay);
        linearLayout.clearAnimation();
        linearLayout.startAnimation(anim);
        anim = AnimationUtils.loadAnimation(this, R.anim.translate);
        anim.reset();
        TextView textView = findViewById(R.id.text1);
        textView.clearAnimation();
        textView.startAnimation(anim);
        splashTread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    // Each pass sleeps 40 ms but adds 100, so 25 passes give about one second of
                    // waiting.
                    while (waited < 2500) {
                        sleep(40);
                        waited += 100;
                    }
                    // Started from the background thread; finish then removes the splash so the
                    // back stack does not return to it.
                    Intent intent = new Intent(SplashScreen.this, IntroActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                } catch (InterruptedException e) {
                } finally {
                    finish();
                }
            }
        };
        splashTread.start();
    }

    protected void setSharePreferencesvalue(int mySQLrowValue) {
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        prefsEditor.putInt("rowvalue", mySQLrowValue);
        // apply writes asynchronously and reports no failure.
        prefsEditor.apply();
    }


    /**
     * Left empty, so the back key does nothing while the splash is shown.
     */
    @Override
    public void onBackPressed() {

    }
}
