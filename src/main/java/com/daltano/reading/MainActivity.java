/*
 * Builds the home screen of a reading app: it checks connectivity, then fills a list of reading
 * headings either from a local SQLite copy or from four Retrofit calls. The remote calls also save
 * headings, questions and passages locally, and the remote path is taken when the local heading
 * count differs from a stored remote row count. Three SharedPreferences files hold shared state:
 * that stored row count, the latest notification text, and a one-time starting point balance.
 * Retrofit callbacks and the delayed Handler post are delivered on the main thread after onCreate
 * returns, so they can use the RecyclerView and animations that onCreate assigns further down. The
 * floating buttons are enabled only when a network is connected, and an offline launch shows a
 * dialog that can restart the activity.
 */
package com.daltano.reading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.daltano.reading.CheckUpdate.UpdateChecker;
import com.daltano.reading.DevelperDetails.DeveloperDetailsActivity;
import com.daltano.reading.DaltanoOtherApps.DaltanoAppsActivity;
import com.daltano.reading.Profile.Profile;
import com.daltano.reading.Recycle.RecycleAdapterForAll;
import com.daltano.reading.Retrofit.RetrofitApiInterfaceDatabase;
import com.daltano.reading.Retrofit.RetrofitInstanceforDatabase;
import com.daltano.reading.Retrofit.RetrofitPojoClassDatabase;
import com.daltano.reading.Sqlite.DatabaseHelper;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {

  private TextView woWeAre;
  /**
   * Overwritten by each insert call, so it holds only the result of the latest heading, question
   * or passage insert.
   */
  boolean isDataEnterIntoDatabase = false;
  /**
   * Built once per activity instance, and every remote call in this class goes through this
   * interface.
   */
  private RetrofitApiInterfaceDatabase retrofitApiInterfaceDatabase=
          RetrofitInstanceforDatabase.
                  getApiClient().
                  create(RetrofitApiInterfaceDatabase.class);
  private RecyclerView recyclerView;

  /**
   * Static handle to the most recently created instance, assigned near the end of onCreate.
   */
  public static MainActivity finishMainActivity;
  private DatabaseHelper databaseHelper;
  //dialog
  private AlertDialog.Builder alartDialogBuilder;
  private RecyclerView.LayoutManager layoutManager;

  private RecycleAdapterForAll readingRecycleAdapter;

  private Animation animation;
  private Animation animBlink;

  private FloatingActionButton profileFab;
  private FloatingActionButton NotificationFab;
  private FloatingActionButton AboutusFab;

  //row count of the remote heading table
  private int mySQLRownum = 0;
  //shared preferences
  protected SharedPreferences myPrefs;

  /**
   * Fallback text for the notification dialog, used until some text has been stored under
   * readingnotify.
   */
  private String nweNotificationText = "No notification yet!!";

  protected SharedPreferences saveNotificationTeext;

  protected SharedPreferences rewardedcoins;   //here key=CoinInserted value= True or false
  /**
   * Becomes true once the starting points have been granted, read from the CoinInserted key in
   * onCreate.
   */
  private Boolean coinprovided=false;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    //toolbar
    Toolbar toolbar = findViewById(R.id.toolbar1);
    setSupportActionBar(toolbar);

    woWeAre = findViewById(R.id.whoweare);

    alartDialogBuilder = new AlertDialog.Builder(this);
    alartDialogBuilder.setCancelable(false);




    // Enqueued before the buttons and the blink animation are set up. Its callback is delivered on
    // the main thread only after onCreate returns, and by then NotificationFab and animBlink are
    // assigned.
    SetNotification();

    //Auto update system

    final UpdateChecker updateChecker = new UpdateChecker(MainActivity.this);
    updateChecker.checkForUpdate(true);

    //app rate
    AppRate.with(MainActivity.this)
            .setInstallDays(3)
            .setLaunchTimes(3)
            .setRemindInterval(3)
            .monitor();

    // The rate dialog appears only once the conditions set above hold: 3 days since install, 3
    // launches, and a reminder interval of 3.
    AppRate.showRateDialogIfMeetsConditions(this);

    //Setting up all the buttons
    InitializeButton();
    //blink animation
    animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

    //Animation for oval button
    animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
    profileFab.startAnimation(animation);
    AboutusFab.startAnimation(animation);

    // Three separate preference files: prefID for the point balance, notification for the cached
    // text, and mySQLrowValue for the remote heading count.
    rewardedcoins=getSharedPreferences("prefID", Context.MODE_PRIVATE);
    saveNotificationTeext=getSharedPreferences("notification", Context.MODE_PRIVATE);
    myPrefs = getSharedPreferences("mySQLrowValue", Context.MODE_PRIVATE);

    if (rewardedcoins.contains("CoinInserted")) {
      coinprovided=rewardedcoins.getBoolean("CoinInserted", false);
    }

    // On first launch, CoinInserted is absent, so coinprovided stays false and the starting
    // balance of 10 points is written once. The flag saved with it makes every later launch skip
    // this block.
    if(!coinprovided) {
      SharedPreferences.Editor editor = rewardedcoins.edit();
      //insert point for the first time
      editor.putInt("point", 10);
      editor.putBoolean("CoinInserted",true);
      editor.apply();
      // apply queues the write in the background, and commit then writes the same two values
      // synchronously.
      editor.commit();
    }
    // This is the count saved by the last remote row-count fetch that returned a non-zero value.
    // It stays 0 when nothing has been saved yet.
    if(myPrefs.contains("rowvalue")){
      mySQLRownum=myPrefs.getInt("rowvalue", 0);
    }if(saveNotificationTeext.contains("readingnotify")){
    nweNotificationText=saveNotificationTeext.getString("readingnotify", "");
    }

    profileFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent moveToProfileIntent=new Intent(MainActivity.this, Profile.class);
        startActivity(moveToProfileIntent);
      }
    });


    AboutusFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent moveToAboutUsIntent=new Intent(MainActivity.this, DaltanoAppsActivity.class);
        startActivity(moveToAboutUsIntent);

      }
    });

    NotificationFab.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        NotificationFab.clearAnimation();

        // Rereads the preferences on each click, because SetNotification saves new text there
        // without updating nweNotificationText.
        if(saveNotificationTeext.contains("readingnotify")){
          nweNotificationText=saveNotificationTeext.getString("readingnotify", "");
        }
        showDialog(nweNotificationText);

      }
    });
    woWeAre.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View view) {
        Intent intent=new Intent(MainActivity.this,DeveloperDetailsActivity.class);
        startActivity(intent);
      }
    });

    // Creates the passage and question tables before the local heading count is taken. That count
    // is then compared with the stored remote count.
    databaseHelper=new DatabaseHelper(MainActivity.this);
    databaseHelper.CreatePassageTable();
    databaseHelper.CreateQuestionTable();
    int rowCountHead=databaseHelper.numberOfRowsHead();
    //Data fetching begin here

    boolean connected=isConnected();

    if(connected){
      // The buttons are enabled only on this branch. InitializeButton disabled them, so when
      // offline they stay unusable behind the retry dialog.
      AboutusFab.setEnabled(true);
      NotificationFab.setEnabled(true);
      profileFab.setEnabled(true);
      // Example: 12 local headings with a stored count of 12 loads from SQLite, while a stored
      // count of 15 triggers a remote load. On a fresh install both values are 0, and the
      // rowCountHead==0 test still forces the fetch.
      if(rowCountHead!=mySQLRownum || rowCountHead==0) {
        //load the data from mysql
        new Dtataload().execute();
      }else{
        //loading the local data from sqllite
        Cursor res = databaseHelper.getAllHeadingsSqlite();
        if(res.getCount()==0){

        }else{

          final List<RetrofitPojoClassDatabase> list = new ArrayList<>();

          while (res.moveToNext()) {

            // Copies each row's ID and READING_Head columns into a list, so the cursor can be
            // closed before the adapter is built.
            String headId = res.getString(res.getColumnIndex("ID"));
            String headText = res.getString(res.getColumnIndex("READING_Head"));

            list.add(new RetrofitPojoClassDatabase(headId, headText));

          }
          // The 100 ms post defers setAdapter until after onCreate has assigned recyclerView
          // further down.
          new Handler().postDelayed(
                  new Runnable() {
                    public void run() {

                      readingRecycleAdapter = new RecycleAdapterForAll(MainActivity.this, list);
                      recyclerView.setAdapter(readingRecycleAdapter);
                    }
                  }, 100);

        }
        res.close();

      }

    }else{

      showconnectionAlertDialog();
    }

    finishMainActivity=this;

    // Assigned after the load has started. Every setAdapter call runs in a later main-thread
    // callback, so it finds this value set.
    recyclerView = findViewById(R.id.recyclerListeninglist);
    layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);




  }

  /**
   * Looks up the three buttons and disables them. onCreate re-enables them only when a network is
   * connected.
   */
  private void InitializeButton() {
    //Initializing all variables
    profileFab = findViewById(R.id.profile);
    NotificationFab = findViewById(R.id.notification);
    AboutusFab = findViewById(R.id.aboutus);

    AboutusFab.setEnabled(false);
    NotificationFab.setEnabled(false);
    profileFab.setEnabled(false);
  }


