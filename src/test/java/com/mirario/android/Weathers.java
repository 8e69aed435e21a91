package com.mirario.android;

import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;

/** Steps a user takes in the tests. */
final class Weathers {
    private Weathers() {
    }

    /** Taps the city label, enters the name, OK; returns once the weather of that city shows. */
    static void searchCity(final MirarioActivity activity, final String city) throws InterruptedException {
        final Object before = WeatherState.getWeather();
        enterCity(activity, city);
        Host.idleUntil(() -> WeatherState.getWeather() != before && WeatherState.getWeather() != null
                && city.equals(((TextView) activity.findViewById(R.id.city)).getText().toString()));
        Host.idleUntil(() -> ((TextView) activity.findViewById(R.id.weather_temperature)).getText().length() > 0);
    }

    /** Taps the city label, enters the name and confirms. */
    static void enterCity(final MirarioActivity activity, final String city) {
        activity.findViewById(R.id.city).performClick();
        final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        final EditText input = findEditText(dialog);
        input.setText(city);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static EditText findEditText(final AlertDialog dialog) {
        return (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
    }
}
