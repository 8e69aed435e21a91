/*
 * Root Gson-mapped object of a weather response, tying location and current conditions to the
 * alert, minutely, hourly and daily lists. Each getter returns the stored reference itself, so
 * callers share the list and can modify it.
 */
package com.mirario.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Weather {

    @SerializedName("location")
    private Location location;

    @SerializedName("current")
    private Current current;

    /**
     * Each list is null, not empty, when its key is absent, while an empty JSON array gives an
     * empty list; callers must handle both.
     */
    @SerializedName("alerts")
    private List<Alert> alerts;

    @SerializedName("minutely")
    private List<Minutely> minutely;

    @SerializedName("hourly")
    private List<Hourly> hourly;

    @SerializedName("daily")
    private List<Daily> daily;

    public Location getLocation() {
        return location;
    }

    public Current getCurrent() {
        return current;
    }

    public List<Alert> getAlerts() {
        return alerts;
    }

    public List<Minutely> getMinutely() {
        return minutely;
    }

    public List<Hourly> getHourly() {
        return hourly;
    }

    public List<Daily> getDaily() {
        return daily;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setCurrent(Current current) {
        this.current = current;
    }

    /**
     * Stores the given list without copying.
     */
    public void setAlerts(List<Alert> alerts) {
        this.alerts = alerts;
    }

    public void setMinutely(List<Minutely> minutely) {
        this.minutely = minutely;
    }

    public void setHourly(List<Hourly> hourly) {
        this.hourly = hourly;
    }

    public void setDaily(List<Daily> daily) {
        this.daily = daily;
    }

}
