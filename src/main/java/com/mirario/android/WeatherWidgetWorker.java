package com.mirario.android;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The widget's background refresh: fetches the saved place's weather through WeatherState, which
 * saves it, then redraws the widgets. No answer in time asks WorkManager for a retry.
 */
public class WeatherWidgetWorker extends Worker {
    private static final long FETCH_TIMEOUT_SECONDS = 15;

    public WeatherWidgetWorker(@NonNull final Context context, @NonNull final WorkerParameters parameters) {
        super(context, parameters);
    }

    @NonNull
    @Override
    public Result doWork() {
        final Context context = getApplicationContext();
        // The worker may run in a new process with empty state, so the saved place is read first.
        WeatherState.load(context);
        if (!WeatherState.hasSavedLocation(context)) {
            // No place chosen yet: nothing to fetch.
            return Result.success();
        }
        // fetchWeather answers by callback; the latch holds doWork, which runs on a background
        // thread, until it answers.
        final CountDownLatch loaded = new CountDownLatch(1);
        WeatherState.fetchWeather(context, loaded::countDown);
        try {
            // A failed fetch never counts down, so it also ends as a retry after 15 seconds.
            if (!loaded.await(FETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                return Result.retry();
            }
        } catch (final InterruptedException e) {
            return Result.retry();
        }
        WeatherWidgetProvider.updateWidgets(context);
        return Result.success();
    }
}
