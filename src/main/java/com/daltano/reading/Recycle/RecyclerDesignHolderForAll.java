/*
 * Holds the three views of one row: a banner ad, a number label and a heading text. They are
 * looked up once when the holder is created, so the adapter can rebind them without searching the
 * layout again.
 */
package com.daltano.reading.Recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.daltano.reading.R;

public class RecyclerDesignHolderForAll extends RecyclerView.ViewHolder{
    TextView textView;
    TextView questionText;
    AdView mAdView;
    public RecyclerDesignHolderForAll(View itemView) {
        super(itemView);
        mAdView = itemView.findViewById(R.id.adViews);
        textView= itemView.findViewById(R.id.recycle_listening_text1);
        questionText = itemView.findViewById(R.id.question);
    }
}
