package ru.cyvatix.template;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import ru.cyvatix.core.CyvatixSDK;
import ru.cyvatix.template.ui.fragment.FilterActivity;

/**
 * Starts the filter screen under Robolectric on search results read from a JSON file
 * (-Dsearch.results=path, by default the sample in stubs/) and prints what each page shows.
 * It asserts nothing and is not one of the tests: mvn -q test -Dtest=FilterScreenStart
 */
@RunWith(RobolectricTestRunner.class)
public class FilterScreenStart {

    public static final String SAMPLE = "stubs/search-results.json";

    @Test
    public void start() throws Exception {
        FilterActivity activity = open(System.getProperty("search.results", SAMPLE)).get();
        // Page 0 is the general page and shows only the count; pages 1 to 5 are lists with a
        // Select All box.
        for (int position = 0; position < 6; position++) {
            View page = page(activity, position);
            String label = fragment(activity, position).getArguments().getString("label");
            if (position == 0) {
                System.out.println(label + ": " + text(page, R.id.tickets_count));
                continue;
            }
            System.out.println(label + ": " + text(page, R.id.select_all_tv) + (checked(page) ? " [x]" : " [ ]"));
            ViewGroup rows = rows(page);
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                System.out.println("  " + (checked(row) ? "[x] " : "[ ] ") + text(row, R.id.name_airline));
            }
        }
    }

    /**
     * Loads the search results into the SDK and starts FilterActivity on them.
     */
    public static ActivityController<FilterActivity> open(String searchResults) throws Exception {
        // The results must be set before the activity is built, since onCreate reads the search
        // data from the SDK.
        CyvatixSDK.getInstance().setSearchResults(
                new String(Files.readAllBytes(Paths.get(searchResults)), StandardCharsets.UTF_8));
        // setup() takes the activity through create, start and resume.
        return Robolectric.buildActivity(FilterActivity.class).setup();
    }

    public static Fragment fragment(FilterActivity activity, int position) {
        // This is the tag FragmentPagerAdapter gives a page's fragment; it is found only once that
        // page has been built.
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    /**
     * Swipes the pager to the page and returns the page's view.
     */
    public static View page(FilterActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(position, false);
        // The jump above is not animated, so running the pending work once builds the page before
        // its view is read.
        shadowOf(getMainLooper()).idle();
        return fragment(activity, position).getView();
    }

    /**
     * The rows of a list page, as the RecyclerView stand-in holds them.
     */
    public static ViewGroup rows(View page) {
        return (ViewGroup) ((ViewGroup) page.findViewById(R.id.recycler_view_airlines)).getChildAt(0);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * The state of the page's Select All box, or of the row's box.
     */
    public static boolean checked(View view) {
        return ((CheckBox) view.findViewById(R.id.airline_item_selected)).isChecked();
    }
}
