package ru.cyvatix.template.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import ru.cyvatix.core.CyvatixSDK;
import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.template.R;
import ru.cyvatix.template.filters.FiltersSet;
import ru.cyvatix.template.ui.adapter.ViewPagerAdapter;
import ru.cyvatix.template.ui.view.filters.ClearFiltersView;

/**
 * Экран фильтров поиска: общая страница и пять списков в одном ViewPager
 */
public class FilterActivity extends FragmentActivity {

    public static final String EXTRA_LOCAL_FILTERS_SAVED_STATE = "extra_local_filters_saved_state";

    /**
     * The filters the pages edit.
     */
    public static FiltersSet filters;
    /**
     * The filters the pages save: the same set as filters.
     */
    public static FiltersSet localFiltersSet;
    /**
     * The general page's view, shown how many tickets pass each time the filters are applied.
     */
    static ClearFiltersView clearFiltersView;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved set keeps the checks made before the activity was recreated; a fresh set
        // starts with every entry checked.
        if (savedInstanceState != null) {
            filters = (FiltersSet) savedInstanceState.getSerializable(EXTRA_LOCAL_FILTERS_SAVED_STATE);
        } else {
            filters = new FiltersSet(CyvatixSDK.getInstance().getSearchData());
        }
        // Both names point at one set, so what the pages change is what onSaveInstanceState saves.
        localFiltersSet = filters;
        // filters is set before super.onCreate, so pages restored there find it in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.filter_activity);
        viewPager = (ViewPager) findViewById(R.id.pager);
        showPages();
    }

    private void showPages() {
        viewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(),
                getResources().getStringArray(R.array.filter_tabs)));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(EXTRA_LOCAL_FILTERS_SAVED_STATE, localFiltersSet);
    }

    public static void applyFilters() {
        SearchData searchData = CyvatixSDK.getInstance().getSearchData();
        int passed = filters.apply(searchData).size();
        // null until the general page has been built.
        if (clearFiltersView != null) {
            clearFiltersView.showCount(passed, searchData.getProposals().size());
        }
    }

    /**
     * Checks every filter again and builds every page anew from them.
     */
    public void clearFilters() {
        // Rebuilding the pages makes their boxes show the entries checked again.
        filters.clear();
        showPages();
    }
}
