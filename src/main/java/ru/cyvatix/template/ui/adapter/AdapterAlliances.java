/*
 * Shows alliance filter entries in a RecyclerView, with a name and a check box per row. Each row
 * is inflated from the shared alliance_item layout, and its holder finds the views once. Each bind
 * writes the entry's name and checked flag into the row and sets a click handler. On a click, the
 * handler flips the box and gives the row index and the new state to the AirlineListener; the
 * entry itself is not changed here.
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

import ru.cyvatix.expandedlistview.view.BaseCheckedText;
import ru.cyvatix.template.R;
import ru.cyvatix.template.ui.listener.AirlineListener;

public class AdapterAlliances extends RecyclerView.Adapter<AdapterAlliances.AlliancesViewHolder> {

    /**
     * The list is read directly on every bind and count, so it must not be shorter than any
     * position the RecyclerView asks for.
     */
    List<BaseCheckedText> items;
    AirlineListener airlineListener;
    private final Context context;

    public AdapterAlliances(Context context, List<BaseCheckedText> items, AirlineListener airlineListener) {
        this.context = context;
        this.items = items;
        this.airlineListener = airlineListener;
    }

    @Override
    public AlliancesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alliance_item, parent, false);

        return new AlliancesViewHolder(itemView);
    }

    public class AlliancesViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        CheckBox checked;
        LinearLayout linearLayout;

        public AlliancesViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.name_airline);

            checked = (CheckBox) view.findViewById(R.id.airline_item_selected);
            linearLayout = (LinearLayout) view.findViewById(R.id.main_linear);
        }
    }

    @Override
    public void onBindViewHolder(final AlliancesViewHolder holder, final int position) {
        holder.title.setText(items.get(position).getName());
        // Binding resets the box from the model, so a reused row never keeps the check state of
        // the row it showed before.
        holder.checked.setChecked(items.get(position).isChecked());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row index comes from the tag written at the end of the latest bind, which
                // keeps it right after the holder is recycled.
                final int pos = (int) holder.linearLayout.getTag();
                holder.checked.setChecked(!items.get(pos).isChecked());
                // Passes the negated stored flag, matching what was just shown on the box.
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
