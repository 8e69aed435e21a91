/*
 * Gson-mapped forecast for a single hour, one element of Weather's hourly list. It carries the
 * same kinds of readings as Current plus wind chill, precipitation chance and rain and snow
 * chances, but no aurora probability. Primitive fields read 0 when their key is absent; wind gust,
 * rain, snow and pop are boxed Double and read null instead. Accessors pass values through
 * unchanged.
 */
package com.mirario.android.model;

import com.google.gson.annotations.SerializedName;

public class Hourly {

    /**
     * Long time value, so large numbers stay exact; the unit is left as the JSON gives it.
     */
    @SerializedName("time")
    private long time;

    @SerializedName("temperature")
    private double temperature;

    @SerializedName("feels_like")
    private double feelsLike;

    /**
     * Primitive, so an hour without a wind-chill key reports 0.0, which cannot be told apart from
     * a real reading of zero.
     */
    @SerializedName("wind_chill")
    private double windChill;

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
     * Whole-number visibility; Gson rejects a fractional JSON value here rather than truncating
     * it.
     */
    @SerializedName("visibility")
    private long visibility;

    @SerializedName("wind_speed")
    private double windSpeed;

    @SerializedName("wind_degree")
    private double windDegree;

    /**
     * Boxed as in Current: null when absent, and unboxing that null throws NullPointerException.
     */
    @SerializedName("wind_gust")
    private Double windGust;

    @SerializedName("rain")
    private Double rain;

    @SerializedName("snow")
    private Double snow;

    /**
     * Nested Condition and AirQuality are null when the hour omits them.
     */
    @SerializedName("condition")
    private Condition condition;

    @SerializedName("air_quality")
    private AirQuality airQuality;

    /**
     * Boxed here but primitive in Daily, so code shared between the two must null-check the hourly
     * value before using it as a double.
     */
    @SerializedName("pop")
    private Double pop;

    /**
     * Ints: a JSON value such as 40.5 makes Gson throw instead of rounding.
     */
    @SerializedName("rain_chance")
    private int rainChance;

    @SerializedName("snow_chance")
    private int snowChance;

    /**
     * Primitive total for the hour, read as 0.0 when absent, while rain and snow above can be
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

    public double getWindChill() {
        return windChill;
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

    public Double getWindGust() {
        return windGust;
    }

    public Double getRain() {
        return rain;
    }

    public Double getSnow() {
        return snow;
    }

    public Condition getCondition() {
        return condition;
    }

    public AirQuality getAirQuality() {
        return airQuality;
    }

    /**
     * May return null; e.g. getPop() * 100 throws NullPointerException when the key was missing.
     */
    public Double getPop() {
        return pop;
    }

    public int getRainChance() {
        return rainChance;
    }

    public int getSnowChance() {
        return snowChance;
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

    public void setWindChill(double windChill) {
        this.windChill = windChill;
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

    public void setWindGust(Double windGust) {
        this.windGust = windGust;
    }

    public void setRain(Double rain) {
        this.rain = rain;
    }

    public void setSnow(Double snow) {
        this.snow = snow;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setAirQuality(AirQuality airQuality) {
        this.airQuality = airQuality;
    }

    /**
     * Null is accepted and restores the not-reported state.
     */
    public void setPop(Double pop) {
        this.pop = pop;
    }

    public void setRainChance(int rainChance) {
        this.rainChance = rainChance;
    }

    public void setSnowChance(int snowChance) {
        this.snowChance = snowChance;
    }

    public void setPrecipitation(double precipitation) {
        this.precipitation = precipitation;
    }
}
