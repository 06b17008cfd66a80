/*
 * Declares Retrofit POST calls to the server's PHP endpoints; each call is decoded into a list of
 * RetrofitPojoClassDatabase objects, except setEmail, which yields a String.
 */
package com.daltano.reading.Retrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RetrofitApiInterfaceDatabase {
    @POST("login.php")
    Call<String> setEmail(@Query("email") String email);

    @POST ("reading_passage_Headline.php")
    Call<List<RetrofitPojoClassDatabase>> getReadingHead();

    @POST ("reading_passage.php")
    Call<List<RetrofitPojoClassDatabase>> getReadingAllpassage();

    @POST("readingQuestionFetch.php")
    Call<List<RetrofitPojoClassDatabase>> getReadingAllquestionAnd_ans();

    @POST("reading_passage_byid.php")
    Call<List<RetrofitPojoClassDatabase>> getReadingAll_passage_Byid(@Query("audio") int id);

    @POST("readingQuestionFetchBYid.php")
    Call<List<RetrofitPojoClassDatabase>> getReadingAllquestionAnd_ans_Byid(@Query("audio") int id);


    @POST("Notification.php")
    Call<List<RetrofitPojoClassDatabase>> getNotification();


    @POST("NumberOfRows.php")
    Call<List<RetrofitPojoClassDatabase>> getNumberOfRows();
}
