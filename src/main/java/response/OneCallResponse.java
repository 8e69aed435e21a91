/*
 * Gson fills these classes from the provider's JSON by the keys in the SerializedName annotations,
 * and each nested class maps one nested object or list entry. A key missing from the reply leaves
 * a primitive field at 0 and an object, list or boxed field at null, so readers must tell an
 * absent section from a real zero only where the type allows it. The current and hourly entries
 * share DataPoint, while daily entries have their own shape with a nested temperature object.
 */
package response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The weather provider's One Call 3.0 answer, with only the fields that mapper.WeatherConverter
 * reads. Temperatures are in Kelvin, wind in m/s, visibility in metres, precipitation in mm/h.
 */
public class OneCallResponse {

    /**
     * An int, so an absent key reads as 0.
     */
    @SerializedName("timezone_offset")
    public int timezoneOffset;

    @SerializedName("current")
    public DataPoint current;

    /**
     * Null, not empty, when the reply has no such section; the same holds for hourly, daily and
     * alerts.
     */
    @SerializedName("minutely")
    public List<MinutePoint> minutely;

    @SerializedName("hourly")
    public List<DataPoint> hourly;

    @SerializedName("daily")
    public List<DayPoint> daily;

    /** Absent when the place has no alerts. */
    @SerializedName("alerts")
    public List<AlertPoint> alerts;

    /** One entry of "current" or "hourly"; pop is only sent for hours. */
    public static class DataPoint {
        /**
         * Filled from the JSON "dt" key; a long, so a missing value is 0.
         */
        @SerializedName("dt")
        public long dt;
        @SerializedName("temp")
        public double temp;
        @SerializedName("feels_like")
        public double feelsLike;
        @SerializedName("pressure")
        public double pressure;
        @SerializedName("humidity")
        public double humidity;
        @SerializedName("dew_point")
        public double dewPoint;
        @SerializedName("uvi")
        public double uvi;
        @SerializedName("clouds")
        public double clouds;
        @SerializedName("visibility")
        public long visibility;
        @SerializedName("wind_speed")
        public double windSpeed;
        @SerializedName("wind_deg")
        public double windDeg;
        /**
         * Boxed so that a missing pop stays null and is not mistaken for a real 0; in the current
         * entry it is null.
         */
        @SerializedName("pop")
        public Double pop;
        @SerializedName("weather")
        public List<Condition> weather;
    }

    public static class MinutePoint {
        @SerializedName("dt")
        public long dt;
        @SerializedName("precipitation")
        public double precipitation;
    }

    /**
     * Unlike DataPoint, pop is a primitive here, so a day without it reads as 0.
     */
    public static class DayPoint {
        @SerializedName("dt")
        public long dt;
        /**
         * A nested object; null if the day has no "temp".
         */
        @SerializedName("temp")
        public DayTemperature temp;
        @SerializedName("clouds")
        public double clouds;
        @SerializedName("pop")
        public double pop;
        @SerializedName("weather")
        public List<Condition> weather;
    }

    public static class DayTemperature {
        @SerializedName("day")
        public double day;
        @SerializedName("min")
        public double min;
        @SerializedName("max")
        public double max;
        @SerializedName("night")
        public double night;
        @SerializedName("eve")
        public double eve;
        @SerializedName("morn")
        public double morn;
    }

    /**
     * One entry of a weather list; an entry without an id reads as 0.
     */
    public static class Condition {
        @SerializedName("id")
        public int id;
        @SerializedName("description")
        public String description;
    }

    /**
     * The start and end keys map to longs and read as 0 when missing.
     */
    public static class AlertPoint {
        @SerializedName("sender_name")
        public String senderName;
        @SerializedName("event")
        public String event;
        @SerializedName("start")
        public long start;
        @SerializedName("end")
        public long end;
        @SerializedName("description")
        public String description;
    }
}
