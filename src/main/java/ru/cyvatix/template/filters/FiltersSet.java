/*
 * Builds the five filter lists of a search from its proposals, then decides which proposals the
 * current check marks let through. The constructor walks the proposals once, collecting airlines,
 * alliances, agencies, pay types and route airports into insertion-ordered maps and sets, then
 * copies them into the inner holders as checked entries. Pages reach those lists through the
 * getters and flip entries in place. apply reads the same entry objects, turns each list into a
 * set of checked keys, and keeps a proposal only when every list admits it.
 */
package ru.cyvatix.template.filters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import ru.cyvatix.core.search.object.AgencyData;
import ru.cyvatix.core.search.object.AirlineData;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.expandedlistview.view.BaseCheckedText;

/**
 * The filters of one search, built from its proposals in the order first met, every entry
 * checked.
 */
public class FiltersSet implements Serializable {

    /**
     * Each holder is filled only by the constructor; its getter hands out the live list, so a
     * check mark changed on a page is what apply and clear see next.
     */
    private final AirlinesFilter airlinesFilter = new AirlinesFilter();
    private final AllianceFilter allianceFilter = new AllianceFilter();
    private final AgenciesFilter agenciesFilter = new AgenciesFilter();
    private final PayTypeFilter payTypeFilter = new PayTypeFilter();
    private final AirportsFilter airportsFilter = new AirportsFilter();

    public FiltersSet(SearchData data) {
        // Linked maps and sets keep first-met order and drop repeats, so an airline, agency,
        // alliance, pay type or airport shared by many proposals becomes one entry.
        Map<String, FilterCheckedAirline> airlines = new LinkedHashMap<String, FilterCheckedAirline>();
        Map<String, FilterCheckedAgency> agencies = new LinkedHashMap<String, FilterCheckedAgency>();
        Set<String> alliances = new LinkedHashSet<String>();
        Set<String> payTypes = new LinkedHashSet<String>();
        Set<String> origins = new LinkedHashSet<String>();
        Set<String> destinations = new LinkedHashSet<String>();
        Set<String> stopOvers = new LinkedHashSet<String>();
        for (Proposal proposal : data.getProposals()) {
            String code = proposal.getAirline();
            // Only the first proposal of an airline creates its entry and adds its alliance; the
            // lookup result is used directly, so every airline code and agency id in the proposals
            // needs an entry in the search data.
            if (!airlines.containsKey(code)) {
                AirlineData airline = data.getAirlines().get(code);
                airlines.put(code, new FilterCheckedAirline(code, airline.getName(), airline.getRating()));
                if (airline.getAlliance() != null) {
                    alliances.add(airline.getAlliance());
                }
            }
            for (String id : proposal.getAgencies()) {
                if (!agencies.containsKey(id)) {
                    AgencyData agency = data.getAgencies().get(id);
                    agencies.put(id, new FilterCheckedAgency(id, agency.getName()));
                    payTypes.addAll(agency.getPayTypes());
                }
            }
            // The first airport is an origin, the last a destination and the rest stop-overs; a
            // two-airport route has no stop-overs.
            List<String> route = proposal.getAirports();
            origins.add(route.get(0));
            destinations.add(route.get(route.size() - 1));
            stopOvers.addAll(route.subList(1, route.size() - 1));
        }
        // Each airport ends in one list only, origin winning over destination and destination over
        // stop-over: routes AAA-SSS-DDD, AAA-DDD-EEE and BBB-SSS-DDD give origins AAA, BBB,
        // destinations DDD, EEE and stop-over SSS. This keeps keys unique across the three lists,
        // which checked relies on.
        destinations.removeAll(origins);
        stopOvers.removeAll(origins);
        stopOvers.removeAll(destinations);

        airlinesFilter.airlineList.addAll(airlines.values());
        agenciesFilter.agenciesList.addAll(agencies.values());
        for (String alliance : alliances) {
            allianceFilter.allianceList.add(new BaseCheckedText(alliance, true));
        }
        for (String payType : payTypes) {
            payTypeFilter.payTypeList.add(new BaseCheckedText(payType, true));
        }
        airportsFilter.originAirportList.addAll(airports(origins, data));
        airportsFilter.destinationAirportList.addAll(airports(destinations, data));
        airportsFilter.stopOverAirportList.addAll(airports(stopOvers, data));
    }

    /**
     * An airport absent from the search data's airports still gets an entry, with empty city and
     * country and rating 0.
     */
    private static List<FilterCheckedAirport> airports(Set<String> codes, SearchData data) {
        List<FilterCheckedAirport> airports = new ArrayList<FilterCheckedAirport>();
        for (String iata : codes) {
            airports.add(new FilterCheckedAirport(iata, data.getAirports().get(iata)));
        }
        return airports;
    }

    public AirlinesFilter getAirlinesFilter() {
        return airlinesFilter;
    }

    public AllianceFilter getAllianceFilter() {
        return allianceFilter;
    }

    public AgenciesFilter getAgenciesFilter() {
        return agenciesFilter;
    }

    public PayTypeFilter getPayTypeFilter() {
        return payTypeFilter;
    }

    public AirportsFilter getAirportsFilter() {
        return airportsFilter;
    }