//Retrofit load data
  protected class Dtataload extends AsyncTask<Void,Void,Void> {


    @Override
    protected void onPreExecute() {
      super.onPreExecute();
    }

    /**
     * Only enqueues four independent calls and returns at once; the real work runs in their
     * callbacks. onPostExecute therefore fires before any response arrives, and there is no order
     * among the four responses.
     */
    @Override
    protected Void doInBackground(Void... voids) {
      //load heading from mysql
      Call<List<RetrofitPojoClassDatabase>> getReadingHead = retrofitApiInterfaceDatabase.getReadingHead();
      getReadingHead.enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
        @Override
        public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
          // An error status has no body and leaves the list empty, as a failure does.
          if(response.body()==null){
            return;
          }
          // The remote list is shown first, then each heading is inserted with its id parsed from
          // a string. A non-numeric id throws NumberFormatException.
          readingRecycleAdapter=new RecycleAdapterForAll(getApplicationContext(),response.body());
          recyclerView.setAdapter(readingRecycleAdapter);
          //insert heading into sqlite
          for(int i=0;i<response.body().size();i++){
            isDataEnterIntoDatabase=databaseHelper.
                    insertIntoHeadTable(Integer.parseInt(response.body().get(i).getReadingHeadId()),
                            response.body().get(i).getReadingHead());

          }

        }

        @Override
        public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {

        }
      });


      //load all question to enter into local sqlite
      Call<List<RetrofitPojoClassDatabase>> getAllCallback = retrofitApiInterfaceDatabase.getReadingAllquestionAnd_ans();
      getAllCallback.enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
        @Override
        public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
          // The body is passed straight on. A null body from an error status is caught by the null
          // check in SqliteDataEntryQuestionAndAnswer.
          SqliteDataEntryQuestionAndAnswer(response.body());
        }

        @Override
        public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {

        }
      });


      //load all passage and enter into sqlite here
      Call<List<RetrofitPojoClassDatabase>> getAllPassage = retrofitApiInterfaceDatabase.getReadingAllpassage();
      getAllPassage.enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
        @Override
        public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
          // As with questions, a null or empty passage body is filtered inside
          // SqliteDataEntryPassage.
          SqliteDataEntryPassage(response.body());
        }

        @Override
        public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {

        }
      });
