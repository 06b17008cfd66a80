/*
 * Holds the title, description and image resource of one intro page, read by IntroViewPagerAdapter
 * when it builds that page.
 */
package com.daltano.reading.IntroPage;

//This class is used for creating prototype of data which have to load;
public class ScreenItem {

    String Title ;
    String Description ;
    /**
     * A drawable resource id, passed to setImageResource, not a bitmap or URL.
     */
    int ScreenImg ;

    public ScreenItem(String title, String description, int screenImg) {
        Title = title;
        Description = description;
        ScreenImg = screenImg;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setScreenImg(int screenImg) {
        ScreenImg = screenImg;
    }

    public String getTitle() {
        return Title;
    }

    public String getDescription() {
        return Description;
    }

    public int getScreenImg() {
        return ScreenImg;
    }
}
