/*
 * Shows agency filter entries in a RecyclerView, each row with a name and a check box.
 * onCreateViewHolder inflates a row, and the holder finds its views once. onBindViewHolder fills
 * the row from the entry at its position and wires a row click. A click does not change the entry
 * itself: it flips the box on screen and passes the row index and the new state to the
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
import android.widget.TextView;

import java.util.List;

import ru.cyvatix.template.R;
import ru.cyvatix.template.filters.FilterCheckedAgency;
import ru.cyvatix.template.ui.listener.AirlineListener;

public class AdapterAgency extends RecyclerView.Adapter<AdapterAgency.AgencyViewHolder> {

    /**
     * Kept by reference; getItemCount and every bind read this list directly, so later changes by
     * the caller show up on the next bind.
     */
    List<FilterCheckedAgency> items;
    AirlineListener airlineListener;
    private final Context context;

    public AdapterAgency(Context context, List<FilterCheckedAgency> items, AirlineListener airlineListener) {
        this.context = context;
        this.items = items;
        this.airlineListener = airlineListener;

    }

    @Override
    public AgencyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alliance_item, parent, false);

        return new AgencyViewHolder(itemView);
    }

    public class AgencyViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        CheckBox checked;
        LinearLayout linearLayout;

        public AgencyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.name_airline);

            checked = (CheckBox) view.findViewById(R.id.airline_item_selected);
            linearLayout = (LinearLayout) view.findViewById(R.id.main_linear);
        }
    }

    @Override
    public void onBindViewHolder(final AgencyViewHolder holder, final int position) {
        holder.title.setText(items.get(position).getName());

        holder.checked.setChecked(items.get(position).isChecked());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is read from the tag, not the captured position, because the holder is
                // reused for other rows; the tag set at the end of each bind always names the row
                // now shown.
                final int pos = (int) holder.linearLayout.getTag();
                // The box and the listener both get the negation of the entry's flag: for a
                // checked entry, the box shows unchecked and the listener gets false.
                holder.checked.setChecked(!items.get(pos).isChecked());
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
