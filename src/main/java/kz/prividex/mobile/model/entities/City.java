/*
 * Holds a city entry with its index and region. Gson maps the JSON key city to cityName, while
 * index and region keep their own names; all three are plain strings with setters.
 */
package kz.prividex.mobile.model.entities;

import com.google.gson.annotations.SerializedName;

public class City {
    private String index;
    private String region;
    @SerializedName("city")
    private String cityName;

    public String getCityName() {
        return cityName;
    }

    public String getIndex() {
        return index;
    }

    public String getRegion() {
        return region;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
