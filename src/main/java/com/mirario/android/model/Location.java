package com.mirario.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * The place of a Weather response; the times of the other sections are local to its offset.
 */
public class Location {

    /**
     * Seconds east of UTC.
     */
    @SerializedName("timezone_offset")
    private int timezoneOffset;

    public int getTimezoneOffset() {
        return timezoneOffset;
    }

    /**
     * Set by WeatherConverter from the provider's answer; e.g. 3600 means UTC+1.
     */
    public void setTimezoneOffset(int timezoneOffset) {
        this.timezoneOffset = timezoneOffset;
    }
}
