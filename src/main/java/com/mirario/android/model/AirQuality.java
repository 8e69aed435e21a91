/*
 * Gson-mapped holder for one air-quality reading: two integer index values and six pollutant
 * concentrations as floats, each read and written through a plain getter/setter pair with no
 * validation or conversion.
 */
package com.mirario.android.model;

import com.google.gson.annotations.SerializedName;

public class AirQuality {

    /**
     * The JSON keys contain hyphens, which Java field names cannot, so these two mappings depend
     * on the annotation; renaming the field is harmless, but changing the string breaks the
     * mapping.
     */
    @SerializedName("gb-defra-index")
    private int gb_defra_index;

    @SerializedName("us-epa-index")
    private int us_epa_index;

    /**
     * Primitive fields keep 0 when Gson finds no matching key, so an absent pollutant reads the
     * same as a measured zero.
     */
    @SerializedName("co")
    private float co;

    @SerializedName("no2")
    private float no2;

    @SerializedName("o3")
    private float o3;

    @SerializedName("pm10")
    private float pm10;

    @SerializedName("pm2_5")
    private float pm2_5;

    @SerializedName("so2")
    private float so2;

    public int getGb_defra_index() {
        return gb_defra_index;
    }

    public int getUs_epa_index() {
        return us_epa_index;
    }

    public float getCo() {
        return co;
    }

    public float getNo2() {
        return no2;
    }

    public float getO3() {
        return o3;
    }

    public float getPm10() {
        return pm10;
    }

    public float getPm2_5() {
        return pm2_5;
    }

    public float getSo2() {
        return so2;
    }

    public void setGb_defra_index(int gb_defra_index) {
        this.gb_defra_index = gb_defra_index;
    }

    public void setUs_epa_index(int us_epa_index) {
        this.us_epa_index = us_epa_index;
    }

    public void setCo(float co) {
        this.co = co;
    }

    public void setNo2(float no2) {
        this.no2 = no2;
    }

    public void setO3(float o3) {
        this.o3 = o3;
    }

    public void setPm10(float pm10) {
        this.pm10 = pm10;
    }

    public void setPm2_5(float pm2_5) {
        this.pm2_5 = pm2_5;
    }

    public void setSo2(float so2) {
        this.so2 = so2;
    }
}
