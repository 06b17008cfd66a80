/*
 * Builds a three-page intro pager from fixed ScreenItem entries and drives it with one button.
 * Each tap moves one page forward, and a tap on the last page starts MainActivity and finishes the
 * intro, so back from the test list does not return to it.
 */
package com.daltano.reading.IntroPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.daltano.reading.MainActivity;
import com.daltano.reading.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the intro pages; the button moves to the next page and, on the last one, opens the test
 * list.
 */
public class IntroActivity extends AppCompatActivity {

    private ViewPager screenPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        // Declared final because the anonymous click listener reads its size, and that size of
        // three decides where the button stops paging and leaves.
        final List<ScreenItem> mList = new ArrayList<>();
        mList.add(new ScreenItem("Read", "Each test is a passage with its questions.", R.drawable.intro_read));
        mList.add(new ScreenItem("Answer", "Type your answers, then unlock the accepted ones with points or a video.", R.drawable.intro_answer));
        mList.add(new ScreenItem("Score", "See your band score; your profile keeps every result.", R.drawable.intro_score));

        screenPager = findViewById(R.id.intro_pager);
        screenPager.setAdapter(new IntroViewPagerAdapter(this, mList));

        findViewById(R.id.intro_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With three pages, taps at positions 0 and 1 move to 1 and 2; at position 2 the
                // check fails and the test list opens.
                int position = screenPager.getCurrentItem();
                if (position < mList.size() - 1) {
                    screenPager.setCurrentItem(position + 1);
                } else {
                    startActivity(new Intent(IntroActivity.this, MainActivity.class));
                    // Finishing takes the intro off the back stack once the test list is started.
                    finish();
                }
            }
        });
    }
}
