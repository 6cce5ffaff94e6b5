/*
 * Drives the real filter screen under Robolectric through the FilterScreenStart helpers, each case
 * opening a new activity on the sample results. It checks what each pager page lists, how row and
 * Select All taps change the check boxes and the general page's ticket count, and that an
 * unchecked entry survives re-creation, a clear and a page rebuilt after a swipe.
 */
package ru.cyvatix.template.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.template.FilterScreenStart.SAMPLE;
import static ru.cyvatix.template.FilterScreenStart.checked;
import static ru.cyvatix.template.FilterScreenStart.open;
import static ru.cyvatix.template.FilterScreenStart.page;
import static ru.cyvatix.template.FilterScreenStart.rows;
import static ru.cyvatix.template.FilterScreenStart.text;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.cyvatix.template.R;

/**
 * The screen as the start builds it, on the sample search results: five proposals; airlines
 * SU, LH, U6; alliances SkyTeam, Star Alliance; agencies 7, 9, 12; pay types card, cash, bank
 * transfer; airports LED (origin), JFK (destination), SVO and FRA (stop-overs).
 */
@RunWith(RobolectricTestRunner.class)
public class FilterActivityTest {

    /**
     * Rows per pager position: 0 is the general page with no list, then airports, airlines,
     * alliances, agencies and pay types.
     */
    private static final int[] ROW_COUNTS = {0, 4, 3, 2, 3, 3};

    private static List<String> names(View page) {
        List<String> names = new ArrayList<String>();
        ViewGroup rows = rows(page);
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.name_airline));
        }
        return names;
    }

    private static String count(FilterActivity activity) {
        return text(page(activity, 0), R.id.tickets_count);
    }

    /**
     * For every list page: the Select All label counts all its rows, its box is checked, and so is
     * each row's box.
     */
    private static void assertAllChecked(FilterActivity activity) {
        for (int position = 1; position < 6; position++) {
            View page = page(activity, position);
            assertEquals("Select All (" + ROW_COUNTS[position] + ")", text(page, R.id.select_all_tv));
            assertTrue(checked(page));
            for (int i = 0; i < ROW_COUNTS[position]; i++) {
                assertTrue(checked(rows(page).getChildAt(i)));
            }
        }
    }

    @Test
    public void pagesOpenInPagerOrderAndTheGeneralPageCountsEveryTicket() throws Exception {
        FilterActivity activity = open(SAMPLE).get();
        // With every entry checked no filter excludes anything, so all five proposals count.
        assertEquals("5 of 5 tickets", count(activity));
        // Airport rows read as city and country: origin first, then destination, then stop-overs.
        assertEquals(Arrays.asList("Saint Petersburg, Russia", "New York, USA", "Moscow, Russia", "Frankfurt, Germany"),
                names(page(activity, 1)));
        assertEquals(Arrays.asList("Aeroflot", "Lufthansa", "Ural Airlines"), names(page(activity, 2)));
        assertEquals(Arrays.asList("SkyTeam", "Star Alliance"), names(page(activity, 3)));
        assertEquals(Arrays.asList("Tickets Inc", "Sky Tours", "Fly Cheap"), names(page(activity, 4)));
        assertEquals(Arrays.asList("card", "cash", "bank transfer"), names(page(activity, 5)));
    }

    @Test
    public void rowTapUnchecksTheEntryAndRulesOutItsTickets() throws Exception {
        // page, row, tickets left: SVO stop-over, Lufthansa, SkyTeam, Tickets Inc, bank transfer
        int[][] taps = {{1, 2, 3}, {2, 1, 3}, {3, 0, 3}, {4, 0, 3}, {5, 2, 4}};
        // A new activity per tap keeps earlier taps from carrying over; the row and the page's
        // Select All box turn unchecked and the label drops by one.
        for (int[] tap : taps) {
            FilterActivity activity = open(SAMPLE).get();
            View page = page(activity, tap[0]);
            View row = rows(page).getChildAt(tap[1]);
            row.performClick();
            assertFalse(checked(row));
            assertFalse(checked(page));
            assertEquals("Select All (" + (ROW_COUNTS[tap[0]] - 1) + ")", text(page, R.id.select_all_tv));
            assertEquals(tap[2] + " of 5 tickets", count(activity));
        }
    }

    @Test
    public void selectAllClearsThePageAndASecondTapChecksItAll() throws Exception {
        FilterActivity activity = open(SAMPLE).get();
        View page = page(activity, 4);
        // With every row checked, Select All unchecks all three agencies; the empty agency set
        // meets no proposal's agencies, so no ticket passes.
        page.findViewById(R.id.select_all_layout).performClick();
        assertEquals("Select All (0)", text(page, R.id.select_all_tv));
        for (int i = 0; i < 3; i++) {
            assertFalse(checked(rows(page).getChildAt(i)));
        }
        assertEquals("0 of 5 tickets", count(activity));

        // The page is fetched again because count swiped to the general page; the second tap
        // checks every agency, restoring all five tickets.
        page = page(activity, 4);
        page.findViewById(R.id.select_all_layout).performClick();
        assertEquals("5 of 5 tickets", count(activity));
        assertAllChecked(activity);
    }

    @Test
    public void recreatedActivityKeepsAnUncheckedEntry() throws Exception {
        ActivityController<FilterActivity> controller = open(SAMPLE);
        rows(page(controller.get(), 2)).getChildAt(0).performClick();
        // recreate saves the instance state and starts a new activity, whose onCreate reads the
        // FiltersSet back from the bundle, so Aeroflot stays unchecked.
        FilterActivity activity = controller.recreate().get();
        View page = page(activity, 2);
        assertFalse(checked(rows(page).getChildAt(0)));
        assertEquals("Select All (2)", text(page, R.id.select_all_tv));
        assertEquals("3 of 5 tickets", count(activity));
    }

    @Test
    public void clearChecksEveryPageAgain() throws Exception {
        FilterActivity activity = open(SAMPLE).get();
        // Unchecking the first airport and every alliance leaves no ticket passing before the
        // clear button is tapped.
        rows(page(activity, 1)).getChildAt(0).performClick();
        page(activity, 3).findViewById(R.id.select_all_layout).performClick();
        assertEquals("0 of 5 tickets", count(activity));
        // The button calls clearFilters, which checks every entry and sets a new pager adapter, so
        // the count and every page are read afresh.
        page(activity, 0).findViewById(R.id.clear_filters).performClick();
        assertEquals("5 of 5 tickets", text(page(activity, 0), R.id.tickets_count));
        assertAllChecked(activity);
    }

    @Test
    public void pageBuiltAgainAfterASwipeAwayKeepsItsCount() throws Exception {
        FilterActivity activity = open(SAMPLE).get();
        rows(page(activity, 2)).getChildAt(0).performClick();
        // Page 2 lies two pages from page 4, beyond the one page a ViewPager keeps on each side by
        // default, so its view is built again and its label and box must come from the entries.
        page(activity, 4);
        View page = page(activity, 2);
        assertEquals("Select All (2)", text(page, R.id.select_all_tv));
        assertFalse(checked(page));
    }
}
