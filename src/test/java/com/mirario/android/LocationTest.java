/*
 * Drives the location popup end to end on a Robolectric activity: setUp builds the activity with
 * its popup and keeps the popup's content view, and allowAndAnswer taps allow, checks the
 * fine-location request and feeds back a granted or denied result. The tests then follow three
 * paths from that popup: a simulated GPS fix that ends in a named city and a fetched forecast, a
 * denial that offers the app settings, and a skip that opens the city search. Host.prepare runs
 * before the activity is built and Host.finish after it is closed.
 */
package com.mirario.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** Job 3 and the location popup: allow → permission → settings → location → reverse geocode → fetch; denial; skip. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private ActivityController<MirarioActivity> controller;
    private MirarioActivity activity;
    private View popupView;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        controller = Robolectric.buildActivity(MirarioActivity.class).setup();
        activity = controller.get();
        Host.frames();
        // The popup is read through reflection on the activity's popupWindow field; its content
        // view holds the allow and skip buttons the tests click.
        popupView = ReflectionHelpers.<PopupWindow>getField(activity, "popupWindow").getContentView();
    }

    @After
    public void tearDown() {
        controller.close();
        Host.finish();
    }

    private void allowAndAnswer(final int result) {
        popupView.findViewById(R.id.allow_location).performClick();
        // Robolectric records the request instead of showing a system prompt, so the test reads it
        // back and answers it itself below.
        final ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        // Drains any activity started so far, so the denial test's later getNextStartedActivity
        // returns only the settings screen its dialog opens.
        shadowOf(activity).getNextStartedActivity();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The grant is also applied to the shadow application so later permission checks in
            // the app see it, not only the callback below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {result});
        Host.frames();
    }

    @Test
    public void allowingLocationShowsTheWeatherOfWhereTheDeviceIs() throws Exception {
        final LocationManager manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        final Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(51.50);
        here.setLongitude(-0.12);
        // The fix is simulated before allow is tapped so it is already on hand when the app asks
        // the location manager.
        shadowOf(manager).simulateLocation(here);

        allowAndAnswer(PackageManager.PERMISSION_GRANTED);

        // Waits for both a forecast and the reverse-geocoded city name; the fix at 51.50, −0.12 is
        // expected to resolve to London.
        Host.idleUntil(() -> WeatherState.getWeather() != null
                && "London".equals(((TextView) activity.findViewById(R.id.city)).getText().toString()));
        assertEquals(51.50, WeatherState.getLatitude(), 1e-9);
        assertFalse(ReflectionHelpers.<PopupWindow>getField(activity, "popupWindow").isShowing());
        Host.idleUntil(() -> ((TextView) activity.findViewById(R.id.weather_temperature)).getText().length() > 0);
    }

    @Test
    public void aDenialForGoodOffersTheAppSettings() {
        allowAndAnswer(PackageManager.PERMISSION_DENIED);
        final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.title_permission_denied), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.frames();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // A denial must not lead to any weather being fetched.
        assertTrue(WeatherState.getWeather() == null);
    }

    @Test
    public void skipOpensTheCitySearch() {
        popupView.findViewById(R.id.skip_location).performClick();
        final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.search_city), shadowOf(dialog).getTitle().toString());
    }
}
