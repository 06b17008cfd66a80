package com.daltano.reading.Splashscreen;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.daltano.reading.AppTestBase;
import com.daltano.reading.IntroPage.IntroActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SplashScreenTest extends AppTestBase {

    @Test
    public void launcherStoresTheRowCountAndHandsOnToTheIntro() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());

        Activity splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        assertEquals(IntroActivity.class.getName(), nextStarted().getComponent().getClassName());
        waitFor(() -> splash.getSharedPreferences("mySQLrowValue", Context.MODE_PRIVATE).getInt("rowvalue", 0) == 6);
        waitFor(splash::isFinishing);
    }
}
