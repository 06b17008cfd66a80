/*
 * Row holder for one reading question with a text field. It records what the user types into a
 * static 40-slot array indexed by the row's adapter position, and the answer screen later grades
 * that array.
 */
package com.daltano.reading.Reading;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.daltano.reading.R;

public class ReadingQuestionMyviewHolder extends RecyclerView.ViewHolder{

    EditText editText;
    TextView textView;
   /**
    * Shared by all holders. It is set to null when the answer screen closes and recreated here
    * when the next holder is built.
    */
   static String [] readingResult=new String[40];


    public ReadingQuestionMyviewHolder(final View itemView) {
        super(itemView);
        editText=itemView.findViewById(R.id.ListeningQstnEditText);
        textView=itemView.findViewById(R.id.listeningqstn);

        if(readingResult ==null){
            readingResult =new String[40];
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String Answer  = editText.getText().toString();
                if(Answer!=null){
                    // The answer is stored trimmed, so spaces around it never affect grading.
                    // Positions must stay below 40, the array size.
                    readingResult[getAdapterPosition()]=Answer.trim();
                    }

            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
