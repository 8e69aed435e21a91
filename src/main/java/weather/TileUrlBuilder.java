/*
 * Fetches OpenWeatherMap One Call data through a Retrofit WeatherApi and hands the caller a
 * Weather object or a Throwable through a WeatherCallback, and separately formats precipitation
 * map tile URLs. A single query map is shared by every request. The constructor seeds the key,
 * setLanguage adds lang, and fetchWeather overwrites lat and lon before it enqueues, so a language
 * set earlier applies to every later fetch. Status 200 goes through WeatherConverter, 401 and 403
 * give a fixed unauthorized message, and other codes try to read a message from the error body.
 */
package weather;

import com.mirario.android.model.Weather;

import mapper.WeatherConverter;

import network.ApiClient;

import response.OneCallResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TileUrlBuilder {

    private final WeatherApi api;
    /**
     * Entries persist between calls: fetchWeather and setLanguage write into this map, and every
     * fetch sends it.
     */
    private final Map<String, String> params;

    public TileUrlBuilder() {
        api = ApiClient.getInstance().getWeatherApi();
        params = new HashMap<>();
        params.put("appId", "YOUR_OPENWEATHERMAP_API_KEY");
    }

    private Throwable createUnauthorizedError() {
        return new Throwable("Unauthorized. Please set a valid OpenWeatherMap API KEY.");
    }

    /**
     * Expects a JSON body with a message field. Malformed JSON or a missing field makes
     * JSONException escape, and the generic message is used instead.
     */
    private Throwable parseError(String error) {
        Throwable throwable = null;
        try {
            JSONObject jsonObject = new JSONObject(error);
            throwable = new Throwable(jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (throwable == null) {
            throwable = new Throwable("An unexpected error occurred.");
        }
        return throwable;

    }

    /**
     * Static and independent of params. Locale.US keeps the digits ASCII on any device, and for
     * example zoom 3, x 4, y 2 gives a path ending in 3/4/2.png.
     */
    public static String buildTileUrl(int zoom, int x, int y) {
        return String.format(Locale.US,
                "https://tile.openweathermap.org/map/precipitation_new/%d/%d/%d.png?appid=%s",
                zoom,
                x,
                y,
                "YOUR_OPENWEATHERMAP_API_KEY");

    }

    private void handleResponse(Response<OneCallResponse> response, WeatherCallback callback) {
        // Only exactly 200 counts as success, so any other 2xx code also goes to onFailure.
        if (response.code() == 200) {
            callback.onSuccess(WeatherConverter.toWeather(response.body()));
        } else {
            if (response.code() == 403 || response.code() == 401) {
                callback.onFailure(createUnauthorizedError());
            } else {
                // try to parse out error
                try {
                    // Reading the error body can throw IOException, and that exception is then
                    // passed on as the failure itself.
                    callback.onFailure(parseError(response.errorBody().string()));
                } catch (IOException ex) {
                    ex.printStackTrace();
                    callback.onFailure(ex);
                }
            }
        }
    }

    /**
     * The request is enqueued asynchronously. Retrofit's onResponse or onFailure then reports the
     * result to the callback once.
     */
    public void fetchWeather(double lat, double lng, WeatherCallback callback) {
        params.put("lat", String.valueOf(lat));
        params.put("lon", String.valueOf(lng));
        api.fetchOneCall(params).enqueue(new Callback<>() {
            @Override
            public void onResponse(Call<OneCallResponse> call, Response<OneCallResponse> response) {
                handleResponse(response, callback);
            }

            @Override
            public void onFailure(Call<OneCallResponse> call, Throwable t) {
                callback.onFailure(t);
            }
        });
    }

    public void setLanguage(String language) {
        params.put("lang", language);
    }

    public interface WeatherCallback {
        void onSuccess(Weather weather);

        void onFailure(Throwable error);
    }
}
