/*
 * Shows the agency list from the shared FilterActivity.filters as a checkbox list with a "Select
 * All" row, and keeps the agencies' checked flags, the select-all box and its count label in step.
 * onCreateView counts the checked items, wires the select-all row, and builds an AdapterAgency
 * that reports single-row toggles back through notifyDataChecked. Each change writes the flag into
 * the shared filter model, calls FilterActivity.applyFilters() and then asks the adapter to
 * redraw, so the model is the one place both the adapter and the filter run read from.
 */
package ru.cyvatix.template.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.cyvatix.template.R;
import ru.cyvatix.template.ui.adapter.AdapterAgency;
import ru.cyvatix.template.ui.listener.AirlineListener;

/**
 * Фрагмент с фильтрами по агенствам
 */
public class AgencyFiltersFragment extends Fragment implements AirlineListener {

    private ViewGroup filtersParentView;
    private AdapterAgency mAdapter;
    RecyclerView recyclerView;
    Toolbar toolbar;
    CheckBox select_all;
    TextView select_all_tv;
    /**
     * Number of agencies, taken in onCreateView; the select-all loop runs over positions 0 up to
     * this value.
     */
    int size_total=0;
    /**
     * Running count of checked agencies shown in the label. It starts from a recount in
     * onCreateView, then moves by one per row toggle, or jumps to size_total or 0 on a select-all
     * click.
     */
    int size_current;

    public static AgencyFiltersFragment newInstance() {
        return new AgencyFiltersFragment();
    }

    /**
     * Same as newInstance(), but also stores the given label in the fragment arguments under the
     * key "label".
     */
    public static AgencyFiltersFragment newInstance(String label) {
        final AgencyFiltersFragment fragment = new AgencyFiltersFragment();

        Bundle args = new Bundle();
        args.putString("label", label);
        fragment.setArguments(args);
        return fragment;
    }

    public AgencyFiltersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves FilterActivity.localFiltersSet under FilterActivity's key, not any field of this
        // fragment.
        outState.putSerializable(FilterActivity.EXTRA_LOCAL_FILTERS_SAVED_STATE, FilterActivity.localFiltersSet);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        filtersParentView = (ViewGroup) inflater.inflate(R.layout.filters_fragment, container, false);


        size_total= FilterActivity.filters.getAgenciesFilter().getAgenciesList().size();
        size_current=0;
        for(int i=0;i<size_total;i++)
        {
            if(FilterActivity.filters.getAgenciesFilter().getAgenciesList().get(i).isChecked())
            {
                size_current++;
            }
        }
        select_all=(CheckBox)filtersParentView.findViewById(R.id.airline_item_selected);
        // With an empty list both counts are 0, so the select-all box starts checked.
        select_all.setChecked(size_current==size_total);
        select_all_tv=(TextView)filtersParentView.findViewById(R.id.select_all_tv);
        LinearLayout select_all_layout=(LinearLayout)filtersParentView.findViewById(R.id.select_all_layout);
        select_all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box still holds its old state here. Unchecked means this click selects
                // everything and the count becomes size_total; checked means it clears everything
                // and the count becomes 0.
                if(!select_all.isChecked()) {
                    size_current=size_total;
                    select_all_tv.setText("Select All ("+ size_total+")");
                }
                else {
                    size_current=0;
                    select_all_tv.setText("Select All (0)");
                }

                for(int i=0;i<size_total;i++)
                {
                    // Writes the negation of the not-yet-toggled box, which is the new state.
                    // Toggling the box before this loop would write the old state back into every
                    // item.
                    setChecked(i,!select_all.isChecked());
                }
                select_all.setChecked(!select_all.isChecked());
                mAdapter.notifyDataSetChanged();
                FilterActivity.applyFilters();
            }
        });



        recyclerView = (RecyclerView)filtersParentView.findViewById(R.id.recycler_view_airlines);

        setHasOptionsMenu(true);

        // An exception from building or attaching the adapter is only logged. The inflated view is
        // still returned, with no list if setup failed.
        try {
            select_all_tv.setText("Select All ("+ size_current+")");
            mAdapter = new AdapterAgency(getActivity(), FilterActivity.filters.getAgenciesFilter().getAgenciesList(),this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The list is attached only when the agencies filter reports itself valid; otherwise
            // the RecyclerView stays empty.
            if (FilterActivity.filters.getAgenciesFilter().isValid()) {

                recyclerView.setAdapter(mAdapter);
            }
        }catch (Exception e){
            Log.e("Exception E",""+e);
        }
        return filtersParentView;
    }

    @Override
    public void notifyDataChecked(int pos, boolean isChecked) {
        // Called from the adapter when one row changes, and the count moves by one. With 5
        // agencies and 4 checked, checking one gives 5 and checks the select-all box; unchecking
        // any row clears the box.
        if(!isChecked)
        {
            select_all.setChecked(false);
            size_current--;
            select_all_tv.setText("Select All ("+ size_current+")");
        } else {
            size_current++;
            select_all_tv.setText("Select All ("+ size_current+")");
            if(size_current==size_total)
            {
                select_all.setChecked(true);
            }
        }

        // The model flag is written before applyFilters() so the filter run sees the new value.
        // The adapter redraw comes last.
        setChecked(pos,isChecked);
        FilterActivity.applyFilters();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Position is the index in the agencies list, the same index the select-all loop uses.
     */
    public void setChecked(int position, boolean isChecked) {
        FilterActivity.filters.getAgenciesFilter().getAgenciesList().get(position).setChecked(isChecked);
    }
}
