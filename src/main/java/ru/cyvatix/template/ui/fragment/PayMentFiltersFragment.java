/*
 * Shows the pay types held in FilterActivity's shared static filters as a checklist, with a
 * "select all" row above it. onCreateView counts the checked entries to set the select-all
 * checkbox and its label, then binds an AdapterPayment over the same list. The adapter reports
 * single toggles back through notifyDataChecked. Both that path and the select-all click write
 * into the shared list via setChecked, refresh the adapter and call FilterActivity.applyFilters.
 * The two size counters mirror the list and must change in step with every write.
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
import ru.cyvatix.template.ui.adapter.AdapterPayment;
import ru.cyvatix.template.ui.listener.AirlineListener;

public class PayMentFiltersFragment extends Fragment implements AirlineListener {
    private AdapterPayment mAdapter;
    RecyclerView recyclerView;
    private ViewGroup filtersParentView;
    CheckBox select_all;
    TextView select_all_tv;
    Toolbar toolbar;
    /**
     * Number of checked pay types, kept by hand rather than recounted; for example, 3 checked of 5
     * shows "Select All (3)" while size_total holds 5.
     */
    int size_current;
    int size_total = 0;

    public static PayMentFiltersFragment newInstance() {
        return new PayMentFiltersFragment();
    }

    /**
     * Puts the given label in the arguments bundle under the key "label".
     */
    public static PayMentFiltersFragment newInstance(String fragmentLabel) {
        PayMentFiltersFragment fragment = new PayMentFiltersFragment();
        Bundle args = new Bundle();
        args.putString("label", fragmentLabel);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the activity's shared localFiltersSet in this fragment's saved state under the
        // activity's own key.
        outState.putSerializable(FilterActivity.EXTRA_LOCAL_FILTERS_SAVED_STATE, FilterActivity.localFiltersSet);
        super.onSaveInstanceState(outState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        filtersParentView = (ViewGroup) inflater.inflate(R.layout.filters_fragment, container, false);


        // count the pay types that are currently checked
        size_total = FilterActivity.filters.getPayTypeFilter().getPayTypeList().size();
        size_current = 0;
        for (int i=0;i<size_total;i++) {
            if (FilterActivity.filters.getPayTypeFilter().getPayTypeList().get(i).isChecked())
                size_current = size_current + 1;
        }


        select_all = (CheckBox) filtersParentView.findViewById(R.id.airline_item_selected);
        // Checked only when every entry is checked; an empty list gives 0 == 0, so the box starts
        // checked.
        select_all.setChecked(size_current == size_total);
        select_all_tv = (TextView) filtersParentView.findViewById(R.id.select_all_tv);
        LinearLayout select_all_layout = (LinearLayout) filtersParentView.findViewById(R.id.select_all_layout);
        select_all_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle every pay type to the opposite of the current "select all" state
                if (!select_all.isChecked()) {
                    size_current = size_total;
                    select_all_tv.setText("Select All ("+size_total+")");
                }
                else{
                    size_current = 0;
                    select_all_tv.setText("Select All (0)");

                }
                for (int i=0;i<size_total;i++) {
                    // The box still shows the old state here because it is flipped only after the
                    // loop, so !isChecked() is the new value; flipping it first would write the
                    // opposite.
                    setChecked(i, !select_all.isChecked());
                }
                select_all.setChecked(!select_all.isChecked());
                mAdapter.notifyDataSetChanged();
                FilterActivity.applyFilters();

            }
        });

        recyclerView = (RecyclerView) filtersParentView.findViewById(R.id.recycler_view_airlines);


        setHasOptionsMenu(true);

        try {
            select_all_tv.setText("Select All ("+size_current+")");
            mAdapter = new AdapterPayment(getActivity(), FilterActivity.filters.getPayTypeFilter().getPayTypeList(),this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            // The adapter is attached only when the agencies filter is valid; otherwise the list
            // shows nothing even though the adapter exists.
            if (FilterActivity.filters.getAgenciesFilter().isValid()) {
                recyclerView.setAdapter(mAdapter);
            }
        }catch (Exception e){
            Log.e("Exception E", "" + e);
        }
        return filtersParentView;
    }

    @Override
    public void notifyDataChecked(int pos, boolean isChecked) {
        if(!isChecked){
            select_all.setChecked(false);
            size_current = size_current -1;
            select_all_tv.setText("Select All ("+size_current+")");
        }
        else{
            size_current= size_current+1;
            select_all_tv.setText("Select All ("+size_current+")");
            if(size_current==size_total)
                select_all.setChecked(true);
        }
        setChecked(pos,isChecked);
        FilterActivity.applyFilters();
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Writes straight into the shared list the adapter displays, so callers must notify the
     * adapter before the change appears on screen.
     */
    public void setChecked(int position, boolean isChecked){
        FilterActivity.filters.getPayTypeFilter().getPayTypeList().get(position).setChecked(isChecked);
    }




}
