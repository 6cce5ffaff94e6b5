/*
 * Stand-in for the search SDK's airline, read from the search results' JSON.
 */
package ru.cyvatix.core.search.object;

import org.json.JSONObject;

public class AirlineData {

    private final String name;
    private final float rating;
    private final String alliance;

    AirlineData(JSONObject json) {
        name = json.optString("name");
        rating = (float) json.optDouble("rating", 0);
        alliance = json.optString("alliance", null);
    }

    public String getName() {
        return name;
    }

    public float getRating() {
        return rating;
    }

    /**
     * The airline's alliance, or null when it belongs to none.
     */
    public String getAlliance() {
        return alliance;
    }
}
