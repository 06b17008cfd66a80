/*
 * Shows developer detail entries in a RecyclerView: each row's title view gets an entry's name and
 * its details view gets the entry's details. The list is held by reference, so its size at each
 * query is the row count. DeveloperDetailsActivity builds this list from the developerDetails.php
 * response before it creates this adapter.
 */
package com.daltano.reading.DevelperDetails;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltano.reading.R;

import java.util.List;

public class AdapterDevdetailslist extends RecyclerView.Adapter<AdapterDevdetailslist.ViewHolder>{

    Context mContext;
    List<MakePacketdeveloperdetailslist> mData;

    public AdapterDevdetailslist(Context mContext, List<MakePacketdeveloperdetailslist> mData) {
        this.mContext = mContext;
        this.mData=mData;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater mInflater= LayoutInflater.from(mContext);
        // Inflated with the RecyclerView as parent for layout params but not attached, since
        // RecyclerView attaches rows itself.
        view=mInflater.inflate(R.layout.developeerdesignholder,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Name and details come from the same position, so both views of a row always show one
        // entry.
        holder.developertitle.setText(mData.get(position).getDevname());
        holder.developerdetails.setText(mData.get(position).getDevdetails());


    }


   public  class ViewHolder extends RecyclerView.ViewHolder{
        LinearLayout container;
        TextView developertitle,appname,developerdetails;

        /**
         * Views are looked up once per inflated row and reused on every later bind of that holder.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.container3);
            developertitle = itemView.findViewById(R.id.devlopertitle);
            developerdetails =itemView. findViewById(R.id.devdetails);

        }
    }
}
