package app.attribution;

import java.util.Map;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Retrofit service with one suspending GET call that sends the map as query parameters and returns
 * the raw string response.
 */
public interface AttributionApi {
    @GET("gBMKPxk3")
    public Object fetchData(@QueryMap Map<String, String> param, Continuation<? super Response<String>> callback);
}
