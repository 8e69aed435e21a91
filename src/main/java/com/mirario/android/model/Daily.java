/*
 * Gson-mapped forecast for one day, one element of Weather's daily list. Temperature and
 * feels-like are nested Temperature objects holding several values per day rather than one number.
 * Other readings are primitives defaulting to 0 when absent, except wind gust and the three
 * totals, which are boxed and may be null. The getters and setters expose the fields unchanged,
 * with no validation.
 */
package com.mirario.android.model;

import com.google.gson.annotations.SerializedName;

public class Daily {

    @SerializedName("time")
    private long time;

    /**
     * Both this and feelsLike reuse Temperature, so a day's extremes are read as
     * getTemperature().getMin() and getTemperature().getMax(); either object is null if its key is
     * omitted.
     */
    @SerializedName("temperature")
    private Temperature temperature;

    @SerializedName("feels_like")
    private Temperature feelsLike;

    @SerializedName("pressure")
    private double pressure;

    @SerializedName("humidity")
    private double humidity;

    @SerializedName("dew_point")
    private double dewPoint;

    /**
     * The JSON key here is uvi, unlike uv_index in Current and Hourly; the field name matches
     * theirs, so only the annotation tells them apart.
     */
    @SerializedName("uvi")
    private double uvIndex;

    @SerializedName("cloudiness")
    private double cloudiness;

    @SerializedName("visibility")
    private long visibility;

    @SerializedName("wind_speed")
    private double windSpeed;

    @SerializedName("wind_degree")
    private double windDegree;

    /**
     * Nullable gust, unlike the primitive windSpeed beside it.
     */
    @SerializedName("wind_gust")
    private Double windGust;

    @SerializedName("condition")
    private Condition condition;

    @SerializedName("air_quality")
    private AirQuality airQuality;

    /**
     * Primitive here, while Hourly stores pop as a boxed Double, so a daily value is never null
     * and reads 0.0 when absent.
     */
    @SerializedName("pop")
    private double pop;

    /**
     * Integer chances: a fractional JSON number such as 12.5 makes Gson's int parsing throw rather
     * than round, failing the whole parse.
     */
    @SerializedName("rain_chance")
    private int rainChance;

    @SerializedName("snow_chance")
    private int snowChance;

    /**
     * Boxed totals keep not-given (null) apart from a real zero; unboxing a null one throws
     * NullPointerException.
     */
    @SerializedName("total_precipitation")
    private Double totalPrecipitation;

    @SerializedName("total_rain")
    private Double totalRain;

    @SerializedName("total_snow")
    private Double totalSnow;

    public long getTime() {
        return time;
    }

    public Temperature getTemperature() {
        return temperature;
    }

    public Temperature getFeelsLike() {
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

    public Double getWindGust() {
        return windGust;
    }

    public Condition getCondition() {
        return condition;
    }

    public AirQuality getAirQuality() {
        return airQuality;
    }

    public double getPop() {
        return pop;
    }

    public int getRainChance() {
        return rainChance;
    }

    public int getSnowChance() {
        return snowChance;
    }

    /**
     * Returns null when no total was supplied.
     */
    public Double getTotalPrecipitation() {
        return totalPrecipitation;
    }

    public Double getTotalRain() {
        return totalRain;
    }

    public Double getTotalSnow() {
        return totalSnow;
    }

    /**
     * Stored as given, with no check of its order against neighbouring days in the list.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public void setTemperature(Temperature temperature) {
        this.temperature = temperature;
    }

    public void setFeelsLike(Temperature feelsLike) {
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

    public void setWindGust(Double windGust) {
        this.windGust = windGust;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setAirQuality(AirQuality airQuality) {
        this.airQuality = airQuality;
    }

    public void setPop(double pop) {
        this.pop = pop;
    }

    public void setRainChance(int rainChance) {
        this.rainChance = rainChance;
    }

    public void setSnowChance(int snowChance) {
        this.snowChance = snowChance;
    }

    /**
     * Passing null marks the total as unknown again.
     */
    public void setTotalPrecipitation(Double totalPrecipitation) {
        this.totalPrecipitation = totalPrecipitation;
    }

    public void setTotalRain(Double totalRain) {
        this.totalRain = totalRain;
    }

    public void setTotalSnow(Double totalSnow) {
        this.totalSnow = totalSnow;
    }
}
