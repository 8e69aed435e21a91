/*
 * Copies a OneCallResponse into a new Weather, field by field. The location offset and the current
 * section are always converted. The minutely, hourly and daily lists are converted only when
 * present, so an empty list stays empty. Alerts are converted only when non-empty, so an empty
 * alert list leaves them null. Current and hourly points share one shape and differ only by pop,
 * and every section's condition comes from toCondition.
 */
package mapper;

import com.mirario.android.model.Alert;
import com.mirario.android.model.Condition;
import com.mirario.android.model.Current;
import com.mirario.android.model.Daily;
import com.mirario.android.model.Hourly;
import com.mirario.android.model.Location;
import com.mirario.android.model.Minutely;
import com.mirario.android.model.Temperature;
import com.mirario.android.model.Weather;

import java.util.ArrayList;
import java.util.List;

import response.OneCallResponse;
import weather.WeatherCodeMapper;

/**
 * Turns the provider's answer into the app's model. Units stay as sent (Kelvin, m/s, metres, mm);
 * condition codes become the app's codes; sections the answer lacks stay null.
 */
public class WeatherConverter {

    public static Weather toWeather(final OneCallResponse response) {
        final Weather weather = new Weather();
        final Location location = new Location();
        location.setTimezoneOffset(response.timezoneOffset);
        weather.setLocation(location);
        weather.setCurrent(toCurrent(response.current));
        if (response.minutely != null) {
            // Each list is presized to the response's count, since exactly one model item is built
            // per point.
            final List<Minutely> minutely = new ArrayList<>(response.minutely.size());
            for (final OneCallResponse.MinutePoint point : response.minutely) {
                final Minutely minute = new Minutely();
                // Minutely takes an int time, so the cast keeps only the low 32 bits of dt.
                minute.setTime((int) point.dt);
                minute.setPrecipitation(point.precipitation);
                minutely.add(minute);
            }
            weather.setMinutely(minutely);
        }
        // A null section leaves the model's list unset.
        if (response.hourly != null) {
            final List<Hourly> hourly = new ArrayList<>(response.hourly.size());
            for (final OneCallResponse.DataPoint point : response.hourly) {
                hourly.add(toHourly(point));
            }
            weather.setHourly(hourly);
        }
        if (response.daily != null) {
            final List<Daily> daily = new ArrayList<>(response.daily.size());
            for (final OneCallResponse.DayPoint point : response.daily) {
                daily.add(toDaily(point));
            }
            weather.setDaily(daily);
        }
        // Null and empty alert lists both leave the model's alerts unset.
        if (response.alerts != null && !response.alerts.isEmpty()) {
            final List<Alert> alerts = new ArrayList<>(response.alerts.size());
            for (final OneCallResponse.AlertPoint point : response.alerts) {
                final Alert alert = new Alert();
                alert.setSenderName(point.senderName);
                alert.setEvent(point.event);
                // Start and end times are copied exactly as sent.
                alert.setStartTime(point.start);
                alert.setEndTime(point.end);
                alert.setDescription(point.description);
                alerts.add(alert);
            }
            weather.setAlerts(alerts);
        }
        return weather;
    }

    /** The first of the provider's conditions, its code converted; null when none is sent. */
    static Condition toCondition(final List<OneCallResponse.Condition> conditions) {
        // A null or empty list gives a null condition instead of an empty one.
        if (conditions == null || conditions.isEmpty()) {
            return null;
        }
        final Condition condition = new Condition();
        // Only the first condition is used; any further ones are dropped. Its id goes through
        // weather.WeatherCodeMapper.
        condition.setCode(WeatherCodeMapper.convertCode(conditions.get(0).id));
        condition.setDescription(conditions.get(0).description);
        return condition;
    }

    private static Current toCurrent(final OneCallResponse.DataPoint point) {
        final Current current = new Current();
        current.setTime(point.dt);
        current.setTemperature(point.temp);
        current.setFeelsLike(point.feelsLike);
        current.setPressure(point.pressure);
        current.setHumidity(point.humidity);
        current.setDewPoint(point.dewPoint);
        current.setUvIndex(point.uvi);
        current.setCloudiness(point.clouds);
        current.setVisibility(point.visibility);
        current.setWindSpeed(point.windSpeed);
        current.setWindDegree(point.windDeg);
        current.setCondition(toCondition(point.weather));
        return current;
    }

    /**
     * Same fields as toCurrent, plus the chance of precipitation.
     */
    private static Hourly toHourly(final OneCallResponse.DataPoint point) {
        final Hourly hourly = new Hourly();
        hourly.setTime(point.dt);
        hourly.setTemperature(point.temp);
        hourly.setFeelsLike(point.feelsLike);
        hourly.setPressure(point.pressure);
        hourly.setHumidity(point.humidity);
        hourly.setDewPoint(point.dewPoint);
        hourly.setUvIndex(point.uvi);
        hourly.setCloudiness(point.clouds);
        hourly.setVisibility(point.visibility);
        hourly.setWindSpeed(point.windSpeed);
        hourly.setWindDegree(point.windDeg);
        hourly.setPop(point.pop);
        hourly.setCondition(toCondition(point.weather));
        return hourly;
    }

    private static Daily toDaily(final OneCallResponse.DayPoint point) {
        final Daily daily = new Daily();
        daily.setTime(point.dt);
        final Temperature temperature = new Temperature();
        // Each part of the day's temperature object is copied; eve and morn map to evening and
        // morning.
        temperature.setDay(point.temp.day);
        temperature.setMin(point.temp.min);
        temperature.setMax(point.temp.max);
        temperature.setNight(point.temp.night);
        temperature.setEvening(point.temp.eve);
        temperature.setMorning(point.temp.morn);
        daily.setTemperature(temperature);
        // A day keeps only its time, temperatures, clouds, pop and condition.
        daily.setCloudiness(point.clouds);
        daily.setPop(point.pop);
        daily.setCondition(toCondition(point.weather));
        return daily;
    }
}
