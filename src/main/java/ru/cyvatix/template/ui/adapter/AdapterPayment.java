/*
 * Shows payment filter entries in a RecyclerView, each row with a name and a check box. Rows use
 * the alliance_item layout, and each holder finds its views once when created. Each bind copies
 * the entry's name and checked flag into the row and installs a click handler. On a click, the
 * handler flips the box and tells the AirlineListener the row index and the opposite of the
 * entry's stored flag; the list entries are not written here.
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

public class AdapterPayment extends RecyclerView.Adapter<AdapterPayment.PaymentViewHolder> {

    List<BaseCheckedText> items;
    AirlineListener airlineListener;
    private final Context context;

    public AdapterPayment(Context context, List<BaseCheckedText> items, AirlineListener airlineListener) {
        this.context = context;
        this.items = items;
        this.airlineListener = airlineListener;
    }

    @Override
    public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.alliance_item, parent, false);

        return new PaymentViewHolder(itemView);
    }

    /**
     * Caches the title, check box and container of one inflated row for reuse across binds.
     */
    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        CheckBox checked;
        LinearLayout linearLayout;

        public PaymentViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.name_airline);
            checked = (CheckBox) view.findViewById(R.id.airline_item_selected);
            linearLayout = (LinearLayout) view.findViewById(R.id.main_linear);
        }
    }

    @Override
    public void onBindViewHolder(final PaymentViewHolder holder, final int position) {
        holder.title.setText(items.get(position).getName());
        // The box is set from the model on every bind, which clears any state left from a row the
        // holder showed earlier.
        holder.checked.setChecked(items.get(position).isChecked());
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the tag, not the captured position, because the tag is rewritten on each
                // bind of this reused holder.
                final int pos = (int) holder.linearLayout.getTag();
                holder.checked.setChecked(!items.get(pos).isChecked());
                // For an unchecked entry, the box turns on and the listener receives true.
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
