/*
 * Shows the reading passage that the question activity keeps in a static field. After the view is
 * inflated it waits two seconds, then either fills the text view and hides the progress bar, or
 * shows a snackbar if no passage is there. When the fragment becomes visible, it refreshes the
 * text after one second if a passage is present.
 */
package com.daltano.reading.Reading;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltano.reading.R;

import java.util.Timer;

public class ReadingFragmentRecycler_View_Passage extends Fragment{


    private TextView passage;
    private ProgressBar lodingprogressbar;
    private Timer timer = new Timer();
    /**
     * Static, so it is shared by all instances of this fragment. It is set once a passage has been
     * shown.
     */
    static boolean executed;


   @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_reading_passage, container, false);
       // This is the hosting activity's root content view, used as the anchor for the snackbar.
       final View v = getActivity().findViewById(android.R.id.content);



       lodingprogressbar = rootView.findViewById(R.id.readingProgressbar);

        passage = rootView.findViewById(R.id.ReadingPassageTextView);

        final Handler handler = new Handler();
        // The static passage is read only after two seconds. If it is still null or empty then,
        // the progress bar stays visible and only the snackbar appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ReadingngQuestionShowActivity2.ReadingPassage != null && !ReadingngQuestionShowActivity2.ReadingPassage.isEmpty()) {
                    passage.setText(ReadingngQuestionShowActivity2.ReadingPassage);

                    executed = true;

                    lodingprogressbar.setVisibility(View.GONE);


                } else {

                    Snackbar snackbar = Snackbar.make(v, "Something went wrong.Please try again", Snackbar.LENGTH_LONG);
                    snackbar.getView().setBackgroundResource(R.color.colorPrimary);
                    snackbar.show();
                }

            }
        }, 2000);


       return rootView;
   }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The empty check runs now, when visibility changes, but the text is set one second later
        // from whatever the field holds at that point.
        if (ReadingngQuestionShowActivity2.ReadingPassage != null && !ReadingngQuestionShowActivity2.ReadingPassage.isEmpty() ){
          Handler handler = new Handler();
          handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                  passage.setText(ReadingngQuestionShowActivity2.ReadingPassage);
                  lodingprogressbar.setVisibility(View.GONE);

              }
          },1000);




        }




    }


}
