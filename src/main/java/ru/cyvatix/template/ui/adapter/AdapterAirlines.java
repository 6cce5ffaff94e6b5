/*
 * Shows airline filter entries in a RecyclerView, each row with a name, a star rating and a check
 * box. The holder finds these views once after a row is inflated. Each bind copies the entry's
 * name, rating and checked flag into the row and sets a click handler on the row. The handler does
 * not update the entry: it flips the box and reports the row index and new state to the
 * AirlineListener.
 */
package ru.cyvatix.template.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.List;

import ru.cyvatix.template.R;
import ru.cyvatix.template.filters.FilterCheckedAirline;
import ru.cyvatix.template.ui.listener.AirlineListener;

public class AdapterAirlines extends RecyclerView.Adapter<AdapterAirlines.AirlinesViewHolder> {

    List<FilterCheckedAirline> items;
    AirlineListener airlineListener;
    private final Context context;

    public AdapterAirlines(Context context, List<FilterCheckedAirline> items, AirlineListener airlineListener) {
        this.items = items;
        this.context = context;
        this.airlineListener = airlineListener;
    }

    @Override
    public AirlinesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.airline_item, parent, false);

        return new AirlinesViewHolder(itemView);
    }

    /**
     * Holds direct references to one row's views so binding does not search the view tree again on
     * each scroll.
     */
    public class AirlinesViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        RatingBar rating;
        CheckBox checked;
        LinearLayout linearLayout;

        public AirlinesViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.name_airline);
            rating = (RatingBar) view.findViewById(R.id.rtbProductRating);
            checked = (CheckBox) view.findViewById(R.id.airline_item_selected);
            linearLayout = (LinearLayout)view.findViewById(R.id.main_linear);
        }
    }


    @Override
    public void onBindViewHolder(final AirlinesViewHolder holder, final int position) {
        holder.title.setText(items.get(position).getName());
        // The RatingBar shows whatever value the entry returns for its rating.
        holder.rating.setRating(items.get(position).getRating());
        holder.checked.setChecked(items.get(position).isChecked());
holder.linearLayout.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {
        // The tag, set at the end of every bind, names the row this reused holder shows now; the
        // position captured when the handler was made may be stale.
        final int pos = (int)holder.linearLayout.getTag();
        holder.checked.setChecked(!items.get(pos).isChecked());
        // The value sent is the opposite of the entry's stored flag, the same value just put on
        // the box, so the box and the listener agree.
        airlineListener.notifyDataChecked(pos, !items.get(pos).isChecked());
    }
});
        holder.linearLayout.setTag(position);
        holder.checked.setTag(position);

    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
