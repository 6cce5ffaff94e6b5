/*
 * Stand-in for the search SDK's search results, read from JSON: airports, airlines and agencies
 * keyed by their codes, and the proposals found.
 */
package ru.cyvatix.core.search.object;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchData {

    private final Map<String, AirportData> airports;
    private final Map<String, AirlineData> airlines;
    private final Map<String, AgencyData> agencies;
    private final List<Proposal> proposals = new ArrayList<Proposal>();

    public SearchData(JSONObject json) throws JSONException {
        airports = read(json.optJSONObject("airports"), AirportData::new);
        airlines = read(json.optJSONObject("airlines"), AirlineData::new);
        agencies = read(json.optJSONObject("agencies"), AgencyData::new);
        JSONArray proposalsJson = json.optJSONArray("proposals");
        for (int i = 0; proposalsJson != null && i < proposalsJson.length(); i++) {
            proposals.add(new Proposal(proposalsJson.getJSONObject(i)));
        }
    }

    public Map<String, AirportData> getAirports() {
        return airports;
    }

    public Map<String, AirlineData> getAirlines() {
        return airlines;
    }

    public Map<String, AgencyData> getAgencies() {
        return agencies;
    }

    public List<Proposal> getProposals() {
        return proposals;
    }

    interface Reader<T> {
        T read(JSONObject json) throws JSONException;
    }

    private static <T> Map<String, T> read(JSONObject json, Reader<T> reader) throws JSONException {
        Map<String, T> map = new LinkedHashMap<String, T>();
        if (json != null) {
            for (Iterator<String> codes = json.keys(); codes.hasNext(); ) {
                String code = codes.next();
                map.put(code, reader.read(json.getJSONObject(code)));
            }
        }
        return map;
    }

    static List<String> strings(JSONArray json) throws JSONException {
        List<String> list = new ArrayList<String>();
        for (int i = 0; json != null && i < json.length(); i++) {
            list.add(json.getString(i));
        }
        return list;
    }
}
