/*
 * Gson-mapped alert record: text fields for category, description, event and sender, plus start
 * and end times held as long numbers; the accessors read and write the fields without any checks.
 */
package com.mirario.android.model;

import com.google.gson.annotations.SerializedName;

public class Alert {

    /**
     * String fields stay null when their key is absent, so callers should null-check before
     * formatting them.
     */
    @SerializedName("category")
    private String category;

    @SerializedName("description")
    private String description;

    /**
     * The time unit is not converted here; a missing key leaves 0, and nothing enforces that
     * endTime is not before startTime.
     */
    @SerializedName("end_time")
    private long endTime;

    @SerializedName("event")
    private String event;

    @SerializedName("sender_name")
    private String senderName;

    @SerializedName("start_time")
    private long startTime;

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getEvent() {
        return event;
    }

    public String getSenderName() {
        return senderName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
