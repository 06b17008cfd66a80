/*
 * Lists each question with its correct answer, the user's answer and a right or wrong icon. The
 * user's answers come from the static array ReadingQuestionMyviewHolder.readingResult, indexed by
 * the same position as the data list. A banner ad is shown on a few fixed rows.
 */
package com.daltano.reading.Reading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.daltano.reading.R;
import com.daltano.reading.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

public class RecycleAnswerAdapter extends RecyclerView.Adapter<ReadingAnswerViewHolder> {

    List<RetrofitPojoClassDatabase> allData ;
    Context context;

    RecycleAnswerAdapter(Context context,List<RetrofitPojoClassDatabase> allData){
        this.context=context;
        this.allData =allData;

    }


    @Override
    public ReadingAnswerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(context).inflate(R.layout.recycler_ans_list_designholder,parent,false);

        return new ReadingAnswerViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ReadingAnswerViewHolder holder, int position) {

        // Holders are reused, so the ad is hidden first and shown again only on its own rows.
        holder.mAdView.setVisibility(View.GONE);

        // Ads appear only at positions 5, 15, 25 and 39, and only when the list is long enough to
        // reach them.
        if(position == 5 || position == 15 || position == 25 || position == 39) {

            holder.mAdView.setVisibility(View.VISIBLE);

            //Ad
            MobileAds.initialize(context, context.getString(R.string.adsid));
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.mAdView.loadAd(adRequest);


        }

        // The first answer counts as correct, compared without regard to case. readingResult must
        // have at least as many entries as allData, and a null entry gives the wrong icon.
        if (allData.get(position).getReadingFirstanswerIndividual().equalsIgnoreCase(ReadingQuestionMyviewHolder.readingResult[position])){

          holder.WrongRight.setImageResource(R.drawable.right_ic);

        }else{
            holder.WrongRight.setImageResource(R.drawable.wrong_ic);
        }

        holder.Question.setText(allData.get(position).getReadingquestionIndividual());
        holder.ActualAnswer.setText(allData.get(position).getReadingFirstanswerIndividual());
        holder.UserAnswer.setText(ReadingQuestionMyviewHolder.readingResult[position]);
    }


    @Override
    public int getItemCount() {
        return allData.size();
    }
}
