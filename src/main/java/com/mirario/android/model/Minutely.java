/*
 * Gson-mapped precipitation sample paired with its time; time is an int here, unlike the long
 * times elsewhere, so values beyond about 2.1 billion would not fit.
 */
package com.mirario.android.model;

import com.google.gson.annotations.SerializedName;

public class Minutely {

    @SerializedName("precipitation")
    private double precipitation;

    @SerializedName("time")
    private int time;

    public double getPrecipitation() {
        return precipitation;
    }

    public int getTime() {
        return time;
    }

    public void setPrecipitation(double precipitation) {
        this.precipitation = precipitation;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
