/*
 * Grades a finished reading test and shows the result. On creation it reads the test id from the
 * launching intent, takes the question list held statically by the question activity and the typed
 * answers held statically in the question view holder, and counts the matches. It maps that count
 * to a band score and lists every question through an adapter. The count is saved against the test
 * id when the activity starts. Leaving the page clears the shared answer array.
 */
package com.daltano.reading.Reading;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltano.reading.R;
import com.daltano.reading.Retrofit.RetrofitPojoClassDatabase;
import com.daltano.reading.Sqlite.DatabaseHelper;

import java.util.List;

public class ReadingAnswearShow extends AppCompatActivity {

    private RecyclerView recyclerView;
    /**
     * This is the same list object the question screen filled, so index i here lines up with index
     * i in the shared answer array.
     */
    private List<RetrofitPojoClassDatabase> answerlist;
    private TextView ActualScore, UserScore;
    private RecyclerView.LayoutManager layoutManager;
    private RecycleAnswerAdapter adapter;
    DatabaseHelper databaseHelper;
    /**
     * count is the number of correct answers. testid falls back to 0 when the intent carries no
     * extra.
     */
    private int count=0,testid=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reading_answear_show);

        Intent intent=getIntent();
        testid=intent.getIntExtra("testid",0);

        //get the question list from Reading question class
        answerlist = ReadingngQuestionShowActivity2.ReadingQuestionarrayList;
        recyclerView = findViewById(R.id.ReadingAnswerRecycle);
        ActualScore=findViewById(R.id.Reading_Actual_Score);
        UserScore=findViewById(R.id.Reading_Right_Wrong);
        databaseHelper=new DatabaseHelper(this);



        //Result calculate her
        for (int i = 0; i < answerlist.size(); i++) {


            // A second accepted answer of "0" means only the first answer is valid. Otherwise a
            // match with either answer scores a point.
            if(("0").equalsIgnoreCase(answerlist.get(i).getReadingSecondanswerIndividual().trim())){

                if ((answerlist.get(i).getReadingFirstanswerIndividual().trim()).equalsIgnoreCase(ReadingQuestionMyviewHolder.readingResult[i])) {
                    count++;
                }
            }

            else {

                if ((answerlist.get(i).getReadingFirstanswerIndividual().trim()).equalsIgnoreCase(ReadingQuestionMyviewHolder.readingResult[i])
                        || (answerlist.get(i).getReadingSecondanswerIndividual().trim()).equalsIgnoreCase(ReadingQuestionMyviewHolder.readingResult[i])) {
                    count++;
                }
            }
        }


       // Maps the correct count to a band. Wrong is always shown as 40 minus count, so the test is
       // taken to have 40 questions. For example, 27 right gives "6.5" with 13 wrong, and 9 or
       // fewer fall through to the default message.
       switch (count) {
       case 10:
       case 11:
       case 12:
           ActualScore.setText("Exam Score Is : 4");
           UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
           break;
       case 13:
       case 14:
           ActualScore.setText("Exam Score Is : 4.5");
           UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
           break;
       case 15:
       case 16:
       case 17:
       case 18:
           ActualScore.setText("Exam Score Is : 5");
           UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
           break;
       case 19:
       case 20:
       case 21:
       case 22:
           ActualScore.setText("Exam Score Is : 5.5");
           UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
           break;
       case 23:
       case 24:
       case 25:
       case 26:
           ActualScore.setText("Exam Score Is : 6");
           UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
           break;
       case 27:
       case 28:
       case 29:
           ActualScore.setText("Exam Score Is : 6.5");
           UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
           break;
       case 30:
       case 31:
       case 32:
           ActualScore.setText("Exam Score Is : 7");
           UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
           break;
       case 33:
       case 34:
           ActualScore.setText("Exam Score Is : 7.5");
           UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
           break;
   case 35:
   case 36:
       ActualScore.setText("Exam Score Is : 8");
               UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
               break;
   case 37:
   case 38:
       ActualScore.setText("Exam Score Is : 8.5");
               UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
               break;
   case 39:
   case 40:
       ActualScore.setText("Exam Score Is : 9");
               UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));
               break;


default:
    ActualScore.setText("Sorry your score is Low");
    UserScore.setText("Right Answered : " + count + "    Wrong Answered : " + ( 40 - count));



}

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list used for grading, so each row shows the question it was
        // scored on.
        adapter = new RecycleAnswerAdapter(this, ReadingngQuestionShowActivity2.ReadingQuestionarrayList);
        recyclerView.setAdapter(adapter);
        // Closes the question activity through its static reference, so it is no longer in the
        // back stack behind this screen.
        ReadingngQuestionShowActivity2.readingngQuestionShowActivity2.finish();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs after onCreate, so the count saved for this test id is the one just tallied.
        databaseHelper.insertIntoResultTable(testid,count);
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialogBuilder=new AlertDialog.Builder(this);
        // Leaving needs confirmation. On Yes, the count and the shared answers are cleared before
        // the normal back handling runs.
        alertDialogBuilder.setMessage("Are you sure you want leave this page?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                count = 0;
                try{
                    ReadingQuestionMyviewHolder.readingResult = null;
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(),"Sorry for the system error",Toast.LENGTH_LONG).show();
                }

                // Calls the activity's own back handling rather than this override, so the dialog
                // is not shown a second time.
                ReadingAnswearShow.super.onBackPressed();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }




    @Override
    public void finish() {
        // Setting readingResult to null makes the question view holder allocate a fresh 40-slot
        // array the next time one is built, so old answers do not carry into the next test.
        count = 0;
        super.finish();
        try{
            ReadingQuestionMyviewHolder.readingResult = null;
        }catch (Exception e){
            Toast.makeText(getApplicationContext(),"Sorry for the system error",Toast.LENGTH_LONG).show();

        }
    }

}
