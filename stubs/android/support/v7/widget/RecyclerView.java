/*
 * Stand-in for the support library's RecyclerView (recyclerview-v7), which no registry here
 * serves. It shows one row per item in a vertical list that scrolls when it is longer than the
 * screen; rows are bound again on notifyDataSetChanged. No recycling, no animation.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RecyclerView extends ScrollView {

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<ViewHolder>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Ignored in this stub, which always stacks rows vertically, whereas the support library lays
     * items out through the given manager.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
    }

    public void setItemAnimator(ItemAnimator itemAnimator) {
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        rows.removeAllViews();
        holders.clear();
        bindRows();
    }

    @SuppressWarnings("unchecked")
    private void bindRows() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            rows.removeView(holders.remove(holders.size() - 1).itemView);
        }
        while (holders.size() < count) {
            // Each item gets its own view at once and viewType is always 0, whereas the support
            // library recycles views and passes getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
            holders.add(holder);
            rows.addView(holder.itemView);
        }
        for (int position = 0; position < count; position++) {
            adapter.onBindViewHolder(holders.get(position), position);
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.bindRows();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }
}
