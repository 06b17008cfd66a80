package com.daltano.reading;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import backend.Backend;
import com.daltano.reading.Sqlite.DatabaseHelper;
import com.squareup.picasso.PicassoProvider;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import host.StartApp;

/** Runs each test on Wi-Fi against the backend stand-in, with its data as the file gives it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        StartApp.network(true);
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Each test is a fresh install: AppRate must not keep an earlier test's context.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
    }

    /** Runs the main looper, 50 ms of its clock at a time, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Runs the main looper for about a second, long enough for the backend stand-in to answer. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** The next activity the app started, waiting for it. */
    protected static Intent nextStarted() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** Starts the test list and waits until the first-run fetch has listed and stored everything. */
    protected static MainActivity firstRun() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SQLiteDatabase db = new DatabaseHelper(main).getReadableDatabase();
        waitFor(() -> main.getSharedPreferences("mySQLrowValue", Activity.MODE_PRIVATE).getInt("rowvalue", 0) == 6
                && DatabaseUtils.queryNumEntries(db, "reading_Question") == 26
                && DatabaseUtils.queryNumEntries(db, "reading_passage") == 6
                && DatabaseUtils.queryNumEntries(db, "READINGHEAD") == 6);
        return main;
    }
}
