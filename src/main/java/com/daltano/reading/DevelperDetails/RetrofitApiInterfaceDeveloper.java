/*
 * Declares two POST endpoints, each sent without a body and parsed into a list of
 * RetrofitPCDeveloper, relative to the base URL of RetrofitInstanceDeveloper's client.
 */
package com.daltano.reading.DevelperDetails;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.POST;

public interface RetrofitApiInterfaceDeveloper {
    @POST("developerDetails.php")
    Call<List<RetrofitPCDeveloper>> getDaltanoDevelopersdetails();
    @POST("DaltanoAppsLinks.php")
    Call<List<RetrofitPCDeveloper>> getDaltanoImageLinks();
}
