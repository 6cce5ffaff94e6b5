/*
 * Shows the alliance list from the shared FilterActivity.filters as a checkbox list with a "Select
 * All" row, and keeps the alliances' checked flags, the select-all box and its count label in
 * step. onCreateView counts the checked alliances, wires the select-all row, runs the shared
 * filter once, and builds an AdapterAlliances that reports single-row toggles through
 * notifyDataChecked. Every change writes the flag into the shared model first, then calls
 * FilterActivity.applyFilters() and refreshes the adapter.
 */
package ru.cyvatix.template.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.expandedlistview.adapter.BaseExpandedListViewAdapter;
import ru.cyvatix.template.R;
import ru.cyvatix.template.ui.adapter.AdapterAlliances;
import ru.cyvatix.template.ui.listener.AirlineListener;
import ru.cyvatix.template.ui.view.filters.ClearFiltersView;

/**
 * Фрагмент с фильтрами по альянсам
 */
public class AlliancesFiltersFragment extends Fragment implements AirlineListener {

    private ViewGroup filtersParentView;
    private AdapterAlliances mAdapter;
    RecyclerView recyclerView;
    Toolbar toolbar;
    CheckBox select_all;
    TextView select_all_tv;
    /**
     * Number of alliances, taken in onCreateView and used as the bound of the select-all loop.
     */
    int size_total=0;
    /**
     * Checked alliances shown in the label. It is recounted in onCreateView, then moved by one per
     * row toggle, or set to size_total or 0 by the select-all row.
     */
    int size_current;

    private TextView tvApplyFilters;

    private List<Proposal> filteredLocalProposals;
    private ClearFiltersView clearFiltersView;
    private BaseExpandedListViewAdapter.AdapterCallback listener;



    private static final String EXTRA_LOCAL_FILTERS_SAVED_STATE = "extra_local_filters_saved_state";

    public static AlliancesFiltersFragment newInstance() {
        return new AlliancesFiltersFragment();
    }

    /**
     * Same as newInstance(), but also puts the given label into the arguments under the key
     * "label".
     */
    public static AlliancesFiltersFragment newInstance(String label) {
        final AlliancesFiltersFragment fragment = new AlliancesFiltersFragment();

        Bundle args = new Bundle();
        args.putString("label", label);
        fragment.setArguments(args);
        return fragment;
    }

    public AlliancesFiltersFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves FilterActivity.localFiltersSet under the key defined in FilterActivity.
        outState.putSerializable(FilterActivity.EXTRA_LOCAL_FILTERS_SAVED_STATE, FilterActivity.localFiltersSet);
        super.onSaveInstanceState(outState);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        filtersParentView = (ViewGroup) inflater.inflate(R.layout.filters_fragment, container, false);


        // The count is rebuilt from the model on each onCreateView, so the label reflects the
        // flags as they stand now.
        size_total= FilterActivity.filters.getAllianceFilter().getAllianceList().size();
        size_current=0;
        for(int i=0;i<size_total;i++)
        {
            if(FilterActivity.filters.getAllianceFilter().getAllianceList().get(i).isChecked())
            {
                size_current++;
            }
        }
        select_all=(CheckBox)filtersParentView.findViewById(R.id.airline_item_selected);
        // An empty alliance list gives 0 == 0, so the select-all box starts checked.
        select_all.setChecked(size_current==size_total);
        select_all_tv=(TextView)filtersParentView.findViewById(R.id.select_all_tv);
        LinearLayout select_all_layout=(LinearLayout)filtersParentView.findViewById(R.id.select_all_layout);
        select_all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has not been flipped yet. Unchecked means this click checks every
                // alliance (count becomes size_total); checked means it clears them (count becomes
                // 0).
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
                    // Writes the new state, the negation of the box's old one. The box is flipped
                    // only after this loop, because flipping it first would write the old state
                    // into every item.
                    setChecked(i,!select_all.isChecked());
                }
                select_all.setChecked(!select_all.isChecked());
                mAdapter.notifyDataSetChanged();
                FilterActivity.applyFilters();
            }
        });



        recyclerView = (RecyclerView)filtersParentView.findViewById(R.id.recycler_view_airlines);

        setHasOptionsMenu(true);

        // Runs the shared filter with the current flags before the adapter is built.
        FilterActivity.applyFilters();
        // The adapter setup below is not wrapped in a try, so an exception from it propagates out
        // of onCreateView.
        select_all_tv.setText("Select All ("+size_current+")");
        mAdapter = new AdapterAlliances(getActivity(), FilterActivity.filters.getAllianceFilter().getAllianceList(),this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (FilterActivity.filters.getAirlinesFilter().isValid()) {
            recyclerView.setAdapter(mAdapter);
        }

        return filtersParentView;
    }

    @Override
    public void notifyDataChecked(int pos, boolean isChecked) {
        // Adapter callback for one row. With 4 alliances and 3 checked, checking one gives 4 and
        // checks the select-all box. Unchecking any row lowers the count and clears the box.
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

        // The model flag is written before the filter run and the redraw, so both read the new
        // value.
        setChecked(pos,isChecked);
        FilterActivity.applyFilters();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Position indexes straight into the alliance list, as in the select-all loop.
     */
    public void setChecked(int position, boolean isChecked) {
        FilterActivity.filters.getAllianceFilter().getAllianceList().get(position).setChecked(isChecked);
    }
}
