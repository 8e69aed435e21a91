package com.mirario.android;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import java.util.concurrent.TimeUnit;

public class WorkScheduler{
    static void scheduleOneTimeWork(Context context) {
        // Linear backoff delays retries by 10 s, then 20 s, then 30 s, and so on.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(WeatherWidgetWorker.class)
                // Add a tag just for convenience purpose
                .addTag("ONE_TIME_WORK")
                .setBackoffCriteria(
                        // Setting a backoff in case the work needs to be retried
                        BackoffPolicy.LINEAR,
                        10_000, TimeUnit.MILLISECONDS)
                .build();

        // REPLACE cancels any pending or running work under this name, so repeated calls leave at
        // most one queued run.
        WorkManager.getInstance(context).enqueueUniqueWork(
                // Unique name of the work
                "ONE_TIME_WORK",
                // Replace any existing work with the same name
                ExistingWorkPolicy.REPLACE,
                workRequest);
    }
    static void schedulePeriodicWork(Context context) {
        // 900 000 ms is 15 minutes, the shortest periodic interval WorkManager accepts.
        PeriodicWorkRequest workRequest = new PeriodicWorkRequest.Builder(
                WeatherWidgetWorker.class,
                900_000,
                TimeUnit.MILLISECONDS
        )
                // Add a tag just for convenience purpose
                .addTag("PERIODIC_WORK")
                .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        10_000, TimeUnit.MILLISECONDS)
                .build();
        // REPLACE restarts the period on every call, so calling this often can postpone the next
        // run.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                // Unique name of the work
                "PERIODIC_WORK",
                // Replace any existing work with the same name
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest);
    }
}
