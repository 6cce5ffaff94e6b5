/*
 * Stand-in for the search SDK's agency, read from the search results' JSON.
 */
package ru.cyvatix.core.search.object;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class AgencyData {

    private final String name;
    private final List<String> payTypes;

    AgencyData(JSONObject json) throws JSONException {
        name = json.optString("name");
        payTypes = SearchData.strings(json.optJSONArray("payTypes"));
    }

    public String getName() {
        return name;
    }

    public List<String> getPayTypes() {
        return payTypes;
    }
}
