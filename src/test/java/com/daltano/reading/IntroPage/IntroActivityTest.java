/*
 * Checks the intro pager against IntroActivity's three ScreenItems: the page count, the first
 * page's title, one step per tap, and the third tap, made on the last page, starting MainActivity
 * and finishing the intro.
 */
package com.daltano.reading.IntroPage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.daltano.reading.AppTestBase;
import com.daltano.reading.MainActivity;
import com.daltano.reading.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroActivityTest extends AppTestBase {

    @Test
    public void pagesComeFromScreenItemsAndTheButtonLeadsToTheTestList() throws Exception {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.intro_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Read", ((TextView) pager.getChildAt(0).findViewById(R.id.intro_title)).getText().toString());

        intro.findViewById(R.id.intro_next).performClick();
        assertEquals(1, pager.getCurrentItem());
        // The second tap moves from page 1 to page 2, the last page, so the third tap leaves.
        intro.findViewById(R.id.intro_next).performClick();
        intro.findViewById(R.id.intro_next).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }
}