    /**
     * The proposals of the search data that pass the filters. A list whose entries are all
     * checked lets every proposal through; an airline with no alliance passes the alliance list.
     */
    public List<Proposal> apply(SearchData data) {
        Set<String> airlines = checked(airlinesFilter.airlineList, FilterCheckedAirline::getCode);
        Set<String> alliances = checked(allianceFilter.allianceList, BaseCheckedText::getName);
        Set<String> agencies = checked(agenciesFilter.agenciesList, FilterCheckedAgency::getId);
        Set<String> payTypes = checked(payTypeFilter.payTypeList, BaseCheckedText::getName);
        // The three airport lists are judged as one set, since a route's airports may sit in any
        // of them.
        Set<String> airports = checked(airportsFilter.all(), FilterCheckedAirport::getIata);
        List<Proposal> passed = new ArrayList<Proposal>();
        for (Proposal proposal : data.getProposals()) {
            // Alliance and pay types are not on the proposal, so they are looked up through its
            // airline and agencies; its pay types are the union over all its agencies.
            String alliance = data.getAirlines().get(proposal.getAirline()).getAlliance();
            Set<String> proposalPayTypes = new HashSet<String>();
            for (String id : proposal.getAgencies()) {
                proposalPayTypes.addAll(data.getAgencies().get(id).getPayTypes());
            }
            // Airline, alliance, agency and pay type need only one of the proposal's keys checked,
            // but airports need all: unchecking SSS rules out every route through SSS. A proposal
            // with no agencies passes the agency and pay-type tests only while those lists are
            // fully checked.
            if (passes(airlines, Collections.singleton(proposal.getAirline()))
                    && (alliance == null || passes(alliances, Collections.singleton(alliance)))
                    && (airports == null || airports.containsAll(proposal.getAirports()))
                    && passes(agencies, proposal.getAgencies())
                    && passes(payTypes, proposalPayTypes)) {
                passed.add(proposal);
            }
        }
        return passed;
    }

    /**
     * Checks every entry again.
     */
    public void clear() {
        // all() returns a new list of the same entry objects, so setting them checked reaches the
        // airport lists.
        for (List<? extends BaseCheckedText> list : Arrays.asList(airlinesFilter.airlineList,
                allianceFilter.allianceList, agenciesFilter.agenciesList, payTypeFilter.payTypeList,
                airportsFilter.all())) {
            for (BaseCheckedText entry : list) {
                entry.setChecked(true);
            }
        }
    }

    /**
     * The keys of the checked entries, or null when every entry is checked.
     */
    private static <T extends BaseCheckedText> Set<String> checked(List<T> list, Function<T, String> key) {
        Set<String> keys = new HashSet<String>();
        for (T entry : list) {
            if (entry.isChecked()) {
                keys.add(key.apply(entry));
            }
        }
        // An empty list also gives null, so a filter with no entries excludes nothing, while a
        // list with every entry unchecked gives an empty set that no proposal passes.
        return keys.size() == list.size() ? null : keys;
    }

    private static boolean passes(Set<String> checked, Collection<String> keys) {
        // An empty keys collection passes only when checked is null.
        return checked == null || !Collections.disjoint(checked, keys);
    }

    public static class AirlinesFilter implements Serializable {
        private final List<FilterCheckedAirline> airlineList = new ArrayList<FilterCheckedAirline>();

        public List<FilterCheckedAirline> getAirlineList() {
            return airlineList;
        }

        public boolean isValid() {
            return !airlineList.isEmpty();
        }
    }

    public static class AllianceFilter implements Serializable {
        private final List<BaseCheckedText> allianceList = new ArrayList<BaseCheckedText>();

        public List<BaseCheckedText> getAllianceList() {
            return allianceList;
        }
    }

    public static class AgenciesFilter implements Serializable {
        private final List<FilterCheckedAgency> agenciesList = new ArrayList<FilterCheckedAgency>();

        public List<FilterCheckedAgency> getAgenciesList() {
            return agenciesList;
        }

        /**
         * False when no proposal names an agency.
         */
        public boolean isValid() {
            return !agenciesList.isEmpty();
        }
    }

    public static class PayTypeFilter implements Serializable {
        private final List<BaseCheckedText> payTypeList = new ArrayList<BaseCheckedText>();

        public List<BaseCheckedText> getPayTypeList() {
            return payTypeList;
        }
    }

    public static class AirportsFilter implements Serializable {
        private final List<FilterCheckedAirport> originAirportList = new ArrayList<FilterCheckedAirport>();
        private final List<FilterCheckedAirport> destinationAirportList = new ArrayList<FilterCheckedAirport>();
        private final List<FilterCheckedAirport> stopOverAirportList = new ArrayList<FilterCheckedAirport>();

        public List<FilterCheckedAirport> getOriginAirportList() {
            return originAirportList;
        }

        public List<FilterCheckedAirport> getDestinationAirportList() {
            return destinationAirportList;
        }

        public List<FilterCheckedAirport> getStopOverAirportList() {
            return stopOverAirportList;
        }

        /**
         * Used by apply and clear to treat the three lists as one; adding to the copy leaves the
         * holders unchanged.
         */
        private List<FilterCheckedAirport> all() {
            List<FilterCheckedAirport> all = new ArrayList<FilterCheckedAirport>(originAirportList);
            all.addAll(destinationAirportList);
            all.addAll(stopOverAirportList);
            return all;
        }
    }
}
