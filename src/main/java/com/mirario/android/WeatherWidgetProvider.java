/*
 * Draws every placed widget through one RemoteViews built from WeatherState's static data, loading
 * the saved state when nothing is held in memory. Without any weather, the bare layout is pushed.
 * onUpdate draws first, then initializes the app and queues a one-time refresh; onEnabled
 * initializes and schedules the periodic refresh. WeatherWidgetWorker calls updateWidgets after
 * each fetch.
 */
package com.mirario.android;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.widget.RemoteViews;

import com.mirario.android.model.Current;
import com.mirario.android.model.Weather;

import app.weather.UnitConverter;
import startup.core.AppInitializer;

/**
 * The home-screen widget: the saved place's city, current temperature and condition icon. Placing
 * one asks for fresh data; the first one placed starts the periodic refresh.
 */
public class WeatherWidgetProvider extends AppWidgetProvider {

    /** Redraws every placed widget from the weather state, loading the saved one if none is kept. */
    public static void updateWidgets(final Context context) {
        final AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // The ids are looked up for this provider's component, so every placed instance is
        // redrawn, not only those in an update broadcast.
        draw(context, manager, manager.getAppWidgetIds(new ComponentName(context, WeatherWidgetProvider.class)));
    }

    private static void draw(final Context context, final AppWidgetManager manager, final int[] widgetIds) {
        // Loads only when nothing is held, so weather already fetched in this process is not
        // replaced by the saved copy.
        if (WeatherState.getWeather() == null) {
            WeatherState.load(context);
        }
        final Weather weather = WeatherState.getWeather();
        final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_weather);
        if (weather != null) {
            final Current current = weather.getCurrent();
            MirarioActivity.applyUnitDefaults();
            views.setTextViewText(R.id.widget_city, WeatherState.getCityName());
            // The model keeps the temperature as the provider sent it, so it is converted before
            // being formatted.
            views.setTextViewText(R.id.widget_temperature, UnitConverter.format(UnitConverter.UnitType.TEMPERATURE,
                    UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE, current.getTemperature())));
            // The icon uses the reading's own time and the place's offset, so day or night follows
            // the sun at that moment, not at drawing time.
            views.setImageViewResource(R.id.widget_icon, WeatherState.getConditionIcon(current.getCondition().getCode(),
                    current.getTime(), weather.getLocation().getTimezoneOffset()));
        }
        // One RemoteViews goes to all ids.
        manager.updateAppWidget(widgetIds, views);
    }

    @Override
    public void onUpdate(final Context context, final AppWidgetManager manager, final int[] widgetIds) {
        // Drawn before the refresh is queued, so saved data shows while the fetch runs.
        draw(context, manager, widgetIds);
        AppInitializer.initialize(context);
        WorkScheduler.scheduleOneTimeWork(context);
    }

    @Override
    public void onEnabled(final Context context) {
        AppInitializer.initialize(context);
        WorkScheduler.schedulePeriodicWork(context);
    }
}
