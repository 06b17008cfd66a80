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



    /**
     * Holds one answer row: the question, the user's answer, the accepted answer, a right/wrong
     * marker and an ad view, all looked up once.
     */
    public ReadingAnswerViewHolder(View itemView) {


        super(itemView);

        mAdView=(AdView)itemView.findViewById(R.id.AnsadViews);
        WrongRight=(ImageButton)itemView.findViewById(R.id.Rightbutton);
        Question=(TextView)itemView.findViewById(R.id.QuestionShowAnswerText);
        UserAnswer=(TextView)itemView.findViewById(R.id.ansdesignyur);
        ActualAnswer=(TextView)itemView.findViewById(R.id.ansactual);




    }
}
