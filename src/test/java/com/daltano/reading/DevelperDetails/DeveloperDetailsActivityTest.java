/*
 * Tests the developer screen reached from the main screen's whoweare button. The app name and logo
 * come from the third row of the backend's developers table, and each row becomes one list entry.
 * The website button starts a view intent, and the email button starts a chooser wrapping a mailto
 * intent. Two rows still list, and a removed table leaves the list without an adapter.
 */
package com.daltano.reading.DevelperDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltano.reading.AppTestBase;
import com.daltano.reading.MainActivity;
import com.daltano.reading.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class DeveloperDetailsActivityTest extends AppTestBase {

    @Test
    public void showsTheThirdRowsAppAndLogoOneRowPerDeveloperAndBothButtons() throws Exception {
        // Only the third row gets this appName, so seeing it in the header proves the header reads
        // that row.
        backend.tables().getAsJsonArray("developers").get(2).getAsJsonObject().addProperty("appName", "From the third row");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.whoweare).performClick();
        DeveloperDetailsActivity details = Robolectric.buildActivity(DeveloperDetailsActivity.class, nextStarted()).setup().get();
        RecyclerView rows = details.findViewById(R.id.recycler3);
        // Three rows in the table give three children in the list, and row 2's title is
        // "Designer".
        waitFor(() -> rows.getChildCount() == 3);
        assertEquals("From the third row", ((TextView) details.findViewById(R.id.apsname)).getText().toString());
        assertEquals("Designer", ((TextView) rows.getChildAt(2).findViewById(R.id.devlopertitle)).getText().toString());
        waitFor(() -> ((ImageView) details.findViewById(R.id.imageforlogo)).getDrawable() != null);

        details.findViewById(R.id.websiteaddess).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        details.findViewById(R.id.email).performClick();
        // The started intent carries the mail intent as EXTRA_INTENT, as a chooser does, so the
        // test unwraps it to check the mailto scheme.
        Intent mail = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getData().getScheme());
    }

    @Test
    public void twoRowsStillListTheDevelopersAndAnErrorStatusLeavesTheScreenEmpty() throws Exception {
        // Removing the third row leaves two, and the screen is expected to list both.
        backend.tables().getAsJsonArray("developers").remove(2);
        DeveloperDetailsActivity two = Robolectric.buildActivity(DeveloperDetailsActivity.class).setup().get();
        RecyclerView rows = two.findViewById(R.id.recycler3);
        waitFor(() -> rows.getChildCount() == 2);

        // A second, fresh activity shows that with the whole table gone, recycler3 never gets an
        // adapter.
        backend.tables().remove("developers");
        DeveloperDetailsActivity none = Robolectric.buildActivity(DeveloperDetailsActivity.class).setup().get();
        settle();
        assertNull(((RecyclerView) none.findViewById(R.id.recycler3)).getAdapter());
    }
}
