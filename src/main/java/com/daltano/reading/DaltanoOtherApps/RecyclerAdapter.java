/*
 * Binds each fetched app entry to a row: the name goes into the text view, the image link goes to
 * a DownloadImageTask for the image button, and tapping the button opens the entry's app link. The
 * list is held by reference, and its size is the row count.
 */
package com.daltano.reading.DaltanoOtherApps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltano.reading.DevelperDetails.RetrofitPCDeveloper;
import com.daltano.reading.R;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<OtherAppsDesignHolder> {


    private List<RetrofitPCDeveloper> ImageLink;
    private Context context;

    RecyclerAdapter(Context context,List<RetrofitPCDeveloper> ImageLink){
        this.ImageLink=ImageLink;
        this.context=context;
    }


    @NonNull
    @Override
    public OtherAppsDesignHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
     View view;
     LayoutInflater mInflater=LayoutInflater.from(context);
     view=mInflater.inflate(R.layout.ioradixappsviewholder,parent,false);
     return new OtherAppsDesignHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OtherAppsDesignHolder holder, final int position) {
        // A new task is started on every bind, so a recycled row rebound to another position
        // starts another one.
        new DownloadImageTask(holder.imageButton)
                .execute(ImageLink.get(position).getImageLink());
        holder.textView.setText(ImageLink.get(position).getAppsName());
        holder.imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any exception from parsing or starting, including when no app can handle the
                // link, is caught, so the tap then has no effect.
                try{
                 // position is final and captured at bind time, so the click opens the link of the
                 // entry this row was bound to.
                 Uri uri = Uri.parse(ImageLink.get(position).getAppLink());
                Intent intent =new Intent(Intent.ACTION_VIEW,uri);
                // Needed because the context is the application context, and starting an activity
                // from a non-activity context requires this flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
             context.startActivity(intent);
            } catch (Exception e){

                }
            }
        });
    }
    @Override
    public int getItemCount() {
        return ImageLink.size();
    }

}
