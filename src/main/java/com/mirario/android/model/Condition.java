package com.mirario.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * A weather condition: the app's code (see app.weather.WeatherCodeMapper) and the provider's
 * description in the requested language.
 */
public class Condition {

    /**
     * The JSON names fix the keys of weather saved by WeatherState; changing them drops the field
     * from saved data on load.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("description")
    private String description;

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
