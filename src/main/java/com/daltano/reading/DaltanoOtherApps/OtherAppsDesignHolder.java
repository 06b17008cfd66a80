/*
 * Holds the image button and text view of one other-apps row, found once per inflated row so
 * RecyclerAdapter can fill them on each bind without searching again.
 */
package com.daltano.reading.DaltanoOtherApps;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltano.reading.R;

public class OtherAppsDesignHolder extends RecyclerView.ViewHolder{
    ImageButton imageButton;
    TextView textView;

    public OtherAppsDesignHolder(@NonNull View itemView) {
        super(itemView);
        imageButton=itemView.findViewById(R.id.DaltanoAppsImagebutton);
        textView=itemView.findViewById(R.id.DaltanoAppsText);
    }
}
