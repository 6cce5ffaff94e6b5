/*
 * Stand-in for the search SDK's airport, read from the search results' JSON.
 */
package ru.cyvatix.core.search.object;

import org.json.JSONObject;

public class AirportData {

    private final String city;
    private final String country;
    private final float rating;

    AirportData(JSONObject json) {
        city = json.optString("city");
        country = json.optString("country");
        rating = (float) json.optDouble("rating", 0);
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public float getRating() {
        return rating;
    }
}
