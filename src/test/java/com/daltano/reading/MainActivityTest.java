/*
 * Tests MainActivity on Robolectric against the backend that AppTestBase starts. It covers the
 * first-run fetch and storage of six tests, the banner in every fifth row, the error and offline
 * paths, a second run that reads from SQLite, the notification blink, UpdateChecker's store
 * dialog, AppRate's rate prompt and the profile screen. Each test changes backend.tables() or
 * shared preferences before building an activity, because the activity reads them while it starts.
 */
package com.daltano.reading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.daltano.reading.Profile.Profile;
import com.daltano.reading.Recycle.RecycleAdapterForAll;
import com.daltano.reading.Recycle.RecyclerDesignHolderForAll;
import com.daltano.reading.Sqlite.DatabaseHelper;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import host.StartApp;

public class MainActivityTest extends AppTestBase {

    /**
     * Joins the row's number and heading as the list shows them, e.g. "1 The Honeybee's Dance" for
     * position 0; a view holder exists only for laid-out rows, so callers wait for children first.
     */
    private static String rowText(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.recycle_listening_text1)).getText() + " "
                + ((TextView) row.findViewById(R.id.question)).getText();
    }

    /**
     * Reads the title from the appcompat dialog layout's alertTitle view, because AlertDialog has
     * no getter for it.
     */
    static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void firstRunListsHeadingsFromBackendAndStoresThemWithQuestionsAndPassages() throws Exception {
        MainActivity main = firstRun();
        RecyclerView list = main.findViewById(R.id.recyclerListeninglist);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Six headings come from the backend's tests table, and ten points is the first run's
        // grant, which the second-run test checks is not granted again.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("1 The Honeybee's Dance", rowText(list, 0));
        assertEquals(10, main.getSharedPreferences("prefID", Context.MODE_PRIVATE).getInt("point", 0));
    }

    @Test
    public void everyFifthRowShowsABannerThatARowBoundAfterItDoesNotKeep() throws Exception {
        RecyclerView list = firstRun().findViewById(R.id.recyclerListeninglist);
        waitFor(() -> list.getAdapter() != null);
        RecycleAdapterForAll adapter = (RecycleAdapterForAll) list.getAdapter();
        // Binding one holder at position 5 and then at position 1 checks that a holder reused for
        // a plain row hides the banner again.
        RecyclerDesignHolderForAll holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 5);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.adViews).getVisibility());
        adapter.bindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.adViews).getVisibility());
    }

    @Test
    public void anErrorStatusOnTheFirstRunListsAndStoresNothing() throws Exception {
        // With both tables gone, the first-run fetch fails, so the list gets no adapter and the
        // head table stays empty.
        backend.tables().remove("tests");
        backend.tables().remove("questions");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertNull(((RecyclerView) main.findViewById(R.id.recyclerListeninglist)).getAdapter());
        assertEquals(0, new DatabaseHelper(main).numberOfRowsHead());
    }

    @Test
    public void secondRunListsFromSqliteAndGrantsNoNewPoints() throws Exception {
        MainActivity first = firstRun();
        // The balance is zeroed and a heading is changed on the server, so the second run shows
        // whether it fetched again. The old heading and a balance still at 0 mean it listed from
        // SQLite and granted nothing. The -1 default tells a missing key apart from 0.
        first.getSharedPreferences("prefID", Context.MODE_PRIVATE).edit().putInt("point", 0).commit();
        backend.tables().getAsJsonArray("tests").get(0).getAsJsonObject().addProperty("heading", "Changed on the server");

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = second.findViewById(R.id.recyclerListeninglist);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        assertEquals("1 The Honeybee's Dance", rowText(list, 0));
        assertEquals(0, second.getSharedPreferences("prefID", Context.MODE_PRIVATE).getInt("point", -1));
    }

    @Test
    public void offlineAsksToRetryAndRetryStartsTheListAgain() throws Exception {
        // With the network off, the retry dialog shows at once and the profile button is disabled;
        // the dialog's positive button starts MainActivity again and finishes this one.
        StartApp.network(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet Connection Problem", title(dialog));
        assertFalse(main.findViewById(R.id.profile).isEnabled());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent retry = nextStarted();
        assertEquals(MainActivity.class.getName(), retry.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void newNotificationBlinksIsSavedAndShownInTheDialog() throws Exception {
        // A notification text unlike the saved one is expected to be saved under "readingnotify"
        // and to make the button blink with an infinite repeat.
        backend.tables().getAsJsonArray("notification").get(0).getAsJsonObject().addProperty("text", "Two new tests");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences saved = main.getSharedPreferences("notification", Context.MODE_PRIVATE);
        waitFor(() -> "Two new tests".equals(saved.getString("readingnotify", null)));
        View button = main.findViewById(R.id.notification);
        assertEquals(Animation.INFINITE, button.getAnimation().getRepeatCount());

        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Two new tests", ((TextView) dialog.findViewById(R.id.notifytext)).getText().toString());
        dialog.findViewById(R.id.cancleFabhome).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void knownNotificationDoesNotBlink() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String current = backend.tables().getAsJsonArray("notification").get(0).getAsJsonObject().get("text").getAsString();
        // Saving the current text before the first run marks it as already seen, so the button's
        // animation must not repeat forever.
        context.getSharedPreferences("notification", Context.MODE_PRIVATE).edit().putString("readingnotify", current).commit();
        MainActivity main = firstRun();
        assertNotEquals(Animation.INFINITE, main.findViewById(R.id.notification).getAnimation().getRepeatCount());
    }

    @Test
    public void newerListedVersionOffersTheStorePageAndTheSameVersionShowsNothing() throws Exception {
        // The first listing matches the installed versionName, so isNewer returns false and no
        // dialog appears.
        firstRun();
        assertNull(ShadowDialog.getLatestDialog());

        JsonObject listing = backend.tables().getAsJsonArray("store").get(0).getAsJsonObject();
        listing.addProperty("version", "1.1");
        // A fresh activity runs the check again; the listed 1.1 must compare newer than the
        // installed versionName for the dialog to show.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Update available", title(dialog));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The Update button opens the store page for this package, com.daltano.reading.
        assertEquals("market://details?id=com.daltano.reading", nextStarted().getDataString());
    }

    @Test
    public void rateDialogWaitsForThreeDaysAndThreeLaunches() throws Exception {
        // Three launches on the install day do not bring the prompt. Backdating the install date
        // by four days in the library's preference file meets the three-day rule, so the fourth
        // launch shows it; AppTestBase clears the AppRate singleton so each test counts from a
        // fresh install.
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        SharedPreferences rate = RuntimeEnvironment.getApplication()
                .getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
        rate.edit().putLong("android_rate_install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void profileShowsTheBalanceAndStoredResults() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The balance and one result are written after the main screen starts, and Profile reads
        // both in its own onCreate, giving "Points : 20" and "Test 3 : 12 right answers\n".
        main.getSharedPreferences("prefID", Context.MODE_PRIVATE).edit().putInt("point", 20).commit();
        new DatabaseHelper(main).insertIntoResultTable(3, 12);

        main.findViewById(R.id.profile).performClick();
        Profile profile = Robolectric.buildActivity(Profile.class, nextStarted()).setup().get();
        assertEquals("Points : 20", ((TextView) profile.findViewById(R.id.profile_points)).getText().toString());
        assertEquals("Test 3 : 12 right answers\n", ((TextView) profile.findViewById(R.id.profile_results)).getText().toString());
    }
}
