/*
 * Gson-mapped set of temperatures for one day, used by Daily for both temperature and feels-like:
 * day, night, morning and evening values plus min, max and average, all doubles with plain
 * accessors.
 */
package com.mirario.android.model;

import com.google.gson.annotations.SerializedName;

public class Temperature {

    /**
     * Every field is primitive, so any key missing from the JSON reads as 0.0.
     */
    @SerializedName("day")
    private double day;

    /**
     * Min and max are stored as given; nothing checks min <= max or that the other values lie
     * between them.
     */
    @SerializedName("min")
    private double min;

    @SerializedName("max")
    private double max;

    @SerializedName("night")
    private double night;

    @SerializedName("evening")
    private double evening;

    @SerializedName("morning")
    private double morning;

    @SerializedName("average")
    private double average;

    public double getDay() {
        return day;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public double getNight() {
        return night;
    }

    public double getEvening() {
        return evening;
    }

    public double getMorning() {
        return morning;
    }

    public double getAverage() {
        return average;
    }

    public void setDay(double day) {
        this.day = day;
    }

    public void setMin(double min) {
        this.min = min;
    }

    public void setMax(double max) {
        this.max = max;
    }

    public void setNight(double night) {
        this.night = night;
    }

    public void setEvening(double evening) {
        this.evening = evening;
    }

    public void setMorning(double morning) {
        this.morning = morning;
    }

    public void setAverage(double average) {
        this.average = average;
    }
}
