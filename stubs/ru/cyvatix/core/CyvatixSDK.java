/*
 * Stand-in for the search SDK, which no registry here serves. No search server runs here: the
 * results of a search come in as JSON text through setSearchResults.
 */
package ru.cyvatix.core;

import org.json.JSONException;
import org.json.JSONObject;

import ru.cyvatix.core.search.object.SearchData;

public class CyvatixSDK {

    private static final CyvatixSDK INSTANCE = new CyvatixSDK();

    private SearchData searchData;

    public static CyvatixSDK getInstance() {
        return INSTANCE;
    }

    /**
     * The results of the last search.
     */
    public SearchData getSearchData() {
        return searchData;
    }

    public void setSearchResults(String json) throws JSONException {
        searchData = new SearchData(new JSONObject(json));
    }
}
