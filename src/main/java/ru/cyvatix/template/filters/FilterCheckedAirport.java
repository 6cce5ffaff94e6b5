package ru.cyvatix.template.filters;

import ru.cyvatix.core.search.object.AirportData;
import ru.cyvatix.expandedlistview.view.BaseCheckedText;

/**
 * Airport filter entry, named by its IATA code; city and country are "" when the search data
 * lacks the airport.
 */
public class FilterCheckedAirport extends BaseCheckedText {

    private final String city;
    private final String country;
    private final float rating;

    public FilterCheckedAirport(String iata, AirportData airport) {
        // The IATA code is the entry's name; getIata reads it back, and filtering matches on it.
        super(iata, true);
        city = airport == null ? "" : airport.getCity();
        country = airport == null ? "" : airport.getCountry();
        // An airport missing from the search data also gets rating 0.
        rating = airport == null ? 0 : airport.getRating();
    }

    public String getIata() {
        return getName();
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
