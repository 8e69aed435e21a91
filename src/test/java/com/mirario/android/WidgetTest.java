/*
 * Tests the home-screen widget against a running activity: each test starts the app with the
 * location popup closed and registers one WeatherWidgetProvider widget through Robolectric's
 * AppWidgetManager shadow. It then checks what the widget shows, either after a city search or
 * after running WeatherWidgetWorker by hand. runWorker calls doWork on its own thread while the
 * test thread keeps idling through Host.idleUntil, and it returns the worker's Result.
 */
package com.mirario.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import network.ApiClient;
import standin.WeatherServer;

/** Job 12: the home-screen widget and its background refresh. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    /**
     * Set afresh in setUp for every test: the activity's controller, the widget manager and the id
     * of the single widget created there.
     */
    private ActivityController<MirarioActivity> controller;
    private MirarioActivity activity;
    private AppWidgetManager widgets;
    private int widgetId;

    @Before
    public void setUp() throws Exception {
        // Host.prepare runs before anything else and Host.finish is the last step of tearDown, so
        // the two bracket every test.
        Host.prepare();
        WorkManagerImpl.setDelegate(null);
        controller = Weathers.startWithoutPopup();
        activity = controller.get();
        widgets = AppWidgetManager.getInstance(activity);
        // The returned id is the widget that widgetText reads and that the second test redraws.
        widgetId = shadowOf(widgets).createWidget(WeatherWidgetProvider.class, R.layout.widget_weather);
    }

    @After
    public void tearDown() {
        controller.close();
        Host.finish();
    }

    /**
     * The argument is a view id inside the widget layout; the widget read is always the one in
     * widgetId.
     */
    private String widgetText(final int id) {
        return ((TextView) shadowOf(widgets).getViewFor(widgetId).findViewById(id)).getText().toString();
    }

    private ListenableWorker.Result runWorker() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        // The worker gets a random id, empty input data, no tags, and Runnable::run as its
        // executor, so anything handed to that executor runs on the calling thread; the last four
        // arguments are null.
        final WeatherWidgetWorker worker = new WeatherWidgetWorker(context, new WorkerParameters(UUID.randomUUID(),
                Data.EMPTY, List.of(), new WorkerParameters.RuntimeExtras(), 0, Runnable::run, null, null, null, null));
        // result.get returns the worker's Result, or rethrows what doWork threw wrapped in an
        // ExecutionException.
        final Future<ListenableWorker.Result> result = Executors.newSingleThreadExecutor().submit(worker::doWork);
        Host.idleUntil(result::isDone);
        return result.get();
    }

    @Test
    public void placingAskForFreshDataAndTheWidgetShowsTheLoadedCity() throws Exception {
        // Starting the activity must already have left exactly one entry under the unique work
        // name ONE_TIME_WORK.
        assertEquals(1, WorkManager.getInstance(activity).getWorkInfosForUniqueWork("ONE_TIME_WORK").get().size());
        Weathers.searchCity(activity, "Tokyo");
        assertEquals("Tokyo", widgetText(R.id.widget_city));
        assertEquals(((TextView) activity.findViewById(R.id.weather_temperature)).getText().toString(),
                widgetText(R.id.widget_temperature));
    }

    @Test
    public void theBackgroundWorkFetchesAnewAndRedraws() throws Exception {
        Weathers.searchCity(activity, "Tokyo");
        // The stored weather and the widget's views are cleared first, so the asserts below can
        // only pass on data the worker fetched and drew again.
        activity.getSharedPreferences("weather_state", Context.MODE_PRIVATE).edit().remove("weather").commit();
        widgets.updateAppWidget(widgetId, new RemoteViews(activity.getPackageName(), R.layout.widget_weather));
        assertEquals(ListenableWorker.Result.success(), runWorker());
        assertNotNull(WeatherState.getWeather());
        assertEquals("Tokyo", widgetText(R.id.widget_city));
        // After the redraw, the temperature view must be visible.
        assertEquals(View.VISIBLE, shadowOf(widgets).getViewFor(widgetId).findViewById(R.id.widget_temperature).getVisibility());
    }

    @Test
    public void aRefusingServerMakesTheWorkRetry() throws Exception {
        Weathers.searchCity(activity, "Tokyo");
        // This server answers 401 to any key other than "another-key". With the base URL property
        // pointing at it, the worker's fetch is refused and must end in Result.retry().
        try (WeatherServer other = new WeatherServer("another-key")) {
            System.setProperty(ApiClient.BASE_URL_PROPERTY, other.getBaseUrl());
            assertEquals(ListenableWorker.Result.retry(), runWorker());
        }
    }
}