//Number of rows


      Call<List<RetrofitPojoClassDatabase>> getNumberOfRows = retrofitApiInterfaceDatabase.getNumberOfRows();
      getNumberOfRows.enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
        @Override
        public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
          // The row count arrives as a string in the first element. A non-numeric value throws
          // NumberFormatException here. An error status has no body and stores nothing.
          if(response.body()==null){
            return;
          }
          mySQLRownum=Integer.parseInt(response.body().get(0).getNumofcolumn());
          // A count of 0 is not saved, so the previously stored count stays and the next launch
          // compares against it.
          if(mySQLRownum!=0) {
            setSharePreferencesvalue(mySQLRownum);
          }
        }

        @Override
        public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {

        }
      });

      // Returns immediately, and nothing waits for the enqueued calls.
      return null;
    }

    @Override
    protected void onProgressUpdate(Void... values) {
      super.onProgressUpdate(values);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
    }
  }
  //for question and answer into database
  protected void SqliteDataEntryQuestionAndAnswer(List<RetrofitPojoClassDatabase> questionList){
    // An empty list, or the null body of an error status, skips the inserts.
    if(questionList!=null && !questionList.isEmpty()){
      // Each question row is stored with its question id and test id parsed as integers, plus the
      // question text and two answers. A non-numeric id throws NumberFormatException and stops the
      // loop partway.
      for(int loopQuestion=0;loopQuestion<questionList.size();loopQuestion++){
        isDataEnterIntoDatabase=databaseHelper.insertIntoQuestionTable(Integer.parseInt(questionList.get(loopQuestion).getrAllQuestionid()),
                Integer.parseInt(questionList.get(loopQuestion).getAllRQuestionTestid()),
                questionList.get(loopQuestion).getReadingAllquestion(),
                questionList.get(loopQuestion).getRAllFirstanswer(),
                questionList.get(loopQuestion).getRAllSecondanswer());
      }
    }
  }

  //for loading passage list into database

  protected void SqliteDataEntryPassage(List<RetrofitPojoClassDatabase> listPass){
    if(listPass!=null && !listPass.isEmpty()){
      for(int loopPassge=0;loopPassge<listPass.size();loopPassge++){
        // Each passage is keyed by its test id parsed as an integer, and a non-numeric value
        // throws NumberFormatException.
        isDataEnterIntoDatabase=databaseHelper.insertIntoPassageTable(Integer.parseInt(listPass.get(loopPassge).getReadingAllPasstestid()),
                listPass.get(loopPassge).getReadingAllpassage());
      }
    }
  }





  /**
   * Returns true when any network reported with type WIFI or MOBILE is connected. Any other
   * network type leaves both flags false and counts as offline.
   */
  private boolean isConnected(){
    ConnectivityManager connMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo[] networkInfo = connMgr.getAllNetworkInfo();
    boolean isMobileAvailable = false;
    boolean isWifiAvailable = false;
    for (NetworkInfo info : networkInfo) {
      if (info.getTypeName().equalsIgnoreCase("WIFI"))
        if (info.isConnected())
          isWifiAvailable = true;
      if (info.getTypeName().equalsIgnoreCase("MOBILE"))
        if (info.isConnected())
          isMobileAvailable = true;
    }
    return isMobileAvailable || isWifiAvailable;
  }



  //share preference

  protected void setSharePreferencesvalue(int value){

    // The value is read back into mySQLRownum at the next onCreate.
    SharedPreferences.Editor editor=myPrefs.edit();
    editor.putInt("rowvalue",value);
    editor.apply();

  }

  //show alert dialog


  private void showconnectionAlertDialog(){

    // The builder is a field, and each call sets its icon, title, message and both buttons again
    // before creating the dialog.
    alartDialogBuilder.setIcon(R.drawable.wifi);
    alartDialogBuilder.setTitle("Internet Connection Problem");
    alartDialogBuilder.setMessage("Please Connect your internet to load the data.");

    alartDialogBuilder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {

        //Recreating the activity
        new Handler().postDelayed(
                new Runnable() {
                  public void run() {
                    // Restarts the activity with its own launching intent, then finishes this
                    // instance, so a fresh onCreate reruns the connectivity check. The 2000 ms
                    // delay passes before the restart.
                    Intent intent = getIntent();

                    startActivity(intent);
                    overridePendingTransition(R.anim.fade_in,  R.anim.fade_out);

                    finish();
                  }
                },2000);
      }
    });

    alartDialogBuilder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Exit goes through the normal back handling, which by default finishes this activity.
        onBackPressed();
      }
    });
    final AlertDialog alert = alartDialogBuilder.create();
    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.GRAY));
    //show dialog
    alert.show();
  }

  //notification UI
  public void showDialog(String nweNotificationText)
  {
    NotificationFab.clearAnimation();

    // A full-screen translucent dialog. requestWindowFeature must come before setContentView, as
    // Android requires.
    final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(true);
    dialog.setContentView(R.layout.dialog_notify);
    TextView notification=dialog.findViewById(R.id.notifytext);

    FloatingActionButton cancle=dialog.findViewById(R.id.cancleFabhome);

    // Setting windowAnimations before show makes the DialogAnimation style apply when the dialog
    // opens and closes.
    dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


    notification.setText(nweNotificationText);

    cancle.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        NotificationFab.clearAnimation();
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  //setting the notification value
  protected void setNotificationString(String notificationText){
    SharedPreferences.Editor editornotify=saveNotificationTeext.edit();
    editornotify.putString("readingnotify",notificationText);
    editornotify.apply();
  }
  //set the notification
  protected void SetNotification(){
    Call<List<RetrofitPojoClassDatabase>> getNotification = retrofitApiInterfaceDatabase.getNotification();
    getNotification.enqueue(new Callback<List<RetrofitPojoClassDatabase>>() {
      @Override
      public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
        // A null body, an empty list or null text all throw inside this block. The empty catch
        // then leaves the stored text unchanged and the button does not blink.
        try{
          String notificationText=response.body().get(0).getWriteNotification();
          // Only text that differs from the cached nweNotificationText starts the blink and is
          // saved. For example, cached "No notification yet!!" and new remote text starts the
          // blink.
          if(!notificationText.equals(nweNotificationText)){
            NotificationFab.startAnimation(animBlink);
            setNotificationString(notificationText);
          }
        }catch (Exception e){

        }
      }

      @Override
      public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {


      }
    });
  }

  @Override
  protected void onResume() {
    // startAnimation replaces any animation already running on a view. So this bounce replaces a
    // blink that was started on NotificationFab before this call.
    profileFab.startAnimation(animation);
    AboutusFab.startAnimation(animation);
    NotificationFab.startAnimation(animation);
    super.onResume();
  }
}
