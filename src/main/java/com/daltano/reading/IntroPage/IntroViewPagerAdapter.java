/*
 * Supplies ViewPager pages from a list of ScreenItem, one page per item, each showing the item's
 * title, description and image. instantiateItem inflates and adds the page and returns the page
 * view itself as its key. isViewFromObject therefore compares by identity, and destroyItem removes
 * that same view, so the three must stay in step.
 */
package com.daltano.reading.IntroPage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltano.reading.R;

import java.util.List;

public class IntroViewPagerAdapter  extends PagerAdapter {
    Context mContext;
     List<ScreenItem> mListScreen;

    public IntroViewPagerAdapter(Context mContext, List<ScreenItem> mListScreen) {
        this.mContext = mContext;
        this.mListScreen = mListScreen;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the layout's root layout_ attributes are not applied; the
        // page is attached to the container below.
        View lyt=inflater.inflate(R.layout.layout_screen,null);
        ImageView imgSlide=lyt.findViewById(R.id.intro_img);
        TextView title=lyt.findViewById(R.id.intro_title);
        TextView description=lyt.findViewById(R.id.intro_description);

        title.setText(mListScreen.get(position).getTitle());
        description.setText(mListScreen.get(position).getDescription());
        imgSlide.setImageResource(mListScreen.get(position).getScreenImg());

        // The page must be added here; ViewPager does not add the returned object itself.
        container.addView(lyt);
        return lyt;
    }

    @Override
    public int getCount() {
        return mListScreen.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view==o;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
    }
}
