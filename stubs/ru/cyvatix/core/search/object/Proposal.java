/*
 * Stand-in for the search SDK's proposal, a ticket found by the search, read from the search
 * results' JSON.
 */
package ru.cyvatix.core.search.object;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class Proposal {

    private final String airline;
    private final List<String> airports;
    private final List<String> agencies;

    Proposal(JSONObject json) throws JSONException {
        airline = json.getString("airline");
        airports = SearchData.strings(json.optJSONArray("airports"));
        agencies = SearchData.strings(json.optJSONArray("agencies"));
    }

    public String getAirline() {
        return airline;
    }

    /**
     * IATA codes in flight order: the origin first, the destination last, stop-overs between.
     */
    public List<String> getAirports() {
        return airports;
    }

    /**
     * Ids of the agencies that sell this proposal.
     */
    public List<String> getAgencies() {
        return agencies;
    }
}
