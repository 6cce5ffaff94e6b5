/*
 * Shows the airline list from the shared FilterActivity.filters as a checkbox list with a "Select
 * All" row, and keeps the airlines' checked flags, the select-all box and its count label in step.
 * onCreateView counts the checked airlines, wires the select-all row, runs the shared filter once,
 * and builds an AdapterAirlines that reports single-row toggles through notifyDataChecked. Each
 * change writes the checked flag into the shared model, calls FilterActivity.applyFilters() and
 * refreshes the adapter.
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
import ru.cyvatix.template.ui.adapter.AdapterAirlines;
import ru.cyvatix.template.ui.listener.AirlineListener;

/**
 * Фрагмент с фильтрами по авиалиниям
 */
public class AirlinesFiltersFragment extends Fragment implements AirlineListener {

    private ViewGroup filtersParentView;
    private AdapterAirlines mAdapter;
    RecyclerView recyclerView;
    Toolbar toolbar;
    CheckBox select_all;
    TextView select_all_tv;
    /**
     * Number of airlines, taken in onCreateView; the select-all loop runs over positions 0 up to
     * this value.
     */
    int size_total=0;
    /**
     * Count of checked airlines shown in the label. It is recounted on each onCreateView, then
     * changed by one per row toggle, or set to size_total or 0 on a select-all click.
     */
    int size_current;

    public static AirlinesFiltersFragment newInstance() {
        return new AirlinesFiltersFragment();
    }

    /**
     * Same as newInstance(), but also puts the given label into the arguments under the key
     * "label".
     */
    public static AirlinesFiltersFragment newInstance(String label) {
        final AirlinesFiltersFragment fragment = new AirlinesFiltersFragment();

        Bundle args = new Bundle();
        args.putString("label", label);
        fragment.setArguments(args);
        return fragment;
    }

    public AirlinesFiltersFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }



    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores FilterActivity.localFiltersSet under FilterActivity's key rather than anything
        // held by this fragment.
        outState.putSerializable(FilterActivity.EXTRA_LOCAL_FILTERS_SAVED_STATE, FilterActivity.localFiltersSet);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        filtersParentView = (ViewGroup) inflater.inflate(R.layout.filters_fragment, container, false);


        // Logs the sizes of the airline, alliance and agency lists at error level.
        Log.e("Filter SizeAirline",""+FilterActivity.filters.getAirlinesFilter().getAirlineList().size());
        Log.e("Filter SizeAlliance",""+FilterActivity.filters.getAllianceFilter().getAllianceList().size());
        Log.e("Filter SizeAgency",""+FilterActivity.filters.getAgenciesFilter().getAgenciesList().size());
        size_total= FilterActivity.filters.getAirlinesFilter().getAirlineList().size();
        size_current=0;
        for(int i=0;i<size_total;i++)
        {
            if(FilterActivity.filters.getAirlinesFilter().getAirlineList().get(i).isChecked())
            {
                size_current++;
            }
        }
        select_all=(CheckBox)filtersParentView.findViewById(R.id.airline_item_selected);
        // An empty airline list gives 0 == 0, so the select-all box starts checked.
        select_all.setChecked(size_current==size_total);
        select_all_tv=(TextView)filtersParentView.findViewById(R.id.select_all_tv);
        LinearLayout select_all_layout=(LinearLayout)filtersParentView.findViewById(R.id.select_all_layout);
        select_all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the box before it is toggled. Unchecked means select everything
                // (count becomes size_total); checked means clear everything (count becomes 0).
                if(!select_all.isChecked()) {
                    size_current=size_total;
                    select_all_tv.setText("Select All ("+size_current+")");
                }
                else {
                    size_current=0;
                    select_all_tv.setText("Select All (0)");
                }

                for(int i=0;i<size_total;i++)
                {
                    // The negated old box state is the new state for every airline. The box itself
                    // is flipped only after this loop, and reversing the two steps would write the
                    // old state into the items.
                    setChecked(i,!select_all.isChecked());
                }
                select_all.setChecked(!select_all.isChecked());
                mAdapter.notifyDataSetChanged();
                FilterActivity.applyFilters();
            }
        });



        recyclerView = (RecyclerView)filtersParentView.findViewById(R.id.recycler_view_airlines);

        setHasOptionsMenu(true);

        // Runs the shared filter with the flags as they stand when the view is built, before any
        // toggle on this screen.
        FilterActivity.applyFilters();
        // Adapter setup failures are only logged, and the view is returned anyway.
        try {
            mAdapter = new AdapterAirlines(getActivity(), FilterActivity.filters.getAirlinesFilter().getAirlineList(),this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            if (FilterActivity.filters.getAirlinesFilter().isValid()) {

                recyclerView.setAdapter(mAdapter);
            }
            // The label is set after the adapter setup inside the try. An exception earlier in the
            // block leaves the label with the layout's own text.
            select_all_tv.setText("Select All ("+size_current+")");
        }catch (Exception e){
            Log.e("Exception E",""+e);
        }
        return filtersParentView;
    }

    @Override
    public void notifyDataChecked(int pos, boolean isChecked) {
        // Adapter callback for one row. With 3 airlines all checked, unchecking one gives 2,
        // clears the select-all box and shows "Select All (2)". Checking it again gives 3, equal
        // to size_total, and re-checks the box.
        if(!isChecked)
        {
            select_all.setChecked(false);
            size_current--;
            select_all_tv.setText("Select All ("+size_current+")");
        } else {
            size_current++;
            select_all_tv.setText("Select All ("+size_current+")");
            if(size_current==size_total)
            {
                select_all.setChecked(true);
            }
        }

        // Order is model write, then filter run, then redraw, so the filter and the adapter both
        // see the new flag.
        setChecked(pos,isChecked);
        FilterActivity.applyFilters();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Position indexes straight into the airline list.
     */
    public void setChecked(int position, boolean isChecked) {
        FilterActivity.filters.getAirlinesFilter().getAirlineList().get(position).setChecked(isChecked);
    }
}
