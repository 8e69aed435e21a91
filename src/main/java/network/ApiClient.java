package network;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import weather.WeatherApi;

/**
 * The weather API's Retrofit client. Its base URL is the system property "weather.api.url"
 * (runs and tests point it at a server on this machine); callbacks arrive on the main thread.
 */
public class ApiClient {

    public static final String BASE_URL_PROPERTY = "weather.api.url";
    private static final String DEFAULT_BASE_URL = "https://api.openweathermap.org/";
    private static ApiClient instance;

    private String baseUrl;
    private WeatherApi weatherApi;

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    /** Built anew when the base URL setting has changed since the last call. */
    public synchronized WeatherApi getWeatherApi() {
        // Read on every call, so a change to the property between calls is picked up; the default
        // applies only while it is unset.
        final String url = System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
        if (weatherApi == null || !url.equals(baseUrl)) {
            // Each callback is posted to the main looper, so response handlers may touch views
            // directly.
            weatherApi = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                    .build()
                    .create(WeatherApi.class);
            // Recorded only after the build succeeds. If Retrofit rejects the URL (for example,
            // one not ending in "/"), the previous client and URL stay in place.
            baseUrl = url;
        }
        return weatherApi;
    }
}
