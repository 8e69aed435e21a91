/*
 * Runs the main weather screen. It finds a place from a device fix, a city search or a saved
 * location, asks WeatherState to fetch weather for it, and draws the result into header text,
 * hourly and daily lists, detail tiles, an astronomy view and a map. Fetched data comes back
 * through onWeatherLoaded, which posts showPremiumAd and so calls updateWeather(true). Scrolling
 * the hourly list sets hourIndex and WeatherState's time, then calls updateWeather(false), which
 * redraws only the values that depend on the hour. Partial passes reuse the alert window, rain
 * flag and list adapters left by the last full pass, and the static hourCount is rewritten on
 * every onResume.
 */
package com.mirario.android;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.icu.text.NumberFormat;
import android.icu.text.RelativeDateTimeFormatter;
import android.icu.util.LocaleData;
import android.icu.util.ULocale;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mirario.android.model.Alert;
import com.mirario.android.model.Condition;
import com.mirario.android.model.Current;
import com.mirario.android.model.Daily;
import com.mirario.android.model.Hourly;
import com.mirario.android.model.Temperature;
import com.mirario.android.model.Weather;
import com.mirario.android.view.AstronomyView;
import com.mirario.android.view.MinutelyPrecipitationView;
import com.mirario.android.view.WeatherCardView;

import app.weather.DateTimeUtils;
import app.weather.PremiumHelperFacade;
import app.weather.UnitConverter;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import kotlin.Unit;

import launch.hooks.Bootstrap;

import logging.AppLogger;

import permissions.PermissionRequest;
import permissions.Permissions;

import startup.core.AppInitializer;

import weather.TileUrlBuilder;

import widgets.DividerDecoration;

/**
 * Acts as the map-ready callback, the WeatherState load listener, the DisplaySettings colour
 * listener and the hourly adapter's scroll target, so all of those callbacks land on this one
 * instance.
 */
