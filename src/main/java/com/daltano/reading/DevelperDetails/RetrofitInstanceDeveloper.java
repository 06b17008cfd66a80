package com.daltano.reading.DevelperDetails;

import com.daltano.reading.Retrofit.RetrofitInstanceforDatabase;

import retrofit2.Retrofit;

/**
 * The developer and other-apps endpoints live on the same backend as the reading ones, so they
 * share its client and its base URL setting.
 */
public class RetrofitInstanceDeveloper {

    public static Retrofit getApiClient() {
        return RetrofitInstanceforDatabase.getApiClient();
    }
}
