/*
 * Tests the other-apps screen against the backend that AppTestBase starts. It covers reaching the
 * list from the main screen's aboutus button, the row image loaded off the main thread, the store
 * link opened by tapping that image, and a screen with no adapter when the backend's apps table is
 * gone.
 */
package com.daltano.reading.DaltanoOtherApps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltano.reading.AppTestBase;
import com.daltano.reading.MainActivity;
import com.daltano.reading.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DaltanoAppsActivityTest extends AppTestBase {

    @Test
    public void listsEachAppWithItsImageAndTappingTheImageOpensItsLink() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.aboutus).performClick();
        // nextStarted returns the intent the click asked for, and building the activity from it
        // opens the screen as the click would.
        DaltanoAppsActivity apps = Robolectric.buildActivity(DaltanoAppsActivity.class, nextStarted()).setup().get();
        RecyclerView list = apps.findViewById(R.id.Ioradixrecycler);
        // The apps table gives two rows; the row at index 1 is the one checked below.
        waitFor(() -> list.getChildCount() == 2);

        ImageButton image = list.getChildAt(1).findViewById(R.id.DaltanoAppsImagebutton);
        assertEquals("Vocabulary Cards", ((TextView) list.getChildAt(1).findViewById(R.id.DaltanoAppsText)).getText().toString());
        // The image arrives asynchronously, so the test waits for a decoded bitmap before checking
        // its width of 64.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap() != null);
        assertEquals(64, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        image.performClick();
        Intent open = nextStarted();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.daltano.vocabulary", open.getDataString());
    }

    @Test
    public void anErrorStatusLeavesTheListEmpty() throws Exception {
        // The test expects a removed apps table to produce an error status, after which no adapter
        // is ever set; settle runs the looper for about a second so a late answer would still show
        // up.
        backend.tables().remove("apps");
        DaltanoAppsActivity apps = Robolectric.buildActivity(DaltanoAppsActivity.class).setup().get();
        settle();
        assertNull(((RecyclerView) apps.findViewById(R.id.Ioradixrecycler)).getAdapter());
    }
}
