/*
 * Shows the origin, destination and stop-over airport lists from the shared FilterActivity.filters
 * as one checkbox list with a "Select All" row. The three lists are treated as a single run of
 * positions: origin first, then destination, then stop-over. The count and the select-all loop
 * work over that combined run, and setChecked maps a run position back to one list and index. Each
 * change writes the flag into the shared model, calls FilterActivity.applyFilters() and refreshes
 * the AdapterAirport, which reports single toggles through notifyDataChecked.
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

import ru.cyvatix.expandedlistview.adapter.BaseExpandedListViewAdapter;
import ru.cyvatix.template.R;
import ru.cyvatix.template.ui.adapter.AdapterAirport;
import ru.cyvatix.template.ui.listener.AirlineListener;

/**
 * Фрагмент с фильтрами по аэропортам
 */
public class AirportFiltersFragment extends Fragment implements AirlineListener {

    private ViewGroup filtersParentView;
    private AdapterAirport mAdapter;
    RecyclerView recyclerView;
    Toolbar toolbar;
    CheckBox select_all;
    TextView select_all_tv;
    /**
     * Sum of the three list sizes; the select-all loop covers positions 0 up to this value.
     */
    int size_total=0;
    /**
     * Sizes of the three airport lists, cached in onCreateView. setChecked uses them to split a
     * combined position, so they must match the lists as they were when the view was built.
     */
    int size_stop=0;
    int size_destination=0;
    int size_origin=0;
    /**
     * Checked airports across all three lists, shown in the label and kept in step by the click
     * handlers.
     */
    int size_current;

    private BaseExpandedListViewAdapter.AdapterCallback listener;


    public static AirportFiltersFragment newInstance() {
        return new AirportFiltersFragment();
    }

    /**
     * Same as newInstance(), but also puts the given label into the arguments under the key
     * "label".
     */
    public static AirportFiltersFragment newInstance(String label) {
        final AirportFiltersFragment fragment = new AirportFiltersFragment();

        Bundle args = new Bundle();
        args.putString("label", label);
        fragment.setArguments(args);
        return fragment;
    }

    public AirportFiltersFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves FilterActivity.localFiltersSet under FilterActivity's key rather than this
        // fragment's own fields.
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

        size_stop= FilterActivity.filters.getAirportsFilter().getStopOverAirportList().size();
        size_destination= FilterActivity.filters.getAirportsFilter().getDestinationAirportList().size();
        size_origin= FilterActivity.filters.getAirportsFilter().getOriginAirportList().size();
        // For example, 2 origin, 3 destination and 4 stop-over airports give 9 combined positions.
        size_total= FilterActivity.filters.getAirportsFilter().getStopOverAirportList().size()+ FilterActivity.filters.getAirportsFilter().getDestinationAirportList().size()+ FilterActivity.filters.getAirportsFilter().getOriginAirportList().size();

        size_current=0;
        // The loops count in stop-over, destination, origin order. The order does not matter here,
        // since only the total of checked airports is kept.
        for(int i=0;i<size_stop;i++)
        {
            if(FilterActivity.filters.getAirportsFilter().getStopOverAirportList().get(i).isChecked())
            {
                size_current++;
            }

        }
        for(int i=0;i<size_destination;i++)
        {
            if(FilterActivity.filters.getAirportsFilter().getDestinationAirportList().get(i).isChecked())
            {
                size_current++;
            }
        }
        for(int i=0;i<size_origin;i++)
        {
            if(FilterActivity.filters.getAirportsFilter().getOriginAirportList().get(i).isChecked())
            {
                size_current++;
            }
        }
        select_all=(CheckBox)filtersParentView.findViewById(R.id.airline_item_selected);
        // With all three lists empty, both counts are 0 and the select-all box starts checked.
        select_all.setChecked(size_current==size_total);
        select_all_tv=(TextView)filtersParentView.findViewById(R.id.select_all_tv);
        LinearLayout select_all_layout=(LinearLayout)filtersParentView.findViewById(R.id.select_all_layout);
        select_all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box still shows its old state. Unchecked means select all airports (count
                // becomes size_total); checked means clear them all (count becomes 0).
                if(!select_all.isChecked()) {
                    size_current=size_total;
                    select_all_tv.setText("Select All ("+size_total+")");
                }
                else {
                    size_current=0;
                    select_all_tv.setText("Select All (0)");
                }

                // Walks every combined position. setChecked routes each position to its list, so
                // with 2+3+4 airports positions 0 to 8 reach every airport once. The negated old
                // box state is the new state, and the box is flipped only after the loop.
                for(int i=0;i<size_total;i++)
                {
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
        select_all_tv.setText("Select All ("+size_current+")");

        // The lists are passed in origin, destination, stop-over order, the same order in which
        // setChecked decodes a position.
        mAdapter = new AdapterAirport(getActivity(), FilterActivity.filters.getAirportsFilter().getOriginAirportList(),FilterActivity.filters.getAirportsFilter().getDestinationAirportList(),FilterActivity.filters.getAirportsFilter().getStopOverAirportList(),this);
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
        // Adapter callback for one airport. With 9 airports and 8 checked, checking the last gives
        // 9 and checks the select-all box; unchecking any airport clears the box.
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

        // The model is updated before the filter run and the redraw, so both see the new flag.
        setChecked(pos,isChecked);

        FilterActivity.applyFilters();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a combined position to a list and index by subtracting the sizes of the lists that come
     * before it.
     */
    public void setChecked(int position, boolean isChecked) {
        Log.e("origin"+size_origin,""+position);
        Log.e("destination"+size_destination,""+position);
        Log.e("stop"+size_stop,""+position);

        // Positions run through origin, then destination, then stop-over airports
        if(size_origin>0 && position<size_origin ) {
            Log.e("ASDF","11111111111111111");
            // Origin positions map directly. With 2 origin airports, position 1 sets origin index
            // 1.
            FilterActivity.filters.getAirportsFilter().getOriginAirportList().get(position).setChecked(isChecked);
        } else if(size_destination>0 && position < (size_origin+size_destination) ) {
            Log.e("ASDF","22222222222222222");
            // With 2 origin and 3 destination airports, position 4 fails the first test, passes 4
            // < 5, and sets destination index 4 - 2 = 2.
            FilterActivity.filters.getAirportsFilter().getDestinationAirportList().get(position-size_origin).setChecked(isChecked);
        } else {
            Log.e("ASDF","333333333333333333");
            // Positions past the origin and destination lists land here. With sizes 2 and 3,
            // position 6 sets stop-over index 6 - 5 = 1.
            FilterActivity.filters.getAirportsFilter().getStopOverAirportList().get(position-(size_origin+size_destination)).setChecked(isChecked);
        }
    }
}
