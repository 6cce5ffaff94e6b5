/*
 * Unit tests of FiltersSet on a small JSON search: how the constructor orders and splits the
 * lists, which proposals apply keeps once one entry is unchecked, and how clear restores every
 * entry. Each case reads the airline codes of the passing proposals.
 */
package ru.cyvatix.template.filters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.expandedlistview.view.BaseCheckedText;

public class FiltersSetTest {

    /**
     * A flies AAA-SSS-DDD through agency 1, B flies AAA-DDD-EEE through agencies 2 and 1, C flies
     * BBB-SSS-DDD and no agency sells it. DDD is B's stop-over but A's destination; EEE is
     * missing from the airports.
     */
    private static final String RESULTS = "{"
            + "'airports': {'AAA': {'city': 'Amsterdam', 'country': 'Netherlands', 'rating': 4},"
            + " 'BBB': {'city': 'Berlin', 'country': 'Germany'}, 'SSS': {'city': 'Sofia'}, 'DDD': {'city': 'Dubai'}},"
            + "'airlines': {'A': {'name': 'Alpha', 'alliance': 'X'}, 'B': {'name': 'Beta', 'alliance': 'X'},"
            + " 'C': {'name': 'Gamma'}},"
            + "'agencies': {'1': {'name': 'One', 'payTypes': ['card']}, '2': {'name': 'Two', 'payTypes': ['card', 'cash']}},"
            + "'proposals': [{'airline': 'A', 'airports': ['AAA', 'SSS', 'DDD'], 'agencies': ['1']},"
            + " {'airline': 'B', 'airports': ['AAA', 'DDD', 'EEE'], 'agencies': ['2', '1']},"
            + " {'airline': 'C', 'airports': ['BBB', 'SSS', 'DDD']}]}";

    /**
     * The JSON uses single quotes, which org.json's parser accepts.
     */
    private static SearchData data(String json) throws Exception {
        return new SearchData(new JSONObject(json));
    }

    private static List<String> names(List<? extends BaseCheckedText> entries) {
        List<String> names = new ArrayList<String>();
        for (BaseCheckedText entry : entries) {
            names.add(entry.getName());
        }
        return names;
    }

    /**
     * The airlines of the proposals that pass.
     */
    private static List<String> passing(FiltersSet filters, SearchData data) {
        // Kept in proposal order, since apply keeps the search data's order.
        List<String> airlines = new ArrayList<String>();
        for (Proposal proposal : filters.apply(data)) {
            airlines.add(proposal.getAirline());
        }
        return airlines;
    }

    /**
     * The airlines of the proposals that pass once the named entry of the list is unchecked.
     */
    private static List<String> passingWithout(String name, List<? extends BaseCheckedText> list,
                                               FiltersSet filters, SearchData data) {
        // Every entry with that name is unchecked in place; airlines and agencies match by display
        // name such as Alpha or One, airports by IATA code.
        for (BaseCheckedText entry : list) {
            if (entry.getName().equals(name)) {
                entry.setChecked(false);
            }
        }
        return passing(filters, data);
    }

    @Test
    public void buildsEachListOnceInTheOrderFirstMet() throws Exception {
        FiltersSet filters = new FiltersSet(data(RESULTS));
        FiltersSet.AirportsFilter airports = filters.getAirportsFilter();
        // DDD ends A's route and is B's stop-over, so it lists only as a destination, leaving SSS
        // as the sole stop-over.
        assertEquals(Arrays.asList("AAA", "BBB"), names(airports.getOriginAirportList()));
        assertEquals(Arrays.asList("DDD", "EEE"), names(airports.getDestinationAirportList()));
        assertEquals(Arrays.asList("SSS"), names(airports.getStopOverAirportList()));
        // EEE, the second destination, has no entry in airports, so its city and country are both
        // empty.
        FilterCheckedAirport missing = airports.getDestinationAirportList().get(1);
        assertEquals("", missing.getCity() + missing.getCountry());
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), names(filters.getAirlinesFilter().getAirlineList()));
        // A and B share alliance X and C has none, so X is the only alliance.
        assertEquals(Arrays.asList("X"), names(filters.getAllianceFilter().getAllianceList()));
        assertEquals(Arrays.asList("One", "Two"), names(filters.getAgenciesFilter().getAgenciesList()));
        // Agency 1, met first through A, adds card; agency 2 then adds only cash, card being
        // already present.
        assertEquals(Arrays.asList("card", "cash"), names(filters.getPayTypeFilter().getPayTypeList()));
        assertTrue(filters.getAgenciesFilter().isValid());

        // A proposal without agencies leaves the agency list empty, so the agencies filter is
        // invalid while the airlines filter is not.
        FiltersSet noAgencies = new FiltersSet(data(
                "{'airlines': {'A': {'name': 'Alpha'}}, 'proposals': [{'airline': 'A', 'airports': ['AAA', 'DDD']}]}"));
        assertTrue(noAgencies.getAirlinesFilter().isValid());
        assertFalse(noAgencies.getAgenciesFilter().isValid());
    }

    @Test
    public void aProposalPassesOnlyWhatEachPartlyCheckedListAllows() throws Exception {
        SearchData data = data(RESULTS);
        FiltersSet filters = new FiltersSet(data);
        // every list all checked: C passes though no agency sells it
        assertEquals(Arrays.asList("A", "B", "C"), passing(filters, data));

        // A fresh set for each case, since passingWithout unchecks entries in place.
        filters = new FiltersSet(data);
        assertEquals(Arrays.asList("B", "C"), passingWithout("Alpha", filters.getAirlinesFilter().getAirlineList(), filters, data));
        filters = new FiltersSet(data);
        // Unchecking X leaves an empty alliance set, so A and B fail while C, with no alliance,
        // skips that test.
        assertEquals(Arrays.asList("C"), passingWithout("X", filters.getAllianceFilter().getAllianceList(), filters, data));
        filters = new FiltersSet(data);
        // SSS is on A's and C's routes, and every airport of a route must be checked.
        assertEquals(Arrays.asList("B"), passingWithout("SSS", filters.getAirportsFilter().getStopOverAirportList(), filters, data));
        filters = new FiltersSet(data);
        // A, sold only by One, fails; B passes through Two; C, with no agencies, now fails.
        assertEquals(Arrays.asList("B"), passingWithout("One", filters.getAgenciesFilter().getAgenciesList(), filters, data));
        filters = new FiltersSet(data);
        // Only B passes, its agencies together offering cash.
        assertEquals(Arrays.asList("B"), passingWithout("card", filters.getPayTypeFilter().getPayTypeList(), filters, data));
    }

    @Test
    public void clearChecksEveryEntryAgain() throws Exception {
        SearchData data = data(RESULTS);
        FiltersSet filters = new FiltersSet(data);
        // Entries in three different lists, including missing airport EEE, show that clear reaches
        // each list.
        filters.getAirlinesFilter().getAirlineList().get(0).setChecked(false);
        filters.getAirportsFilter().getDestinationAirportList().get(1).setChecked(false);
        filters.getPayTypeFilter().getPayTypeList().get(0).setChecked(false);
        filters.clear();
        assertTrue(filters.getAirlinesFilter().getAirlineList().get(0).isChecked());
        assertTrue(filters.getAirportsFilter().getDestinationAirportList().get(1).isChecked());
        assertTrue(filters.getPayTypeFilter().getPayTypeList().get(0).isChecked());
        assertEquals(Arrays.asList("A", "B", "C"), passing(filters, data));
    }
}