public class MirarioActivity extends AppCompatActivity implements OnMapReadyCallback,
        WeatherState.WeatherStateListener, DisplaySettings.ColorListener, HourlyAdapter.HourlyListener {
    /**
     * Request code passed to startResolutionForResult; onActivityResult ignores results that carry
     * any other code.
     */
    private static final int LOCATION_SETTINGS_REQUEST = 1;
    /**
     * Location the weather is fetched for. onCreate fills it from WeatherState, a device fix or a
     * city search replaces it, and onStart loads weather only when it is non-null.
     */
    private Location lastLocation = null;
    /**
     * Stays true until the system location-settings dialog has been launched once; onResume calls
     * requestLocation only after it turns false.
     */
    private boolean locationPromptPending = true;
    /**
     * True while the location popup is considered visible. showCycleStep stops when it is false,
     * and the settings-resolution dialog is launched only while it is false.
     */
    private boolean locationPromptShown = true;
    /**
     * Zero means the header and tiles show current conditions; a positive value selects
     * weather.getHourly().get(hourIndex). Only the hourly scroll listener changes it, through
     * setHourIndex.
     */
    private int hourIndex = 0;
    /**
     * Static, so every instance shares it; onResume sets it to 48 or 24 before the next full
     * updateWeather builds that many hourly entries.
     */
    private static int hourCount = 24;
    /**
     * Fine-location request: a rationale dialog is shown when the platform asks for one, and the
     * settings dialog appears on denial only when the callback's boolean is true. The granted
     * handler is attached on each Allow click in onLocationAllowClick.
     */
    private final PermissionRequest locationPermission = new PermissionRequest(this,
                    Manifest.permission.ACCESS_FINE_LOCATION).onRationale(r -> r.showRationaleDialog(R.string.location_access,
                    R.string.message_location_access, android.R.string.ok)).onDenied((r, ok) -> {
                if (ok) {
                    r.showSettingsDialog(R.string.location_access, R.string.message_location_access, R.string.title_permission_denied, R.string.message_permission_denied);
                }
            });
    /**
     * Parallel to precipitationLevels: preview step i uses skyConditions[i] with
     * precipitationLevels[i], so step 2 pairs overcast clouds with rain. Both arrays must keep the
     * same length, 3, because advanceCycle wraps on skyConditions.length.
     */
    private static final WeatherState.SkyCondition[] skyConditions = {
            WeatherState.SkyCondition.SCATTERED_CLOUDS, WeatherState.SkyCondition.THUNDERSTORM,
            WeatherState.SkyCondition.OVERCAST_CLOUDS};
    private static final WeatherState.Precipitation[] precipitationLevels = {WeatherState.Precipitation.NONE,
            WeatherState.Precipitation.NONE, WeatherState.Precipitation.RAIN};


    /**
     * Handles the answer to the location-settings dialog launched in onLocationSettingsFailed; any
     * other request code falls through to the superclass only.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LOCATION_SETTINGS_REQUEST) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    AppLogger.debug("User agreed to make required location settings changes.");
                    // The user turned location on, so a fix can be requested right away.
                    requestLocation();
                    break;
                case Activity.RESULT_CANCELED:
                    AppLogger.debug("User chose not to make required location settings changes.");
                    // PremiumHelperFacade.ignoreNextAppStart is called before startActivity, so
                    // the call always comes before the app is left for the system location
                    // settings page.
                    PremiumHelperFacade.ignoreNextAppStart();
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    break;
            }
        }
    }


    private ScrollView scrollView;
    private View dimOverlay;
    private SwipeRefreshLayout refreshLayout;
    private TextView cityView;
    private TextView timeView;
    private TextView temperatureView;
    private TextView descriptionView;
    private TextView minMaxView;
    private MinutelyPrecipitationView precipitationView;
    private RecyclerView hourlyList;
    private RecyclerView dailyList;
    private MapView mapView;
    private GoogleMap googleMap;
    private AstronomyView astronomyView;
    private boolean hasRain;
    private WeatherCardView alertTile;
    private WeatherCardView rainAlertTile;
    private CardView summaryCard;
    private WeatherCardView uvTile;
    private WeatherCardView feelsLikeTile;
    private WeatherCardView windTile;
    private WeatherCardView precipitationTile;
    private WeatherCardView dewPointTile;
    private WeatherCardView humidityTile;
    private WeatherCardView visibilityTile;
    private WeatherCardView pressureTile;
    private List<WeatherCardView> weatherCards;

    private FusedLocationProviderClient locationClient;
    private String cityName;

    private PopupWindow popupWindow;

    /**
     * Opens the city search with a no-op completion, because no popup has to be closed from here.
     */
    private void onCityClicked(final View clicked) {
        showCitySearchDialog(MirarioActivity::noOp);
    }

    /**
     * getLaunchIntentForPackage returns null when that package is not installed, and the tap then
     * does nothing.
     */
    private void launchBarometerApp(final View pressed) {
        final Intent launchIntent =
                getPackageManager().getLaunchIntentForPackage("apps.r.barometer");
        if (launchIntent != null) {
            startActivity(launchIntent);
        }
    }

    /**
     * Fades the header as the page scrolls: scrollY 250 gives 1 - 250/500 = 0.5, and any scrollY
     * of 500 or more is clamped to 0.
     */
    private void updateHeaderAlpha() {
        final float alpha = Math.max(0.0f, 1.0f - (scrollView.getScrollY() / 500.0f));
        findViewById(R.id.header).setAlpha(alpha);
    }

    /**
     * onCreate lays the content under the status and navigation bars, so the scroll view is padded
     * by the system window insets. The insets are returned, not consumed, so child views still
     * receive them.
     */
    private static WindowInsets applyWindowInsets(final View v, final WindowInsets insets) {
        v.setPadding(insets.getSystemWindowInsetLeft(),
                insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(),
                insets.getSystemWindowInsetBottom());
        return insets;
    }

    /**
     * Empty Runnable for showCitySearchDialog when there is nothing to do before geocoding.
     */
    private static void noOp() {
    }

    /**
     * Posted from onWeatherLoaded: it first redraws everything from the new data, then makes the
     * library call with this activity and 400.
     */
    private void showPremiumAd() {
        updateWeather(true);
        com.zipoapps.premiumhelper.c_2.M().p0(this, 400);
    }

    /**
     * Tapping the dim overlay closes the menu; non-premium users are shown an interstitial first.
     */
    private void onMenuButtonClick(final View clicked) {
        if (!PremiumStatus.isPremium()) {
            PremiumHelperFacade.showInterstitialAd(this);
        }

        hideMenu();
    }

    private static void makeVisible(final View v) {
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the menu only when it is GONE and fades the overlay in, making it visible at the
     * start. If the menu is in any other state, the tap closes it through hideMenu.
     */
    private void toggleMenu(final LinearLayout menu, final View overlay, final View clicked) {
        if (menu.getVisibility() == View.GONE) {
            showIn(menu);
            overlay.animate().alpha(1.0f)
                    .setDuration(200)
                    .withStartAction(() -> makeVisible(overlay));
        } else {
            hideMenu();
        }
    }

    /**
     * Each menu row handler below passes its own MenuAction to handleMenuAction, which does the
     * work and closes the menu.
     */
    private void onPrivacyPolicyClick(final View clicked) {
        handleMenuAction(MenuAction.PRIVACY_POLICY);
    }

    private void onTermsClick(final View clicked) {
        handleMenuAction(MenuAction.TERMS_OF_SERVICE);
    }

    private void onSupportClick(final View clicked) {
        handleMenuAction(MenuAction.CUSTOMER_SUPPORT);
    }

    private void onConsentClick(final View clicked) {
        handleMenuAction(MenuAction.CMP_CONSENT);
    }

    private void onRateUsClick(final View clicked) {
        handleMenuAction(MenuAction.RATE_US);
    }

    private void onBuyPremiumClick(final View clicked) {
        handleMenuAction(MenuAction.BUY_PREMIUM);
    }

    /**
     * Called when the location settings check succeeds.
     */
    private void onLocationSettingsSatisfied(final LocationSettingsResponse locationSettingsResponse) {
        AppLogger.debug("Location settings are satisfied, getting location");
        requestLocation();
    }

    /**
     * Called when the location settings check fails.
     */
    private void onLocationSettingsFailed(final Exception e) {
        if (e instanceof ResolvableApiException) {
            AppLogger.debug("Location settings are not satisfied, showing dialog to user");

            try {
                ResolvableApiException resolvableApiException = (ResolvableApiException) e;

                // Launches the resolution dialog at most once per activity instance, and only
                // while the location popup is not showing, so it never stacks over the popup.
                if (locationPromptPending && !locationPromptShown) {
                    AppLogger.debug("Asking user to enable location services");
                    resolvableApiException.startResolutionForResult(this, LOCATION_SETTINGS_REQUEST);
                    // Cleared after launching, so later failures are only logged silently, and
                    // onResume starts calling requestLocation.
                    locationPromptPending = false;
                }
            } catch (IntentSender.SendIntentException ex) {
                // When the resolution intent cannot be sent, the failure is only logged and no
                // location is requested.
                AppLogger.error(ex, "Failed to send intent for resolution");
            }
        } else {
            // Failures that cannot be resolved by a dialog leave the location unchanged apart from
            // this log entry.
            AppLogger.error(e, "Failed to check location settings");
        }
    }

    /**
     * Runs on every dismissal of the popup, including the one forced in onPause, so the preview
     * cycle stops at its next tick.
     */
    private void onPopupDismissed(final View popupView) {
        popupView.setVisibility(View.GONE);
        locationPromptShown = false;
    }

    /**
     * Order matters: the popup closes and the main content comes back before the settings check
     * starts, so its resolution dialog may appear, which requires locationPromptShown to be false.
     */
    private void onLocationPermissionAccepted(final View popupView, final PermissionRequest request) {
        popupWindow.dismiss();
        setChromeHidden(false);
        locationPromptShown = false;
        checkLocationSettings();
        popupView.setVisibility(View.GONE);
    }

    /**
     * onGranted is registered again on every click, each time with the current popup view, and
     * then the permission is requested.
     */
    private void onLocationAllowClick(final View popupView, final View clicked) {
        locationPermission.onGranted(request -> onLocationPermissionAccepted(popupView, request))
                .request();
    }

    /**
     * The content is hidden and the main screen restored at once, while the window itself is
     * dismissed 300 ms later on the main looper.
     */
    private void onLocationLaterClick(final View popupView) {
        popupView.setVisibility(View.GONE);
        setChromeHidden(false);
        locationPromptShown = false;
        new Handler(Looper.getMainLooper()).postDelayed(popupWindow::dismiss, 300);
    }

    /**
     * Skip opens the city search; choosing OK there closes the popup through onLocationLaterClick
     * before the city is geocoded.
     */
    private void onLocationSkipClick(final View popupView, final View clicked) {
        showCitySearchDialog(() -> onLocationLaterClick(popupView));
    }

    /**
     * cycleStep[0] holds the next step; reaching skyConditions.length (3) wraps to 0, so the
     * preview runs 0, 1, 2, 0, and so on.
     */
    private void advanceCycle(final int[] cycleStep) {
        int step = cycleStep[0];
        if (step == skyConditions.length) {
            showCycleStep(0);
        } else {
            showCycleStep(step);
        }
    }

    /**
     * Called from onCreate and again on every onResume, so the support label, consent row and buy
     * row follow the current premium and consent state; the listeners are simply replaced.
     */
    private void bindMenuClicks() {
        LinearLayout menu = findViewById(R.id.menu);
        View overlay = findViewById(R.id.overlay);

        overlay.setOnClickListener(this::onMenuButtonClick);

        FloatingActionButton menuToggle = findViewById(R.id.menu_shortcut);
        menuToggle.setOnClickListener(v -> toggleMenu(menu, overlay, v));

        findViewById(R.id.action_privacy_policy).setOnClickListener(this::onPrivacyPolicyClick);

        findViewById(R.id.action_terms_of_service).setOnClickListener(this::onTermsClick);

        LinearLayout supportAction = findViewById(R.id.action_customer_support);
        TextView supportLabel = findViewById(R.id.action_customer_support_title);

        supportAction.setOnClickListener(this::onSupportClick);
        supportLabel.setText(
                PremiumStatus.isPremium() ? R.string.action_customer_support_plus :
                        R.string.action_customer_support);

        LinearLayout consentAction = findViewById(R.id.action_app_consent);
        // The consent row is shown only when PremiumHelperFacade.isConsentRequired() is true.
        consentAction.setVisibility(PremiumHelperFacade.isConsentRequired() ? View.VISIBLE : View.GONE);
        consentAction.setOnClickListener(this::onConsentClick);

        findViewById(R.id.action_rate_us).setOnClickListener(this::onRateUsClick);

        LinearLayout buyPremium = findViewById(R.id.action_buy_premium);
        buyPremium.setVisibility(PremiumStatus.isPremium() ? View.GONE : View.VISIBLE);
        buyPremium.setOnClickListener(this::onBuyPremiumClick);
    }

    /**
     * Asks Play services whether the device settings allow a balanced-power location request. On
     * success a fix is requested; on failure onLocationSettingsFailed may show the system dialog.
     */
    private void checkLocationSettings() {
        AppLogger.debug("Requesting location settings check");

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());

        // The listeners are bound to this activity, so the Tasks API drops them when the activity
        // stops and they never fire on a stopped screen.
        task.addOnSuccessListener(this, this::onLocationSettingsSatisfied)
                .addOnFailureListener(this, this::onLocationSettingsFailed);
    }

    /**
     * Static accessors like this one let the anonymous scroll listener in onCreate read and write
     * the instance fields.
     */
    static int getHourIndex(final MirarioActivity mirarioActivity) {
        return mirarioActivity.hourIndex;
    }

    /**
     * Picks default units from the locale's measurement system: SI and UK locales get metric,
     * others do not. Before Android P the ICU LocaleData call is skipped and metric is kept.
     */
    static void applyUnitDefaults() {
        boolean useMetric = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final ULocale currentLocale = ULocale.getDefault();
            final LocaleData.MeasurementSystem measurementSystem =
                    LocaleData.getMeasurementSystem(currentLocale);
            useMetric = measurementSystem == LocaleData.MeasurementSystem.SI ||
                    measurementSystem == LocaleData.MeasurementSystem.UK;
        }

        // "1" is passed for metric locales and "2" for others, for temperature, speed,
        // precipitation and visibility alike; pressure always gets "1".
        UnitConverter.setUnit(UnitConverter.UnitType.TEMPERATURE, useMetric ? "1" : "2");
        UnitConverter.setUnit(UnitConverter.UnitType.SPEED, useMetric ? "1" : "2");
        UnitConverter.setUnit(UnitConverter.UnitType.PRECIPITATION, useMetric ? "1" : "2");
        UnitConverter.setUnit(UnitConverter.UnitType.VISIBILITY, useMetric ? "1" : "2");
        UnitConverter.setUnit(UnitConverter.UnitType.PRESSURE, "1");
    }

    static TextView getTimeView(final MirarioActivity mirarioActivity) {
        return mirarioActivity.timeView;
    }

    /**
     * Renders weather from WeatherState into the screen. With full false, only the header, alert,
     * rain and summary visibility, sun times and tiles are refreshed for the selected hour. With
     * full true, the alert window, minutely rain, and hourly and daily adapters are rebuilt as
     * well.
     */
    private void updateWeather(final boolean full) {
        final boolean now = this.hourIndex == 0;
        final Weather weather = WeatherState.getWeather();
        final Current current = weather.getCurrent();
        // Read even when now is true, so the hourly list must have at least hourIndex + 1 entries.
        final Hourly hourly = weather.getHourly().get(this.hourIndex);
        final Condition condition = now ? current.getCondition() : hourly.getCondition();
        final double clouds = now ? current.getCloudiness() : hourly.getCloudiness();
        // Pushes the selected hour's condition code and cloudiness into WeatherState, which the
        // background scene reads.
        WeatherState.setCondition(condition.getCode(), clouds);

        // Upper-cases only the first character: "light rain" becomes "Light rain" before it is
        // placed in the label_with_dot string.
        final String upperCaseDescription = getString(R.string.label_with_dot,
                condition.getDescription().substring(0, 1).toUpperCase() + condition.getDescription().substring(1));
        descriptionView.setText(upperCaseDescription);

        // Min and max always come from the first daily entry, whatever hour is selected.
        final Temperature today = weather.getDaily().get(0).getTemperature();
        final double temperature = now ? current.getTemperature() : hourly.getTemperature();
        temperatureView.setText(
                UnitConverter.format(UnitConverter.UnitType.TEMPERATURE,
                        UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE, temperature)));
        minMaxView.setText(String.format(getString(R.string.min_max),
                UnitConverter.format(UnitConverter.UnitType.TEMPERATURE,
                        UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE, today.getMin())),
                UnitConverter.format(UnitConverter.UnitType.TEMPERATURE,
                        UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE, today.getMax()))));

        // Uses the alert window stored by the last full pass; a full pass recomputes it below and
        // sets the visibility again.
        setAlertTileVisible(DateTimeUtils.isWithinRange(WeatherState.time, WeatherState.alertStart,
                WeatherState.alertEnd, true));
        // The rain alert can show only for current conditions; scrolling to a later hour hides it.
        setRainAlertVisible(now && hasRain);
        setSummaryCardVisible(now);

        if (full) {
            final List<Alert> alerts = weather.getAlerts();
            if (alerts != null) {
                // Only the first alert is shown, even when the list holds several.
                final Alert alert = alerts.get(0);
                this.alertTile.setTileTitle(alert.getEvent().toUpperCase());
                // The alert window opens 12 hours before the alert's start time, truncated to
                // minutes: a start of 18:00:30 gives 06:00 the same day.
                final ZonedDateTime alertStartTime = DateTimeUtils.toZonedDateTime(alert.getStartTime(),
                        weather.getLocation().getTimezoneOffset()).minusHours(12).truncatedTo(ChronoUnit.MINUTES);
                WeatherState.alertStart = alertStartTime;
                final ZonedDateTime alertEndTime = DateTimeUtils.toZonedDateTime(alert.getEndTime(),
                        weather.getLocation().getTimezoneOffset()).truncatedTo(ChronoUnit.MINUTES);
                WeatherState.alertEnd = alertEndTime;
                setAlertTileVisible(DateTimeUtils.isWithinRange(WeatherState.time,
                        WeatherState.alertStart, WeatherState.alertEnd, true));
            } else {
                // Chained assignment that clears both ends of the alert window, so later partial
                // passes find no stored alert.
                WeatherState.alertStart =
                WeatherState.alertEnd = null;
                setAlertTileVisible(false);
            }

            // Reads exactly 60 minute entries; hasRain is true if any of them is non-zero.
            if (weather.getMinutely() != null) {
                final ArrayList<Double> rain = new ArrayList<>(60);
                hasRain = false;
                for (int i = 0; i < 60; i++) {
                    rain.add(weather.getMinutely().get(i).getPrecipitation());
                    if (weather.getMinutely().get(i).getPrecipitation() != 0) {
                        hasRain = true;
                    }
                }
                precipitationView.setPrecipitation(rain);
                setRainAlertVisible(hasRain);
            }

            // Index 0 of every hourly list stands for "now" and is built from the current
            // conditions; indices 1 to hourCount - 1 come from the forecast.
            final ArrayList<String> hourlyLabels = new ArrayList<>(hourCount);
            final ArrayList<Drawable> hourlyIcons = new ArrayList<>(hourCount);
            final ArrayList<Double> hourlyPop = new ArrayList<>(hourCount);
            final ArrayList<Double> hourlyTemperatures = new ArrayList<>(hourCount);

            hourlyLabels.add(RelativeDateTimeFormatter.getInstance(ULocale.getDefault(), NumberFormat.getInstance(),
                    RelativeDateTimeFormatter.Style.SHORT,
                    android.icu.text.DisplayContext.CAPITALIZATION_FOR_BEGINNING_OF_SENTENCE)
                    .format(RelativeDateTimeFormatter.Direction.PLAIN,
                            RelativeDateTimeFormatter.AbsoluteUnit.NOW));
            hourlyIcons.add(ResourcesCompat.getDrawable(getResources(),
                    WeatherState.getConditionIcon(current.getCondition().getCode(), current.getTime(),
                    weather.getLocation().getTimezoneOffset()), null));
            // The current slot has no precipitation probability, so null is stored in its place.
            hourlyPop.add(null);
            hourlyTemperatures.add(UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE,
                    current.getTemperature()));
            final ZonedDateTime currentTime = DateTimeUtils.toZonedDateTime(current.getTime(),
                    weather.getLocation().getTimezoneOffset());
            // Labels are whole hours counted from the current time: at 22:40 the entries read
            // 23:00, 0:00, 1:00, and so on, with no zero padding.
            for (int i = 1; i < hourCount; i++) {
                hourlyLabels.add(currentTime.plusHours(i).getHour() + ":00");
                // hourly[i] lines up with label i, so hourly[0] is skipped and the current
                // conditions fill slot 0 instead.
                final Hourly hourly2 = weather.getHourly().get(i);
                hourlyIcons.add(ResourcesCompat.getDrawable(getResources(),
                        WeatherState.getConditionIcon(hourly2.getCondition().getCode(), hourly2.getTime(),
                        weather.getLocation().getTimezoneOffset()), null));
                hourlyPop.add(hourly2.getPop());
                hourlyTemperatures.add(UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE,
                        hourly2.getTemperature()));
            }

            final HourlyAdapter hourlyAdapter = new HourlyAdapter(this, hourlyLabels,
                    hourlyIcons, hourlyPop, hourlyTemperatures);
            // Taps on an hourly item come back through scrollHourlyTo.
            hourlyAdapter.setListener(this);
            hourlyList.setAdapter(hourlyAdapter);

            // The daily row always has 8 entries: "today" first, then abbreviated weekday names
            // from the "E" pattern for the next 7 days.
            final ArrayList<String> dailyLabels = new ArrayList<>(8);
            final ArrayList<Drawable> dailyIcons = new ArrayList<>(8);
            final ArrayList<Double> dailyTemperatures = new ArrayList<>(8);
            final ArrayList<Double> dailyMinTemperatures = new ArrayList<>(8);
            final ArrayList<Double> dailyMaxTemperatures = new ArrayList<>(8);
            dailyLabels.add(RelativeDateTimeFormatter.getInstance(ULocale.getDefault(), NumberFormat.getInstance(),
                    RelativeDateTimeFormatter.Style.SHORT,
                    android.icu.text.DisplayContext.CAPITALIZATION_FOR_BEGINNING_OF_SENTENCE)
                    .format(RelativeDateTimeFormatter.Direction.THIS,
                            RelativeDateTimeFormatter.AbsoluteUnit.DAY));
            final ZonedDateTime firstDay = DateTimeUtils.toZonedDateTime(weather.getDaily().get(0).getTime(),
                    weather.getLocation().getTimezoneOffset());
            final DateTimeFormatter dayOfWeekFormatter = DateTimeFormatter.ofPattern("E");
            // Sentinels that the first day's converted values always replace. The adapter gets the
            // lowest minimum and highest maximum over all 8 days, such as 3 and 21.
            double minTemperature = Double.MAX_VALUE;
            double maxTemperature = -Double.MAX_VALUE;
            for (int i = 0; i < 8; i++) {
                if (i > 0) {
                    dailyLabels.add(firstDay.plusDays(i).format(dayOfWeekFormatter));
                }
                final Daily daily = weather.getDaily().get(i);
                dailyIcons.add(ResourcesCompat.getDrawable(getResources(),
                        WeatherState.getConditionIcon(daily.getCondition().getCode(), daily.getTime(),
                        weather.getLocation().getTimezoneOffset()), null));
                dailyTemperatures.add(UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE,
                        daily.getTemperature().getDay()));
                final double minimum = UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE,
                        daily.getTemperature().getMin());
                dailyMinTemperatures.add(minimum);
                if (minimum < minTemperature) {
                    minTemperature = minimum;
                }
                final double maximum = UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE,
                        daily.getTemperature().getMax());
                dailyMaxTemperatures.add(maximum);
                if (maximum > maxTemperature) {
                    maxTemperature = maximum;
                }
            }

            final DailyAdapter dailyAdapter = new DailyAdapter(this, dailyLabels,
                    dailyIcons, dailyTemperatures, dailyMinTemperatures, dailyMaxTemperatures,
                    minTemperature, maxTemperature);
            dailyList.setAdapter(dailyAdapter);
        }

        // Picks the next sunset and next sunrise after WeatherState.time, taking today's event
        // when it is still ahead and the stored next one otherwise.
        final ZonedDateTime earliestSunEvent =
                WeatherState.time.isBefore(WeatherState.sunset) ? WeatherState.sunset : WeatherState.nextSunset;
        final ZonedDateTime latestSunEvent =
                WeatherState.time.isBefore(WeatherState.sunrise) ? WeatherState.sunrise : WeatherState.nextSunrise;

        // The first argument is true when the coming sunrise is earlier than the coming sunset.
        // Both times are formatted in the locale's short time style.
        this.astronomyView.setData(latestSunEvent.isBefore(earliestSunEvent),
                latestSunEvent.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)),
                earliestSunEvent.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)));

        final double uvi = now ? current.getUvIndex() : hourly.getUvIndex();
        final double feelsLike = now ? current.getFeelsLike() : hourly.getFeelsLike();
        final double wind = now ? current.getWindSpeed() : hourly.getWindSpeed();
        final double degrees = now ? current.getWindDegree() : hourly.getWindDegree();
        // Precipitation comes from the first minute entry, whatever hour is selected, and is 0
        // when there is no minutely data.
        final double precipitation = weather.getMinutely() != null ?
                weather.getMinutely().get(0).getPrecipitation() : 0;
        final double dew = now ? current.getDewPoint() : hourly.getDewPoint();
        final double humidity = now ? current.getHumidity() : hourly.getHumidity();
        final double visibility = now ? current.getVisibility() : hourly.getVisibility();
        final double pressure = now ? current.getPressure() : hourly.getPressure();

        // UV index always has two decimals: 3.456 is shown as "3.46".
        this.uvTile.setTileValue(new DecimalFormat("0.00").format(uvi));

        this.feelsLikeTile.setTileValue(
                UnitConverter.format(UnitConverter.UnitType.TEMPERATURE,
                        UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE, feelsLike)));

        this.windTile.setTileValue(
                UnitConverter.format(UnitConverter.UnitType.SPEED,
                        UnitConverter.convert(UnitConverter.UnitType.SPEED, wind)));

        this.precipitationTile.setTileValue(
                UnitConverter.format(UnitConverter.UnitType.PRECIPITATION,
                        UnitConverter.convert(UnitConverter.UnitType.PRECIPITATION, precipitation)));

        this.dewPointTile.setTileValue(
                UnitConverter.format(UnitConverter.UnitType.TEMPERATURE,
                        UnitConverter.convert(UnitConverter.UnitType.TEMPERATURE, dew)));

        // In decimal mode the raw humidity value is shown; otherwise it is rounded with a percent
        // sign, so 67.6 becomes "68%".
        this.humidityTile.setTileValue(
                UnitConverter.isDecimalModeEnabled() ? String.valueOf(humidity) :
                        Math.round(humidity) + "%");

        this.visibilityTile.setTileValue(
                UnitConverter.format(UnitConverter.UnitType.VISIBILITY,
                        UnitConverter.convert(UnitConverter.UnitType.VISIBILITY, visibility)));

        this.pressureTile.setTileValue(
                UnitConverter.format(UnitConverter.UnitType.PRESSURE,
                        UnitConverter.convert(UnitConverter.UnitType.PRESSURE, pressure)));

        // Wind direction and speed go to DisplaySettings, which also gets values from the popup
        // preview cycle.
        DisplaySettings.updateWeather(degrees, wind);

        // Stops the swipe-refresh spinner after every pass, full or partial.
        this.refreshLayout.setRefreshing(false);
    }

    static void setHourIndex(final MirarioActivity mirarioActivity, final int hourIndex) {
        mirarioActivity.hourIndex = hourIndex;
    }

    /**
     * Carries out a menu row's action and closes the menu. Every case calls hideMenu right after
     * starting its action.
     */
    private void handleMenuAction(final MenuAction action) {
        switch (action) {
            case PRIVACY_POLICY:
                PremiumHelperFacade.showPrivacyPolicy(this);
                hideMenu();
                break;

            case TERMS_OF_SERVICE:
                PremiumHelperFacade.showTermsOfService(this);
                hideMenu();
                break;

            case CUSTOMER_SUPPORT:
                PremiumHelperFacade.contactSupport(this);
                hideMenu();
                break;

            case CMP_CONSENT:
                // hideMenu is also handed over as a callback, so the menu is closed once more when
                // the consent flow calls it.
                PremiumHelperFacade.showConsentDialog(this, this::hideMenu);
                hideMenu();
                break;

            case RATE_US:
                PremiumHelperFacade.showRateDialog(this);
                hideMenu();
                break;

            case BUY_PREMIUM:
                // Starts the purchase path for the "mirario_plus" product with a direct library
                // call.
                com.zipoapps.premiumhelper.c_2.M().x0(this, "mirario_plus");
                hideMenu();
        }
    }

    /**
     * Static bridges used by the hourly scroll listener to reach getScrollProgress and
     * updateWeather.
     */
    static float getScrollFraction(final MirarioActivity mirarioActivity,
                                   final RecyclerView recyclerView) {
        return mirarioActivity.getScrollProgress(recyclerView);
    }

    static void refreshWeatherView(final MirarioActivity mirarioActivity,
                                   final boolean full) {
        mirarioActivity.updateWeather(full);
    }

    /**
     * Hiding is always allowed, but showing happens only for premium users; a non-premium call
     * with true leaves the card unchanged.
     */
    private void setSummaryCardVisible(final boolean visible) {
        if (PremiumStatus.isPremium() || !visible) {
            this.summaryCard.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Read by the scroll listener to turn scroll progress into hours.
     */
    static int getHourCount() {
        return hourCount;
    }

    /**
     * Same rule as the summary card: any user can have it hidden, only premium users can have it
     * shown.
     */
    private void setRainAlertVisible(final boolean visible) {
        if (PremiumStatus.isPremium() || !visible) {
            this.rainAlertTile.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns Unit because it is also passed as a Kotlin function callback to showConsentDialog.
     * The menu slides out, and the overlay fades over 200 ms and is set GONE at the end.
     */
    private Unit hideMenu() {
        LinearLayout menu = findViewById(R.id.menu);
        View overlay = findViewById(R.id.overlay);
        showOut(menu);
        overlay.animate()
                .alpha(0f)
                .setDuration(200)
                .withEndAction(() -> hideView(overlay));
        return Unit.INSTANCE;
    }

    private void setAlertTileVisible(final boolean visible) {
        this.alertTile.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks for a city name. OK runs the completion, then geocodes the text off the main thread.
     * The neutral button turns dynamic location back on and starts the settings check. Cancel only
     * closes the dialog.
     */
    private void showCitySearchDialog(final Runnable completion) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.search_city);
        final EditText input = new EditText(this);
        input.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setSingleLine();
        builder.setView(input);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
            completion.run();
            geocodeCity(input.getText().toString());
        });
        builder.setNeutralButton(R.string.use_current_location, (dialog, which) -> {
            PremiumStatus.setDynamicLocationEnabled(this, true);
            checkLocationSettings();
        });
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Stores lastLocation in WeatherState, resets the displayed time to now, and starts a fetch
     * whose result comes back through onWeatherLoaded. The map is moved here only when onMapReady
     * has already stored it.
     */
    private void loadWeatherData() {
        WeatherState.setLocation(this, lastLocation);
        // The current time uses the loaded weather's timezone offset when data exists, and the
        // device's offset before the first load.
        WeatherState.setTime(DateTimeUtils.toZonedDateTime(Instant.now().getEpochSecond(),
                WeatherState.getWeather() != null ?
                        WeatherState.getWeather().getLocation().getTimezoneOffset() :
                        ZonedDateTime.now().getOffset().getTotalSeconds()));
        WeatherState.fetchWeather(this, this);
        DisplaySettings.bindViews(this);
        if (googleMap != null) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(WeatherState.getLatitude(), WeatherState.getLongitude()), 4f));
        }
    }

    /**
     * Collects the direct children of the left and right columns, left first, that are
     * WeatherCardView instances; onColorsChanged tints this list, and deeper descendants are not
     * included.
     */
    private List<WeatherCardView> findWeatherCards() {
        final ViewGroup left = findViewById(R.id.left);
        final ViewGroup right = findViewById(R.id.right);
        return Stream.concat(
                IntStream.range(0, left.getChildCount())
                        .mapToObj(left::getChildAt),
                IntStream.range(0, right.getChildCount())
                        .mapToObj(right::getChildAt))
                .filter(MirarioActivity::isWeatherCard)
                .map(MirarioActivity::asWeatherCard)
                .collect(Collectors.toList());
    }

    // Cycles preview weather scenes every few seconds while the location popup is shown.
    private void showCycleStep(final int cycleStep) {
        // Once the popup is no longer shown the scheduled chain ends here, because no new step is
        // posted.
        if (!locationPromptShown) {
            return;
        }

        WeatherState.skyCondition = skyConditions[cycleStep];
        WeatherState.precipitation = precipitationLevels[cycleStep];
        // Every preview step uses heavy intensity, 85% cloud cover and fixed wind values, whatever
        // the real weather is.
        WeatherState.intensity = WeatherState.Intensity.HEAVY;
        WeatherState.cloudiness = 85.0;
        DisplaySettings.updateWeather(-45.0, 4.0);
        // The one-element array carries the next step index into the delayed lambda.
        final int[] counter = {cycleStep + 1};
        // The no-argument Handler uses the calling thread's looper, which is the main thread here;
        // the next step runs after 5000 ms.
        new Handler().postDelayed(() -> advanceCycle(counter), 5000);
    }

    /**
     * Runs the blocking Geocoder lookup on a new single-thread executor; resolveAddress posts the
     * result back to the main thread.
     */
    private void reverseGeocode(final Location location) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> resolveAddress(location, handler));
        // shutdown lets the task already submitted finish and then lets the thread end, so one
        // executor serves one lookup.
        executor.shutdown();
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        if (Permissions.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            locationClient.getCurrentLocation(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY, null)
                    .addOnSuccessListener(this, this::onLocationReceived);
        }
    }

    /**
     * Geocodes the typed city on a single-use background executor, the same way reverseGeocode
     * does.
     */
    private void geocodeCity(final String cityName) {
        final Handler uiHandler = new Handler(Looper.getMainLooper());
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> searchCity(cityName, uiHandler));
        executor.shutdown();
    }

    /**
     * Returns the horizontal scroll offset as a fraction of the whole scroll range. It returns 0
     * when the list has no width yet or its content fits without scrolling.
     */
    private float getScrollProgress(final RecyclerView recyclerView) {
        final int extent = recyclerView.getWidth();
        if (extent == 0) {
            return 0.0f;
        }

        final int offset = recyclerView.computeHorizontalScrollOffset();
        final int range = recyclerView.computeHorizontalScrollRange();
        final int maxScroll = range - extent;
        if (maxScroll == 0) {
            return 0.0f;
        }

        // For example offset 500 over range 5000 gives 0.1. Because the divisor is the full range,
        // not the scrollable part, the list's end gives less than 1.
        return (float) offset / range;
    }

    /**
     * Hides the swipe-refresh content and the dim overlay while the location popup is up;
     * INVISIBLE keeps their layout space.
     */
    private void setChromeHidden(final boolean hidden) {
        refreshLayout.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
        dimOverlay.setVisibility(hidden ? View.INVISIBLE : View.VISIBLE);
    }

    private static void hideView(final View v) {
        v.setVisibility(View.GONE);
    }

    /**
     * Sets up views, lists, the map and listeners, then restores the saved weather, time, location
     * and city name from WeatherState.
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // Bootstrap.process and AppInitializer.initialize run before super.onCreate, and so before
        // any view is inflated.
        Bootstrap.process(this);
        AppInitializer.initialize(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mirario);

        // Lays content under the status and navigation bars; applyWindowInsets then adds matching
        // padding to the scroll view.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        this.scrollView = findViewById(R.id.scroll_view);
        this.dimOverlay = findViewById(R.id.dim_overlay);

        this.scrollView.setOnApplyWindowInsetsListener(MirarioActivity::applyWindowInsets);

        bindMenuClicks();

        // One formatter is shared by the time header, the precipitation view's "now" label and the
        // hourly scroll listener.
        final RelativeDateTimeFormatter formatter = RelativeDateTimeFormatter.getInstance(ULocale.getDefault(),
                NumberFormat.getInstance(), RelativeDateTimeFormatter.Style.SHORT,
                android.icu.text.DisplayContext.CAPITALIZATION_FOR_BEGINNING_OF_SENTENCE);

        this.cityView = findViewById(R.id.city);
        this.cityView.setOnClickListener(this::onCityClicked);
        this.timeView = findViewById(R.id.time);
        this.timeView.setText(formatter.format(RelativeDateTimeFormatter.Direction.PLAIN,
                RelativeDateTimeFormatter.AbsoluteUnit.NOW));
        this.temperatureView = findViewById(R.id.weather_temperature);
        this.descriptionView = findViewById(R.id.weather_description);
        this.minMaxView = findViewById(R.id.temperature_min_max);
        this.precipitationView = findViewById(R.id.precipitation);
        this.precipitationView.setNow(formatter.format(RelativeDateTimeFormatter.Direction.PLAIN,
                RelativeDateTimeFormatter.AbsoluteUnit.NOW));
        this.mapView = findViewById(R.id.map);
        this.astronomyView = findViewById(R.id.astronomy_view);
        final TextView owmAttributionView = findViewById(R.id.openweathermap_attribution);
        this.alertTile = findViewById(R.id.alert_tile);
        this.rainAlertTile = findViewById(R.id.rain_alert_tile);
        this.summaryCard = findViewById(R.id.summary_card);
        this.uvTile = findViewById(R.id.uv_index_tile);
        this.feelsLikeTile = findViewById(R.id.feels_like_tile);
        this.windTile = findViewById(R.id.wind_tile);
        this.precipitationTile = findViewById(R.id.precipitation_tile);
        this.dewPointTile = findViewById(R.id.dew_point_tile);
        this.humidityTile = findViewById(R.id.humidity_tile);
        this.visibilityTile = findViewById(R.id.visibility_tile);
        this.pressureTile = findViewById(R.id.pressure_tile);
        this.pressureTile.setOnClickListener(this::launchBarometerApp);
        // Built once, after every tile is found; tiles added to the columns later would not be
        // tinted.
        this.weatherCards = findWeatherCards();
        this.hourlyList = findViewById(R.id.hourly);
        final LinearLayoutManager hourlyLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.hourlyList.setLayoutManager(hourlyLayoutManager);
        // Turns the hourly list's scroll position into a selected hour and an exact time. It
        // updates WeatherState's time and the time label, then does a partial weather redraw.
        this.hourlyList.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
                        final float scrollProgress = getScrollFraction(MirarioActivity.this, recyclerView);
                        // With 24 hours and progress 0.1, 24 × 0.1 = 2.4, which floors to an
                        // hourIndex of 2.
                        final int hoursDiff = (int) Math.floor(
                                getHourCount() * scrollProgress);
                        setHourIndex(MirarioActivity.this, hoursDiff);
                        final ZonedDateTime now = DateTimeUtils.toZonedDateTime(Instant.now().getEpochSecond(),
                                        WeatherState.getWeather().getLocation().getTimezoneOffset())
                                .truncatedTo(ChronoUnit.MINUTES);
                        final ZonedDateTime nextHour = DateTimeUtils.toZonedDateTime(
                                WeatherState.getWeather().getHourly().get(1).getTime(),
                                WeatherState.getWeather().getLocation().getTimezoneOffset());
                        // Minutes from now until the first forecast hour, for example 40 at 10:20
                        // when that hour is 11:00.
                        long minutesDiff = Duration.between(now, nextHour).toMinutes();
                        // In the first hour the offset scales the minutes left: 40 × (0.02 × 24) =
                        // 19.2 gives 19. Later, progress 0.1 gives floor(24 × 60 × 0.1 - (60 -
                        // 40)) = 144 - 20 = 124 minutes.
                        minutesDiff = (int) (getHourIndex(MirarioActivity.this) == 0 && minutesDiff > 0 ?
                                Math.floor(minutesDiff * (scrollProgress / (1f / getHourCount()))) :
                                Math.floor(getHourCount() * 60 * scrollProgress - (60 - minutesDiff)));
                        final ZonedDateTime adjustedDateTime = now.plusMinutes(minutesDiff);
                        WeatherState.setTime(adjustedDateTime);
                        final String label;
                        // Zero minutes reads "now", up to 60 minutes reads as a relative count of
                        // minutes, and anything longer becomes a day word plus a short clock time.
                        if (minutesDiff == 0) {
                            label = formatter.format(RelativeDateTimeFormatter.Direction.PLAIN,
                                    RelativeDateTimeFormatter.AbsoluteUnit.NOW);
                        } else if (minutesDiff <= 60) {
                            label = formatter.format(minutesDiff,
                                    RelativeDateTimeFormatter.Direction.NEXT,
                                    RelativeDateTimeFormatter.RelativeUnit.MINUTES);
                        } else {
                            final RelativeDateTimeFormatter.Direction day = DateTimeUtils.getRelativeDirection(adjustedDateTime);
                            String dayLabel = formatter.format(day,
                                    RelativeDateTimeFormatter.AbsoluteUnit.DAY);
                            // When the formatter has no word for two days ahead, the full weekday
                            // name from now + 2 days is used instead.
                            if (dayLabel == null &&
                                    day == RelativeDateTimeFormatter.Direction.NEXT_2) {
                                dayLabel = now.plusDays(2)
                                        .format(DateTimeFormatter.ofPattern("EEEE"));
                            }
                            label = formatter.combineDateAndTime(dayLabel,
                                    adjustedDateTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)));
                        }
                        getTimeView(MirarioActivity.this).setText(label);
                        // Only a partial redraw, so adapters are not rebuilt while the list
                        // scrolls.
                        refreshWeatherView(MirarioActivity.this, false);
                    }
                });
        this.dailyList = findViewById(R.id.daily);
        final LinearLayoutManager dailyLayoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.dailyList.setLayoutManager(dailyLayoutManager);
        final DividerDecoration dailyDecoration =
                new DividerDecoration(this, LinearLayoutManager.HORIZONTAL);
        // ARGB colour with alpha 0x1a, about 10% opaque black, for the dividers between days.
        dailyDecoration.setColor(0x1a000000);
        this.dailyList.addItemDecoration(dailyDecoration);
        // MapView needs the activity's lifecycle events forwarded to it; no saved state is passed
        // here.
        mapView.onCreate(null);
        mapView.getMapAsync(this);
        this.scrollView.getViewTreeObserver().addOnScrollChangedListener(this::updateHeaderAlpha);
        this.refreshLayout = findViewById(R.id.swipe_refresh);
        // Pulling to refresh fetches again for the current lastLocation.
        this.refreshLayout.setOnRefreshListener(this::loadWeatherData);
        final Spannable openWeatherMapLink = new SpannableString(getString(R.string.weather_powered_by_owm));
        // The link covers characters 25 to 36 of the weather_powered_by_owm string, so editing
        // that string means moving these offsets too.
        openWeatherMapLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View v) {
                // PremiumHelperFacade.ignoreNextAppStart is called before the browser is opened;
                // without an app that can handle the link, a toast is shown instead.
                PremiumHelperFacade.ignoreNextAppStart();
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://openweathermap.org/"));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(MirarioActivity.this,
                            getString(R.string.no_browser_installed),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }, 25, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        owmAttributionView.setMovementMethod(LinkMovementMethod.getInstance());
        owmAttributionView.setText(openWeatherMapLink);
        // Unit defaults are reapplied from the locale on every creation.
        applyUnitDefaults();
        WeatherState.load(this);
        // Uses the saved weather's timezone when WeatherState.load restored data, and the device's
        // offset otherwise.
        WeatherState.setTime(DateTimeUtils.toZonedDateTime(Instant.now().getEpochSecond(),
                WeatherState.getWeather() != null ?
                        WeatherState.getWeather().getLocation().getTimezoneOffset() :
                        ZonedDateTime.now().getOffset().getTotalSeconds()));
        DisplaySettings.bindViews(this);
        this.lastLocation = WeatherState.getLocation();
        this.cityName = WeatherState.getCityName();
        if (cityName != null) {
            this.cityView.setText(cityName);
        }
        // The fused client must exist before requestLocation runs from onResume or a callback.
        this.locationClient = LocationServices.getFusedLocationProviderClient(this);
    }

    @Override
    protected void onDestroy() {
        // Forwards destruction to the MapView before the activity itself is torn down.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(@NonNull final GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (!PremiumStatus.isPremium()) {
            return;
        }
        googleMap.getUiSettings().setMapToolbarEnabled(false);
        googleMap.getUiSettings().setAllGesturesEnabled(false);
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                new LatLng(WeatherState.getLatitude(), WeatherState.getLongitude()), 5f));
        // 256×256 tiles whose URLs TileUrlBuilder builds from zoom, x and y; a malformed URL is
        // rethrown as an AssertionError.
        final UrlTileProvider tileProvider = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(final int x, final int y, final int z) {
                try {
                    return new URL(TileUrlBuilder.buildTileUrl(z, x, y));
                } catch (MalformedURLException ex) {
                    throw new AssertionError(ex);
                }
            }
        };
        googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted so the popup is shown only once the scroll view can take a window token.
        scrollView.post(this::showLocationPopup);
        if (!locationPromptPending) {
            // Requests a fresh fix on every resume once the settings dialog has been launched.
            requestLocation();
        }
        mapView.onResume();

        if (PremiumStatus.isPremium()) {
            // Premium users get 48 hourly entries, others 24; the value is used by the next full
            // updateWeather and the scroll math.
            hourCount = 48;
        } else {
            hourCount = 24;
        }

        bindMenuClicks();
    }

    @Override
    protected void onStart() {
        // Registers for colour changes while visible and reloads weather when a location is
        // already known.
        super.onStart();
        mapView.onStart();
        DisplaySettings.setColorsListener(this);
        if (lastLocation != null) {
            loadWeatherData();
        }
    }

    @Override
    protected void onStop() {
        // Unregisters the colour listener so DisplaySettings stops calling into a stopped
        // activity.
        DisplaySettings.setColorsListener(null);
        mapView.onStop();
        super.onStop();
    }

    /**
     * Used with isWeatherCard in findWeatherCards, so the cast only sees views that passed the
     * filter.
     */
    private static WeatherCardView asWeatherCard(final View v) {
        return (WeatherCardView) v;
    }

    private static boolean isWeatherCard(final View v) {
        return v instanceof WeatherCardView;
    }

    /**
     * Slides the view up from one view-height below while fading it in over 200 ms. Its listener
     * replaces any listener set by showOut, so a GONE queued by a running showOut no longer fires.
     */
    public static void showIn(final View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(0f);
        v.setTranslationY(v.getHeight());
        v
                .animate()
                .setDuration(200)
                .translationY(0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(1f)
                .start();
    }

    /**
     * Slides the view down by its height and fades it out over 200 ms, then sets it GONE when the
     * animation ends.
     */
    public static void showOut(final View v) {
        v.setVisibility(View.VISIBLE);
        v.setAlpha(1f);
        v.setTranslationY(0);
        v
                .animate()
                .setDuration(200)
                .translationY(v.getHeight())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(final Animator animation) {
                        v.setVisibility(View.GONE);
                        super.onAnimationEnd(animation);
                    }
                })
                .alpha(0f)
                .start();
    }

    /**
     * Chooses the display name for the first address, falling back from locality to sub-admin area
     * to admin area, or to coordinates. Runs on the main thread and saves the result in
     * WeatherState.
     */
    private void onAddressResolved(final double latitude, final double longitude,
                                   final List<Address> addresses) {
        // Locale.US keeps the decimal point a dot: 48.13743 and 11.57549 become "48.137, 11.575".
        final String coordinates = String.format(Locale.US, "%.3f", latitude) + ", " + String.format
                (Locale.US, "%.3f", longitude);
        if (addresses != null && addresses.size() > 0) {
            try {
                final Address addressEntry = addresses.get(0);
                cityName = addressEntry.getLocality();
                if (cityName == null) {
                    cityName = addressEntry.getSubAdminArea();
                }
                if (cityName == null) {
                    cityName = addressEntry.getAdminArea();
                }
                // When locality, sub-admin area and admin area are all null, isEmpty throws a
                // NullPointerException, and the catch below shows coordinates. An empty name is
                // shown as "−".
                if (cityName.isEmpty()) {
                    cityName = "−";
                }
                this.cityView.setText(cityName);
            } catch (final Exception e) {
                // Unknown address, fall back to coordinates
                cityName = coordinates;
                this.cityView.setText(coordinates);
            }
        } else {
            // Unknown address, fall back to coordinates
            cityName = coordinates;
            this.cityView.setText(coordinates);
        }
        // The chosen name, coordinates included, is persisted for the next start.
        WeatherState.setCityName(this, cityName);
    }

    /**
     * Runs on the executor thread; any Geocoder exception leaves the list null, so
     * onAddressResolved falls back to coordinates. Only one result is requested.
     */
    private void resolveAddress(final Location location, final Handler uiHandler) {
        final double latitude = location.getLatitude();
        final double longitude = location.getLongitude();
        List<Address> addresses = null;
        try {
            final Geocoder geocoder = new Geocoder(getApplicationContext(), Locale.getDefault());
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
        } catch (Exception ignored) {
            // Unknown address
        }
        final List<Address> finalAddresses = addresses;
        uiHandler.post(() -> onAddressResolved(latitude, longitude, finalAddresses));
    }

    /**
     * A null fix is ignored, so lastLocation and the displayed weather stay as they were.
     */
    private void onLocationReceived(final Location location) {
        if (location != null) {
            lastLocation = location;
            reverseGeocode(lastLocation);
            loadWeatherData();
        }
    }

    /**
     * Turns the first search hit into a Location whose provider name is empty, reverse-geocodes it
     * for a display name, and turns dynamic location off so the chosen city is kept.
     */
    private void onCitySearchResults(final List<Address> results) {
        if (results == null || results.isEmpty()) {
            Toast.makeText(this, getString(R.string.city_not_found), Toast.LENGTH_LONG).show();
        } else {
            lastLocation = new Location("");
            lastLocation.setLatitude(results.get(0).getLatitude());
            lastLocation.setLongitude(results.get(0).getLongitude());
            reverseGeocode(lastLocation);
            PremiumStatus.setDynamicLocationEnabled(this, false);
            loadWeatherData();
        }
    }

    /**
     * Runs on the executor thread and asks for at most one match. IOException and
     * IllegalArgumentException leave the result null, which shows the "city not found" toast.
     */
    private void searchCity(final String cityName, final Handler uiHandler) {
        final Geocoder geocoder = new Geocoder(this);
        List<Address> results = null;
        try {
            results = geocoder.getFromLocationName(cityName, 1);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        final List<Address> finalResults = results;
        uiHandler.post(() -> onCitySearchResults(finalResults));
    }

    /**
     * Creates a new full-screen popup on each call, replacing the stored window. It is shown only
     * when there is no saved location and no fine-location permission; otherwise the new window is
     * dismissed and the screen stays as it is.
     */
    public void showLocationPopup() {
        final LayoutInflater inflater = getLayoutInflater();
        final View popupView = inflater.inflate(R.layout.activity_main_popup, null, false);
        this.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.popupWindow.setOnDismissListener(() -> onPopupDismissed(popupView));
        if (!WeatherState.hasSavedLocation(this) &&
                !Permissions.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            this.popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
            // The main content is hidden, and the background preview cycle starts at step 0 behind
            // the popup.
            setChromeHidden(true);
            showCycleStep(0);
            locationPromptShown = true;
            final TextView locationTermsLabel = popupView.findViewById(R.id.location_terms);
            locationTermsLabel.setText(R.string.location_access);
            final Button allowButton = popupView.findViewById(R.id.allow_location);
            final String allowLabel = getString(R.string.allow_location);
            final int promptLength = allowLabel.length();
            final Spannable styledAllowLabel = new SpannableString(allowLabel);
            styledAllowLabel.setSpan(
                    new ForegroundColorSpan(getColor(R.color.color_accent)),
                    promptLength, promptLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The whole Allow label is made bold.
            styledAllowLabel.setSpan(new StyleSpan(Typeface.BOLD),
                    0, promptLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            allowButton.setText(styledAllowLabel);
            allowButton.setOnClickListener(v -> onLocationAllowClick(popupView, v));
            final Button skipLocationButton = popupView.findViewById(R.id.skip_location);
            skipLocationButton.setOnClickListener(v -> onLocationSkipClick(popupView, v));
        } else {
            this.popupWindow.dismiss();
        }
    }

    @Override
    public void scrollHourlyTo(int index) {
        final RecyclerView.SmoothScroller scroller =
                new LinearSmoothScroller(this) {
                    @Override
                    protected int getHorizontalSnapPreference() {
                        return LinearSmoothScroller.SNAP_TO_START;
                    }

                    @Override
                    protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                        // Milliseconds per pixel: at 420 dpi that is 250 / 420 ≈ 0.6 ms, so the
                        // speed is the same in physical distance on every screen density.
                        return 250f / displayMetrics.densityDpi;
                    }
                };
        scroller.setTargetPosition(index);
        hourlyList.getLayoutManager().startSmoothScroll(scroller);
    }

    /**
     * Menu rows that handleMenuAction dispatches on; each value has a matching click handler in
     * bindMenuClicks.
     */
    enum MenuAction {
        PRIVACY_POLICY, TERMS_OF_SERVICE, CUSTOMER_SUPPORT, RATE_US, BUY_PREMIUM, CMP_CONSENT
    }

    @Override
    public void onColorsChanged(final int[] colors) {
        refreshLayout.setColorSchemeColors(colors[0]);
        cityView.setShadowLayer(30, 0, 0, colors[0]);
        timeView.setShadowLayer(30, 0, 0, colors[0]);
        // The time text is colours[2] moved 65% toward white, or 85% when it snows.
        timeView.setTextColor(ColorUtils.blendARGB(colors[2], Color.WHITE,
                WeatherState.precipitation != WeatherState.Precipitation.SNOW ? 0.65f : 0.85f));
        temperatureView.setShadowLayer(50, 0, 0, colors[0]);
        descriptionView.setShadowLayer(30, 0, 0, colors[0]);
        minMaxView.setShadowLayer(20, 0, 0, colors[0]);
        dimOverlay.setBackgroundColor(ColorUtils.blendARGB(colors[1], colors[2], 0.1f));
        // The card tint first moves colours[1] 10% toward colours[0], then 20% toward 0xBF000000;
        // the same tint goes to every weather card and the summary card.
        final ColorStateList cardAccentBackground =
                ColorStateList.valueOf(ColorUtils.blendARGB(ColorUtils.blendARGB(colors[1], colors[0], 0.1f),
                        0xBF000000, 0.2f));
        final int contentColor = ColorUtils.blendARGB(colors[1], Color.WHITE, 0.3f);
        for (final WeatherCardView card : weatherCards) {
            card.setBackgroundTintList(cardAccentBackground);
            card.setColor(contentColor);
        }
        summaryCard.setBackgroundTintList(cardAccentBackground);
    }

    @Override
    public void onWeatherLoaded() {
        final Weather weather = WeatherState.getWeather();
        if (weather == null) {
            return;
        }
        this.refreshLayout.post(this::showPremiumAd);
        WeatherWidgetProvider.updateWidgets(this);
    }

}
