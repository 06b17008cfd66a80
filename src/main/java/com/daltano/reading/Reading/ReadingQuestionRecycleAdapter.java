/*
 * Binds the reading question list to rows that each show a question and a text field, restoring
 * the answer already stored for that position.
 */
package com.daltano.reading.Reading;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daltano.reading.R;
import com.daltano.reading.Retrofit.RetrofitPojoClassDatabase;

import java.util.List;

public class ReadingQuestionRecycleAdapter extends RecyclerView.Adapter<ReadingQuestionMyviewHolder> {
    Context context;
    private List<RetrofitPojoClassDatabase> arryList;

    ReadingQuestionRecycleAdapter(Context context, List<RetrofitPojoClassDatabase> arryList) {

        this.context = context;
        this.arryList = arryList;

    }


    @Override
    public ReadingQuestionMyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.readingqstndesignhoolder, parent, false);
        return new ReadingQuestionMyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReadingQuestionMyviewHolder holder, int position) {

    try {
        holder.textView.setText(arryList.get(position).getReadingquestionIndividual());
        // Holders are recycled, so the stored answer is put back on every bind; without this, a
        // row would show text typed for another question. Setting the text also fires the holder's
        // watcher, and any exception here leaves the row unchanged.
        holder.editText.setText(ReadingQuestionMyviewHolder.readingResult[position]);
    }catch (Exception e){
    }
    }

    @Override
    public int getItemCount() {
        return arryList.size();
    }

}
