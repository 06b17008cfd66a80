/*
 * Fetches the other-apps list and shows it in a RecyclerView. onCreate builds the Retrofit service
 * and queues the DaltanoAppsLinks.php call. The callback then hands the returned list to
 * RecyclerAdapter, which fills each row. Nothing is shown until a response with a body arrives.
 */
package com.daltano.reading.DaltanoOtherApps;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.daltano.reading.DevelperDetails.RetrofitApiInterfaceDeveloper;
import com.daltano.reading.DevelperDetails.RetrofitInstanceDeveloper;
import com.daltano.reading.DevelperDetails.RetrofitPCDeveloper;
import com.daltano.reading.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists other apps from DaltanoAppsLinks.php, one row each with an image, a name and a link.
 */
public class DaltanoAppsActivity extends AppCompatActivity  {
    private  RecyclerView recyclerView;
    private RetrofitApiInterfaceDeveloper retrofitApiInterfaceDeveloper;
    private RecyclerAdapter recyclerAdapter;
    /**
     * Static, so the last fetched list is shared by every instance of this activity and outlives
     * it; it is replaced on each successful response.
     */
    static  List<RetrofitPCDeveloper> AppsimageLinks;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daltano_apps);
        recyclerView = findViewById(R.id.Ioradixrecycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        retrofitApiInterfaceDeveloper= RetrofitInstanceDeveloper.getApiClient().create(RetrofitApiInterfaceDeveloper.class);
        Call<List<RetrofitPCDeveloper>> call=retrofitApiInterfaceDeveloper.getDaltanoImageLinks();
        // This replaces the two-column grid set just above, so rows appear in a single vertical
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // enqueue runs the request off the main thread; Retrofit delivers the callbacks on the
        // main thread on Android, so the adapter can be set directly there.
        call.enqueue(new Callback<List<RetrofitPCDeveloper>>() {
            @Override
            public void onResponse(Call<List<RetrofitPCDeveloper>> call, Response<List<RetrofitPCDeveloper>> response) {
                // An error status has no body and leaves the list empty, as a failure does.
                if (response.body() == null) {
                    return;
                }
                AppsimageLinks=response.body();
                // The application context is passed, which is why the adapter adds
                // FLAG_ACTIVITY_NEW_TASK when it opens a link.
                recyclerAdapter=new RecyclerAdapter(getApplicationContext(),AppsimageLinks);
                recyclerView.setAdapter(recyclerAdapter);
            }
            @Override
            public void onFailure(Call<List<RetrofitPCDeveloper>> call, Throwable t) {
            }
        });


    }

}
