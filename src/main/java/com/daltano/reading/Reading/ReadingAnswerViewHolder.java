/*
 * Holds the views of one row in the answer list: an ad view, a right/wrong marker button, and text
 * views for the question, the user's answer and the correct answer. All of them are looked up
 * once, when the row is created.
 */
package com.daltano.reading.Reading;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.daltano.reading.R;

public class ReadingAnswerViewHolder extends RecyclerView.ViewHolder{

    ImageButton WrongRight;
    TextView Question,UserAnswer,ActualAnswer;
    AdView mAdView;



    public ReadingAnswerViewHolder(View itemView) {


        super(itemView);

        mAdView=itemView.findViewById(R.id.AnsadViews);
        WrongRight=itemView.findViewById(R.id.Rightbutton);
        Question=itemView.findViewById(R.id.QuestionShowAnswerText);
        UserAnswer=itemView.findViewById(R.id.ansdesignyur);
        ActualAnswer=itemView.findViewById(R.id.ansactual);




    }
}
