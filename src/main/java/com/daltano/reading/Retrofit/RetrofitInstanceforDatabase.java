package com.daltano.reading.Retrofit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the one Retrofit client of the reading backend. Its base URL is the system property
 * "reading.backend.url", which runs and tests point at the backend they use.
 */
public class RetrofitInstanceforDatabase {

    public static final String BASE_URL_PROPERTY = "reading.backend.url";
    private static Retrofit retrofit;

    public static Retrofit getApiClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(System.getProperty(BASE_URL_PROPERTY, "http://localhost:8089/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
