package ru.cyvatix.template.filters;

import ru.cyvatix.expandedlistview.view.BaseCheckedText;

/**
 * Airline filter entry: the airline's name and rating, and its code to match proposals.
 */
public class FilterCheckedAirline extends BaseCheckedText {

    /**
     * Proposals name their airline by this code; the filter matches on it, never on the shown
     * name.
     */
    private final String code;
    private final float rating;

    public FilterCheckedAirline(String code, String name, float rating) {
        super(name, true);
        this.code = code;
        this.rating = rating;
    }

    public String getCode() {
        return code;
    }

    public float getRating() {
        return rating;
    }
}
