package ru.cyvatix.template.ui.view.filters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import ru.cyvatix.template.R;
import ru.cyvatix.template.ui.fragment.FilterActivity;

/**
 * Shows how many tickets pass the filters out of how many the search found, with a button that
 * clears every filter.
 */
public class ClearFiltersView extends LinearLayout {

    public ClearFiltersView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The button can be found only once the children are inflated; the cast needs the view to
        // be inflated in a FilterActivity.
        findViewById(R.id.clear_filters).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FilterActivity) getContext()).clearFilters();
            }
        });
    }

    /**
     * Passed goes before total: showCount(3, 5) reads "3 of 5 tickets".
     */
    public void showCount(int passed, int total) {
        ((TextView) findViewById(R.id.tickets_count)).setText(
                getResources().getString(R.string.tickets_count, passed, total));
    }
}
