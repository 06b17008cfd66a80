/*
 * Binds a list of reading headings to rows that show a 1-based number and the heading text, and
 * adds a banner ad to some rows. Each row's click opens ReadingngQuestionShowActivity2 with that
 * heading's numeric id. It does so only when isConnected finds a connected Wi-Fi or mobile
 * network, and shows a toast otherwise. The list is held as given, so the caller owns it and must
 * notify the adapter after changing it.
 */
package com.daltano.reading.Recycle;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.daltano.reading.R;
import com.daltano.reading.Reading.ReadingngQuestionShowActivity2;
import com.daltano.reading.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

public class RecycleAdapterForAll extends RecyclerView.Adapter<RecyclerDesignHolderForAll> {
    /**
     * Kept by reference; getItemCount returns its size, so every position passed to
     * onBindViewHolder indexes into it.
     */
    List<RetrofitPojoClassDatabase> readingHeadings;
    Context context;

    public RecycleAdapterForAll(Context context, List<RetrofitPojoClassDatabase> readingHeadings) {
        this.context = context;
        this.readingHeadings = readingHeadings;
    }

    @Override
    public RecyclerDesignHolderForAll onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_design_holder, parent, false);
        return new RecyclerDesignHolderForAll(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerDesignHolderForAll holder, final int position) {
        // Every fifth row (except the first) shows a banner ad
        if (position % 5 == 0 && position != 0) {
            // Positions 5, 10 and 15 get the ad; since the row text is position + 1, these are the
            // rows numbered 6, 11 and 16.
            holder.mAdView.setVisibility(View.VISIBLE);
            // Initialization and a fresh ad request run on every bind of an ad row, including
            // rebinds after scrolling back.
            MobileAds.initialize(context, context.getString(R.string.adsid));
            AdRequest mAdRequest = new AdRequest.Builder().build();
            holder.mAdView.loadAd(mAdRequest);
        } else {
            // A recycled holder may have shown a banner before.
            holder.mAdView.setVisibility(View.GONE);
        }
        // Position 0 is shown as 1.
        holder.textView.setText(String.valueOf(position + 1));
        holder.questionText.setText(readingHeadings.get(position).getReadingHead());
        // The intent is built at bind time and captured by the listener, so a click uses the id of
        // the row this holder was last bound to; FLAG_ACTIVITY_NEW_TASK lets startActivity run
        // from a context that is not an Activity.
        final Intent Reading_intent = new Intent(context, ReadingngQuestionShowActivity2.class);
        Reading_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id arrives as a string and must parse as a decimal int, or Integer.parseInt throws
        // while binding.
        Reading_intent.putExtra("readingHeadid", Integer.parseInt(readingHeadings.get(position).getReadingHeadId()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isConnected()) {
                    context.startActivity(Reading_intent);
                } else {
                    Toast.makeText(context, "Please Connect Internet and Try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return readingHeadings.size();
    }

    /**
     * Checks every network the ConnectivityManager reports and returns true if any one named WIFI
     * or MOBILE is connected; networks with other type names are skipped, and an empty array gives
     * false.
     */
    private boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
        boolean wifiNetworkConnected = false;
        boolean mobileNetworkConnected = false;
        for (NetworkInfo networkInfo : networkInfos) {
            if (networkInfo.getTypeName().equalsIgnoreCase("WIFI")) {
                if (networkInfo.isConnected())
                    wifiNetworkConnected = true;
            } else if (networkInfo.getTypeName().equalsIgnoreCase("MOBILE")) {
                if (networkInfo.isConnected())
                    mobileNetworkConnected = true;
            }
        }
        if (mobileNetworkConnected || wifiNetworkConnected) {
            return true;
        } else {
            return false;
        }
    }
}
