/*
 * Gson-mapped snapshot of present conditions, the current part of a Weather response. Most
 * measurements are primitives that fall back to 0 when the JSON lacks them, while wind gust, rain,
 * snow and aurora probability use boxed Double so that absence stays visible as null. Two nested
 * objects, Condition and AirQuality, are deserialized in place. Every accessor simply returns or
 * stores its field.
 */
package com.mirario.android.model;

import com.google.gson.annotations.SerializedName;

public class Current {

    /**
     * Held as a long, so values past the int limit of about 2.1 billion fit without overflow; the
     * unit is left as the JSON gives it.
     */
    @SerializedName("time")
    private long time;

    @SerializedName("temperature")
    private double temperature;

    @SerializedName("feels_like")
    private double feelsLike;

    @SerializedName("pressure")
    private double pressure;

    @SerializedName("humidity")
    private double humidity;

    @SerializedName("dew_point")
    private double dewPoint;

    @SerializedName("uv_index")
    private double uvIndex;

    @SerializedName("cloudiness")
    private double cloudiness;

    /**
     * Visibility is a whole number; a fractional JSON value here makes Gson's long parsing throw
     * instead of truncating.
     */
    @SerializedName("visibility")
    private long visibility;

    @SerializedName("wind_speed")
    private double windSpeed;

    @SerializedName("wind_degree")
    private double windDegree;

    /**
     * These four are boxed: null means the key was absent or null, and auto-unboxing one, e.g.
     * double g = getWindGust(), throws NullPointerException in that case.
     */
    @SerializedName("wind_gust")
    private Double windGust;

    @SerializedName("rain")
    private Double rain;

    @SerializedName("snow")
    private Double snow;

    @SerializedName("aurora_probability")
    private Double auroraProbability;

    /**
     * Nested object mapped with its own annotations; stays null if the response omits it.
     */
    @SerializedName("condition")
    private Condition condition;

    @SerializedName("air_quality")
    private AirQuality airQuality;

    /**
     * Unlike rain and snow, precipitation is primitive, so an absent key reads as 0.0 rather than
     * null.
     */
    @SerializedName("precipitation")
    private double precipitation;

    public long getTime() {
        return time;
    }

    public double getTemperature() {
        return temperature;
    }

    public double getFeelsLike() {
        return feelsLike;
    }

    public double getPressure() {
        return pressure;
    }

    public double getHumidity() {
        return humidity;
    }

    public double getDewPoint() {
        return dewPoint;
    }

    public double getUvIndex() {
        return uvIndex;
    }

    public double getCloudiness() {
        return cloudiness;
    }

    public long getVisibility() {
        return visibility;
    }

    public double getWindSpeed() {
        return windSpeed;
    }

    public double getWindDegree() {
        return windDegree;
    }

    /**
     * May return null; check before unboxing or doing arithmetic.
     */
    public Double getWindGust() {
        return windGust;
    }

    public Double getRain() {
        return rain;
    }

    public Double getSnow() {
        return snow;
    }

    public Double getAuroraProbability() {
        return auroraProbability;
    }

    public Condition getCondition() {
        return condition;
    }

    public AirQuality getAirQuality() {
        return airQuality;
    }

    public double getPrecipitation() {
        return precipitation;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTemperature(double temperature) {
        this.temperature = temperature;
    }

    public void setFeelsLike(double feelsLike) {
        this.feelsLike = feelsLike;
    }

    public void setPressure(double pressure) {
        this.pressure = pressure;
    }

    public void setHumidity(double humidity) {
        this.humidity = humidity;
    }

    public void setDewPoint(double dewPoint) {
        this.dewPoint = dewPoint;
    }

    public void setUvIndex(double uvIndex) {
        this.uvIndex = uvIndex;
    }

    public void setCloudiness(double cloudiness) {
        this.cloudiness = cloudiness;
    }

    public void setVisibility(long visibility) {
        this.visibility = visibility;
    }

    public void setWindSpeed(double windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setWindDegree(double windDegree) {
        this.windDegree = windDegree;
    }

    /**
     * Accepts null, which restores the not-reported state for the gust.
     */
    public void setWindGust(Double windGust) {
        this.windGust = windGust;
    }

    public void setRain(Double rain) {
        this.rain = rain;
    }

    public void setSnow(Double snow) {
        this.snow = snow;
    }

    public void setAuroraProbability(Double auroraProbability) {
        this.auroraProbability = auroraProbability;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setAirQuality(AirQuality airQuality) {
        this.airQuality = airQuality;
    }

    public void setPrecipitation(double precipitation) {
        this.precipitation = precipitation;
    }
}
