package com.mirario.android;

import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Steps a user takes in the tests. */
final class Weathers {
    private Weathers() {
    }

    /** Starts the app and closes the location popup, as a user who goes on without it. */
    static ActivityController<MirarioActivity> startWithoutPopup() {
        final ActivityController<MirarioActivity> controller = Robolectric.buildActivity(MirarioActivity.class).setup();
        Host.frames();
        // The popup is read by reflection under the field name popupWindow, so renaming that field
        // in MirarioActivity breaks this at run time, not at compile time.
        ReflectionHelpers.<PopupWindow>getField(controller.get(), "popupWindow").dismiss();
        return controller;
    }

    /** Taps the city label, enters the name, OK; returns once the weather of that city shows. */
    static void searchCity(final MirarioActivity activity, final String city) throws InterruptedException {
        // The wait below compares by identity, so it ends only once a new weather object is
        // stored, even when the same city is searched twice.
        final Object before = WeatherState.getWeather();
        enterCity(activity, city);
        // The label must equal the name exactly; a name the app shows in other case or spelling
        // never meets this condition.
        Host.idleUntil(() -> WeatherState.getWeather() != before && WeatherState.getWeather() != null
                && city.equals(((TextView) activity.findViewById(R.id.city)).getText().toString()));
        Host.idleUntil(() -> ((TextView) activity.findViewById(R.id.weather_temperature)).getText().length() > 0);
    }

    /** Taps the city label, enters the name and confirms. */
    static void enterCity(final MirarioActivity activity, final String city) {
        activity.findViewById(R.id.city).performClick();
        // getLatestDialog gives null when no alert dialog was shown, so a click that opened none
        // fails at the assert.
        final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(dialog);
        final EditText input = findEditText(dialog);
        input.setText(city);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static EditText findEditText(final AlertDialog dialog) {
        // The cast holds only while the dialog's custom view is the EditText itself, not a layout
        // around it.
        return (EditText) org.robolectric.Shadows.shadowOf(dialog).getView();
    }
}
