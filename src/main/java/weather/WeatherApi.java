package weather;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;

import response.OneCallResponse;

/**
 * Retrofit GET to the One Call 3.0 path, with all query parameters passed in one map.
 */
public interface WeatherApi {
    @GET("/data/3.0/onecall")
    Call<OneCallResponse> fetchOneCall(
            @QueryMap Map<String, String> query
    );
}
