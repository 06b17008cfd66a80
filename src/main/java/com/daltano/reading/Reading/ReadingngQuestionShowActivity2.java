/*
 * Shows a reading passage and its questions as a two-page tabbed pager, and lets the user pay
 * points or watch a rewarded video to open the answer screen. onCreate loads the questions and
 * passage into the static fields ReadingQuestionarrayList and ReadingPassage. It reads them from
 * SQLite when the stored row count matches the local one, and otherwise starts asynchronous
 * Retrofit calls that fill the same fields later. The question fragment reads the shared list when
 * its view is built or when its page becomes visible, and goes back to the main screen if the list
 * is still empty. Confirming the back dialog clears this shared state before the activity
 * finishes.
 */
package com.daltano.reading.Reading;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.daltano.reading.MainActivity;
import com.daltano.reading.R;
import com.daltano.reading.Retrofit.RetrofitApiInterfaceDatabase;
import com.daltano.reading.Retrofit.RetrofitInstanceforDatabase;
import com.daltano.reading.Retrofit.RetrofitPojoClassDatabase;
import com.daltano.reading.Sqlite.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

public class ReadingngQuestionShowActivity2 extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Question page of the pager, built from the shared static list. It is a static nested class
     * so that the FragmentManager can create it again without an outer instance.
     */
    public static class ReadingFragmentRecycler_View_inner_Question extends Fragment{
       private RecyclerView recyclerView;
       private RecyclerView.LayoutManager layoutManager;
       private ProgressBar lodingprogressbar;
        private ReadingQuestionRecycleAdapter adapter;
        private boolean visited=true;
        /**
         * Keeps setUserVisibleHint from building a second adapter: it goes from 0 to 1 the first
         * time the page becomes visible with data.
         */
        private int count=0;

        /**
         * One timer per fragment instance; once onDestroy cancels it, it cannot schedule tasks
         * again.
         */
        private Timer timer=new Timer();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // attachToRoot is false because the pager adds the returned view to its container
            // itself.
            View rootView = inflater.inflate(R.layout.fragment_reading_recycle, container, false);

            lodingprogressbar=rootView.findViewById(R.id.ReadingQuestionProgressbar);
            recyclerView=rootView.findViewById(R.id.ReadingRecycle);
            layoutManager=new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(layoutManager);

            // The list is already filled at this point when onCreate loaded it from SQLite. After
            // a server load it can still be empty, because the Retrofit callbacks arrive
            // later.
            if(ReadingQuestionarrayList!= null && !ReadingQuestionarrayList.isEmpty()) {
                lodingprogressbar.setVisibility(View.GONE);
                adapter = new ReadingQuestionRecycleAdapter(getContext(), ReadingQuestionarrayList);
                recyclerView.setAdapter(adapter);
            }

            else
            {
                // no questions available: go back to the main screen after a short delay
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer's own thread 4000 ms after the view was built, and
                        // goes back only when the questions have not arrived in the meantime.
                        if(ReadingQuestionarrayList.isEmpty()) {
                            Intent finintent = new Intent(getActivity(), MainActivity.class);
                            startActivity(finintent);
                            getActivity().finish();
                        }

                    }
                },4000);
            }
            visited=false;
            return rootView;
        }

        @Override
        public void onDestroy() {
            // A timer still pending when the screen goes has no activity to go back from.
            timer.cancel();
            super.onDestroy();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);


            // Covers the server path, where the list was empty when the view was built but has
            // filled by the time the user swipes here. On the first visible call with data, count
            // goes from 0 to 1 and the adapter is set; later swipes keep that adapter.
            if(ReadingQuestionarrayList!= null && !ReadingQuestionarrayList.isEmpty()){

                if(isVisibleToUser) {

                    if (count == 0) {
                        count++;
                        lodingprogressbar.setVisibility(View.GONE);
                        adapter = new ReadingQuestionRecycleAdapter(getContext(), ReadingQuestionarrayList);
                        recyclerView.setAdapter(adapter);

                    }
                }

            }

        }

    }

    /**
     * Two pages: position 0 is the passage, position 1 the questions.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter{

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fposition=position;
            switch (position){
                case 0:
                    return new ReadingFragmentRecycler_View_Passage();
                case 1:
                    return new ReadingFragmentRecycler_View_inner_Question();
            }
            // Not reached while getCount returns 2, which keeps positions in the range 0 to 1.
            return null;
        }

        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }
    }

    /**
     * Only enqueues the two Retrofit calls; doInBackground returns as soon as both are queued, so
     * onPostExecute runs before either response arrives. The responses can arrive in either order.
     */
    public class Dtataload extends AsyncTask<Void,Void,Void>{

        @Override
        protected Void doInBackground(Void... voids) {

            // Both requests use the reading id that onCreate read from the "readingHeadid" extra.
            Call<List<RetrofitPojoClassDatabase>> questionsCall =retrofitApiInterfaceDatabase.getReadingAllquestionAnd_ans_Byid(recyclerListPosition);

            Call<List<RetrofitPojoClassDatabase>> passageCall=retrofitApiInterfaceDatabase.getReadingAll_passage_Byid(recyclerListPosition);

            passageCall.enqueue(new retrofit2.Callback<List<RetrofitPojoClassDatabase>>() {
                @Override
                public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {
                    // Only the first element's passage is used; an empty or missing body leaves
                    // ReadingPassage unchanged.
                    if (response.body() != null && !response.body().isEmpty()) {
                        ReadingPassage= response.body().get(0).getReadingpassageindividual();
                    }
                }

                @Override
                public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {

                }
            });

            questionsCall.enqueue(new retrofit2.Callback<List<RetrofitPojoClassDatabase>>() {
                @Override
                public void onResponse(Call<List<RetrofitPojoClassDatabase>> call, Response<List<RetrofitPojoClassDatabase>> response) {

                    // The old list is emptied and the shared field then points at the new body.
                    // An unsuccessful response has no body and leaves the list empty.
                    if(!ReadingQuestionarrayList.isEmpty()) {
                        ReadingQuestionarrayList.clear();
                    }

                    if(response.body()!=null) {
                        ReadingQuestionarrayList = response.body();
                    }
                }
                @Override
                public void onFailure(Call<List<RetrofitPojoClassDatabase>> call, Throwable t) {
                }
            });
            // Returns at once; the results reach the static fields only through the callbacks
            // above.
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;
    private FloatingActionButton result;
    /**
     * Written by SectionsPagerAdapter.getItem each time it creates a page.
     */
    static int Fposition;
    protected SharedPreferences myPrefs;
    protected SharedPreferences coinnPrefs;
    /**
     * Id of the chosen reading, taken from the intent, or 0 without the extra; it is also sent to
     * the answer screen as "testid".
     */
    private int recyclerListPosition=0;
    /**
     * Row count saved under "rowvalue" in the "mySQLrowValue" preferences; onCreate compares it
     * with the local head-row count to pick SQLite or the server.
     */
    int mySQLRownum=0;
    protected Intent pasintoAnswerActivity;
    RetrofitApiInterfaceDatabase retrofitApiInterfaceDatabase=RetrofitInstanceforDatabase.getApiClient().create(RetrofitApiInterfaceDatabase.class);
    /**
     * Static, so it is shared with the fragments and outlives this activity instance until the
     * back dialog clears it.
     */
    static List<RetrofitPojoClassDatabase> ReadingQuestionarrayList=new ArrayList<>();
    static String ReadingPassage;
    DatabaseHelper databaseHelper;
    private View SnackBarview;
    /**
     * Set to the newest instance in onCreate.
     */
    public static ReadingngQuestionShowActivity2 readingngQuestionShowActivity2;
    /**
     * True after the user confirms leaving in the back dialog, false after choosing No.
     */
    static boolean backpressed;
    private   AlertDialog.Builder alartDialogBuilder;
    private RewardedVideoAd mAd;
    /**
     * Point balance from the "point" key of the "prefID" preferences, or 0 when the key is absent.
     */
    private int totalPointOfRewards=0;

    /**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readingng_question_show2);
        Toolbar toolbar =  findViewById(R.id.toolbar);
        result = findViewById(R.id.ReadingAnswerShowFloating);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Reading");
        pasintoAnswerActivity=new Intent(this, ReadingAnswearShow.class);
        SnackBarview=findViewById(android.R.id.content);
        readingngQuestionShowActivity2 =this;
        alartDialogBuilder=new AlertDialog.Builder(this);
        alartDialogBuilder.setMessage(R.string.message);

        //Adds initializition and Get Reward instance
        MobileAds.initialize(this, getString(R.string.adsid));
        // MobileAds is initialized first, then the rewarded-video instance is fetched and given
        // this activity as its listener.
        mAd= MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        // The first load starts here so that an ad may be ready by the time the answer button is
        // pressed.
        loadRewardedVideoAds();

        //    ADDS END


        databaseHelper=new DatabaseHelper(this);
        Intent intent=getIntent();
        recyclerListPosition = intent.getIntExtra("readingHeadid",0);
        myPrefs = this.getSharedPreferences("mySQLrowValue", Context.MODE_PRIVATE);
        // The extra goes in once here, and the same intent is used at every start of the answer
        // screen.
        pasintoAnswerActivity.putExtra("testid",recyclerListPosition);

        if(myPrefs.contains("rowvalue")){
            mySQLRownum=myPrefs.getInt("rowvalue",0);
        }

        coinnPrefs=this.getSharedPreferences("prefID", Context.MODE_PRIVATE);

        if(coinnPrefs.contains("point")){
            totalPointOfRewards=coinnPrefs.getInt("point",0);

        }


            // SQLite is used only when the counts are equal. For example, 12 local rows and a
            // stored value of 12 read locally, while 12 against 15 loads from the server. Without
            // the preference both sides can be 0, which also reads locally.
            int localrow=databaseHelper.numberOfRowsHead();
                 if(localrow== mySQLRownum) {
                     Cursor ReadingQuestiondata = databaseHelper.getIndividualReadingQuestionDatafromSQLITE(recyclerListPosition);
                     Cursor ReadingPassagedata = databaseHelper.getIndividualReadingPassageDatafromSQLITE(recyclerListPosition);

                     // When the query returns no rows the list is not cleared, so it keeps
                     // whatever it already held.
                     if(ReadingQuestiondata.getCount()!= 0) {
                         //if custing array list not empty then clear the array list
                         if(!ReadingQuestionarrayList.isEmpty()) {
                             ReadingQuestionarrayList.clear();
                         }

                         // Each row becomes one item holding the test number, question text, first
                         // answer and second answer.
                         while (ReadingQuestiondata.moveToNext()) {
                             String test_id = ReadingQuestiondata.getString(ReadingQuestiondata.getColumnIndex("test_num"));
                             String ques = ReadingQuestiondata.getString(ReadingQuestiondata.getColumnIndex("reading_question"));
                             String ans1 = ReadingQuestiondata.getString(ReadingQuestiondata.getColumnIndex("first_ans"));
                             String ans2 = ReadingQuestiondata.getString(ReadingQuestiondata.getColumnIndex("second_ans"));


                             RetrofitPojoClassDatabase pojoClassDatabase = new RetrofitPojoClassDatabase(test_id, ques, ans1, ans2);
                             ReadingQuestionarrayList.add(pojoClassDatabase);

                         }

                         if(ReadingPassagedata.getCount()!=0){
                             // If several passage rows come back, the last one read is kept.
                             while (ReadingPassagedata.moveToNext())
                             {
                                 ReadingPassage=ReadingPassagedata.getString(ReadingPassagedata.getColumnIndex("Passage"));
                             }
                         }


                    }
                     // Both cursors are closed whether or not they returned rows.
                     ReadingQuestiondata.close();
                     ReadingPassagedata.close();
            }
                 else {
                     //when sql lite table is not up to date then get data from server
                     // Runs asynchronously. The pager below is set up before any server data
                     // exists.
                     new Dtataload().execute();
                 }


        // In the SQLite case the list is filled by this point, so the question fragment finds data
        // when it first builds its view.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        // Set up the ViewPager with the sections adapter.
        mViewPager =  findViewById(R.id.container);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tabs);



        // The two listeners link tabs and pages both ways: swiping moves the tab indicator, and
        // tapping a tab changes the page.
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(mViewPager));

        // This is the framework FragmentManager, not the support one the pager uses. Each
        // popBackStack call queues one pop, so the loop removes every entry.
        int backStackEntry = getFragmentManager().getBackStackEntryCount();
        if (backStackEntry > 0) {
            for (int i = 0; i < backStackEntry; i++) {
                getFragmentManager().popBackStack();
            }
        }

        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The builder is shared between clicks, and setting the buttons again replaces the
                // listeners from earlier clicks.
                alartDialogBuilder.setMessage(R.string.message);

                    alartDialogBuilder.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Any nonzero balance opens the answer screen and saves the balance
                            // minus 10 (30 is saved as 20). The field totalPointOfRewards is left
                            // unchanged.
                            if(totalPointOfRewards != 0)
                            {
                                startActivity(pasintoAnswerActivity);
                                SharedPreferences.Editor editor=coinnPrefs.edit();
                                editor.putInt("point",totalPointOfRewards-10);
                                editor.apply();
                            }
                            else
                            {
                                // With a zero balance the user must watch a loaded rewarded video;
                                // onRewardedVideoCompleted then opens the answer screen.
                                if(mAd.isLoaded()){
                                    mAd.show();
                                }
                                else {
                                    // A new load is requested before the message, so a later press
                                    // may find an ad ready.
                                    loadRewardedVideoAds();
                                    Snackbar snackbar = Snackbar.make(SnackBarview, "Sorry, Ads is not available,Please try again later", Snackbar.LENGTH_LONG);
                                    snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                    snackbar.show();
                                }
                            }

                        }
                    });

                alartDialogBuilder.setNegativeButton("No",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }
                });

                AlertDialog dialog=alartDialogBuilder.create();
                dialog.show();
            }
        });

    }

        // AdListener
        @Override
        public void onRewardedVideoAdLoaded() {

        }

        @Override
        public void onRewardedVideoAdOpened() {
        }

        @Override
        public void onRewardedVideoStarted() {
        }

        @Override
        public void onRewardedVideoAdClosed() {
            // Runs each time the ad closes.
            Snackbar snackbar = Snackbar.make(SnackBarview, "You should watch the whole video.Otherwise, you are not allow to get your score.", Snackbar.LENGTH_LONG);
            snackbar.getView().setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            snackbar.show();

        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            // A failed load is retried immediately, with no delay and no retry limit.
            loadRewardedVideoAds();
        }

    @Override
    public void onRewardedVideoCompleted() {
        // Watching the whole video opens the answer screen without changing the saved point
        // balance.
        startActivity(pasintoAnswerActivity);
    }


    private void loadRewardedVideoAds(){

            // The check stops a new request from replacing an ad that is already loaded.
            if(!mAd.isLoaded()) {
                mAd.loadAd(getResources().getString(R.string.rewardedvideoid), new AdRequest.Builder().build());
            }
    }

    @Override
    protected void onPause() {
        // The ad instance follows the activity lifecycle: paused here, resumed in onResume,
        // destroyed in onDestroy.
        mAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAd.resume(this);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mAd.destroy(this);
        super.onDestroy();
    }



    @Override
    public void onBackPressed() {
        // While the list is empty, back does nothing.
        if (ReadingQuestionarrayList!=null && !ReadingQuestionarrayList.isEmpty()) {
            // On the question page, back first returns to the passage page instead of leaving.
            if (mViewPager.getCurrentItem() == 1) {
                mViewPager.setCurrentItem(0);
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure you want to leave this page?")
                        .setCancelable(false)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {


                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                                backpressed = true;

                                // Clears the shared static data so the next opening of this screen
                                // starts with an empty list and no passage.
                                ReadingQuestionarrayList.clear();
                                ReadingPassage = null;

                                try {
                                    // Also resets the user's stored answers kept on
                                    // ReadingQuestionMyviewHolder.
                                    ReadingQuestionMyviewHolder.readingResult = null;
                                }catch (Exception e){
                                    Toast.makeText(getApplicationContext(),"Sorry for the system error",Toast.LENGTH_LONG).show();
                                }


                                // Calls the superclass handler directly, which finishes the
                                // activity without passing through this override again.
                                ReadingngQuestionShowActivity2.super.onBackPressed();

                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                // The user stays on the page; the dialog is closed and nothing
                                // else changes.
                                backpressed = false;

                                dialog.cancel();

                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }
}
