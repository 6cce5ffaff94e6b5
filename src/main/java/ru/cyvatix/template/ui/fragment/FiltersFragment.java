/*
 * Supplies the filter screen's general page, which shows how many proposals pass the filters.
 */
package ru.cyvatix.template.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.cyvatix.template.R;
import ru.cyvatix.template.ui.view.filters.ClearFiltersView;

/**
 * Фрагмент с общими фильтрами: сколько билетов проходит фильтры
 */
public class FiltersFragment extends Fragment {

    public static FiltersFragment newInstance(String label) {
        final FiltersFragment fragment = new FiltersFragment();

        Bundle args = new Bundle();
        args.putString("label", label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is stored before applyFilters runs, since applyFilters updates the count only
        // while that field is set; so the page shows the current count as soon as it is built.
        FilterActivity.clearFiltersView = (ClearFiltersView) inflater.inflate(R.layout.filters_general, container, false);
        FilterActivity.applyFilters();
        return FilterActivity.clearFiltersView;
    }
}
