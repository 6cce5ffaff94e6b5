/*
 * Shows airport filter entries from three groups in one RecyclerView list. The constructor joins
 * the origin, destination and stop-over lists, in that order, into a single list. It also notes
 * the index where each group starts in a map. Each bind fills the IATA code, city, rating, check
 * box and a "city, country" title from the combined list. A row click reports the index in the
 * combined list, not the index in the caller's group list, to the AirlineListener.
 */
package ru.cyvatix.template.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.core.CyvatixSDK;
import ru.cyvatix.core.search.object.AirportData;
import ru.cyvatix.template.R;
import ru.cyvatix.template.filters.FilterCheckedAirport;
import ru.cyvatix.template.ui.listener.AirlineListener;

public class AdapterAirport extends RecyclerView.Adapter<AdapterAirport.AirportViewHolder> {
    AirlineListener airlineListener;
    /**
     * Holds the origin, destination and stop-over airports joined in that order; all positions in
     * binds and clicks index into this list.
     */
    private final List<FilterCheckedAirport> allAirports;
    private final Context context;
    /**
     * Maps the index where a group starts to its heading text: the first airport's city for the
     * origin and destination groups, and the stop_over string for the stop-over group.
     */
    private final Map<Integer, String> separatorsPositions;

    public AdapterAirport(Context context,
                          List<FilterCheckedAirport> originAirports,
                          List<FilterCheckedAirport> destinationAirports,
                          List<FilterCheckedAirport> stopOverAirports,
                          AirlineListener airlineListener) {
        this.context = context;
        allAirports = new ArrayList<FilterCheckedAirport>();
        separatorsPositions = new HashMap<Integer, String>();
        // Each key is the combined size before that group is added, so it is that group's first
        // index. With 2 origin and 3 destination airports, the keys are 0, 2 and 5.
        if (!originAirports.isEmpty()) {
            separatorsPositions.put(allAirports.size(), originAirports.get(0).getCity());
        }

        allAirports.addAll(originAirports);

        if (!destinationAirports.isEmpty()) {
            separatorsPositions.put(allAirports.size(), destinationAirports.get(0).getCity());
        }

        allAirports.addAll(destinationAirports);

        // This entry is added even when the stop-over list is empty; in that case its key equals
        // the size of the combined list.
        separatorsPositions.put(allAirports.size(), context.getResources().getString(R.string.stop_over));
        allAirports.addAll(stopOverAirports);
        this.airlineListener = airlineListener;
    }

    @Override
    public AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.airport_item, parent, false);

        return new AirportViewHolder(itemView);
    }

    public class AirportViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView iata;
        public TextView city;
        RatingBar rating;
        CheckBox checked;
        LinearLayout linearLayout;

        public AirportViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.name_airline);
            iata = (TextView) view.findViewById(R.id.iata);
            city = (TextView) view.findViewById(R.id.city);
            rating = (RatingBar) view.findViewById(R.id.rtbProductRating);
            checked = (CheckBox) view.findViewById(R.id.airline_item_selected);
            linearLayout = (LinearLayout) view.findViewById(R.id.main_linear);
        }
    }

    @Override
    public void onBindViewHolder(final AirportViewHolder holder, final int position) {
        // Reads the entry once and uses it for every view in the row.
        final FilterCheckedAirport checkedAirport = allAirports.get(position);
        holder.rating.setRating(checkedAirport.getRating());
        holder.iata.setText(checkedAirport.getIata());
        holder.city.setText(checkedAirport.getCity());
        holder.checked.setChecked(checkedAirport.isChecked());
        Log.e("checkedTextView", checkedAirport.toString());
        Log.e("Rating", "" + checkedAirport.getRating());
        Log.e("getIata()", checkedAirport.getIata());
        Log.e("getCity()", checkedAirport.getCity());


        // Looks the airport up by its IATA code in the SDK's current search data; the result only
        // chooses which branch runs.
        AirportData airport = CyvatixSDK.getInstance().getSearchData().getAirports().get(checkedAirport.getIata());
        // Both branches set the same title, the city and country joined by a comma.
        if (airport == null) {
            Log.e("getCity()", checkedAirport.getCity() + ", " + checkedAirport.getCountry());
            holder.title.setText(checkedAirport.getCity() + ", " + checkedAirport.getCountry());
        } else {
            holder.title.setText(checkedAirport.getCity() + ", " + checkedAirport.getCountry());
            Log.e("getCity()", checkedAirport.getCity() + ", " + checkedAirport.getCountry());
        }

        holder.checked.setChecked(checkedAirport.isChecked());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index counts through origin, then destination, then stop-over rows. With 2
                // origin airports, tapping the third row gives 2, which is the first destination
                // airport.
                final int pos = (int)holder.linearLayout.getTag();
                holder.checked.setChecked(!allAirports.get(pos).isChecked());
                // Sends the opposite of the stored flag; the entry itself is left for the listener
                // to change.
                airlineListener.notifyDataChecked(pos, !allAirports.get(pos).isChecked());
            }
        });

        holder.linearLayout.setTag(position);


    }

    @Override
    public int getItemCount() {
        return allAirports.size();
    }

}
