/*
 * Shows the developer details screen: an app name, a logo, a list of developer entries, and
 * buttons that open a website and a prefilled feedback e-mail. onCreate wires the views and
 * buttons and starts Dtataload, whose background step only queues a Retrofit call to
 * developerDetails.php. When the response arrives, its third item fills the name and logo. Every
 * item becomes a MakePacketdeveloperdetailslist appended to devdetail, which backs a new
 * AdapterDevdetailslist.
 */
package com.daltano.reading.DevelperDetails;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltano.reading.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeveloperDetailsActivity extends AppCompatActivity {
    RecyclerView.LayoutManager layoutManager;
    RecyclerView recyclerView;
    /**
     * Filled only in the response callback; it is created once per activity, so each successful
     * response appends to it.
     */
    List<MakePacketdeveloperdetailslist> devdetail= new ArrayList<>();
    AdapterDevdetailslist adapterDevdetailslist;
    private TextView appname;
    private LinearLayout container3;
    private ImageView logo_img;
    private Button address,email;
    private RetrofitApiInterfaceDeveloper retrofitApiInterfaceDeveloper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_detail);
        appname = findViewById(R.id.apsname);
        logo_img = findViewById(R.id.imageforlogo);
        address = findViewById(R.id.websiteaddess);
        email=findViewById(R.id.email);
        container3 = findViewById(R.id.linearLayout3);
        recyclerView = findViewById(R.id.recycler3);
        layoutManager= new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Must be created before Dtataload runs, since the background step uses it.
        retrofitApiInterfaceDeveloper = RetrofitInstanceDeveloper.getApiClient().create(RetrofitApiInterfaceDeveloper.class);
        // Returns at once; the list and header fill in later when the network response arrives.
        new Dtataload().execute();
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://www.appmaker.example");
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
               startActivity(intent);
            }
        });
        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 Intent gmail = new Intent(Intent.ACTION_VIEW);
                        // The mailto URI carries subject, body and recipient as query parameters,
                        // so the mail app opens with those fields filled in.
                        gmail.setData(Uri.parse("mailto:?subject="+ "Feedback(IELTS READING PRO)" + "&body=" + "Write your text here,  " + "&to=" + "feedback@appmaker.example"));
                       // The chooser lets the user pick the mail app and shows "Send e-mail" as
                       // its title.
                       startActivity(Intent.createChooser(gmail, "Send e-mail"));
            }
        });
    }

    //For Recycler view...........................................................
    public class Dtataload extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected Void doInBackground(Void... voids) {
            // enqueue only schedules the request and returns, so this method ends before any data
            // arrives; the callbacks then run on the main thread, which is why they can touch
            // views here.
            retrofitApiInterfaceDeveloper.getDaltanoDevelopersdetails().enqueue(new Callback<List<RetrofitPCDeveloper>>() {
                @Override
                public void onResponse(Call<List<RetrofitPCDeveloper>> call, Response<List<RetrofitPCDeveloper>> response) {
                    // An error status has no body and leaves the screen as a failure does.
                    if (response.body() == null) {
                        return;
                    }
                    // App name and logo come from the third element (index 2), shown only when
                    // the response holds at least three items.
                    if (response.body().size() > 2) {
                        appname.setText(response.body().get(2).getApsname());
                        Picasso.get().load(response.body().get(2).getLogolink()).into(logo_img);
                    }
                    // Each item becomes one row: its developertitle is shown as the row title and
                    // its developerdiscription as the details.
                    for ( int i=0;i<response.body().size();i++){
                        devdetail.add(new MakePacketdeveloperdetailslist(
                                response.body().get(i).getDevelopertitle(),
                                response.body().get(i).getDeveloperdiscription())
                        );

                    }
                    // A new adapter is built over the shared list each time a response is handled.
                    adapterDevdetailslist=new AdapterDevdetailslist(DeveloperDetailsActivity.this, devdetail);
                    // Tells the RecyclerView that item changes do not change its own size, so it
                    // can skip relayout of itself.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setAdapter(adapterDevdetailslist);

                }

                @Override
                public void onFailure(Call<List<RetrofitPCDeveloper>> call, Throwable t) {

                }
            });

            return null;
        }
        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
        @Override
        protected void onPostExecute(Void result) {
            // This runs right after the call is queued, not after the response, so nothing here
            // can rely on loaded data.
            super.onPostExecute(result);

        }
    }


}
