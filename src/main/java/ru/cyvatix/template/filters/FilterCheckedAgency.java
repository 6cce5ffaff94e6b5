package ru.cyvatix.template.filters;

import ru.cyvatix.expandedlistview.view.BaseCheckedText;

/**
 * Agency filter entry: the agency's name and its id to match proposals.
 */
public class FilterCheckedAgency extends BaseCheckedText {

    /**
     * Proposals list agencies by this id, so filtering matches on it, not on the name.
     */
    private final String id;

    public FilterCheckedAgency(String id, String name) {
        super(name, true);
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
