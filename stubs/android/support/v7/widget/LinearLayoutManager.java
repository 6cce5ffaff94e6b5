/*
 * Stand-in for the support library's LinearLayoutManager (recyclerview-v7), which no registry
 * here serves. The RecyclerView stand-in always lays its rows out in a vertical list.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public LinearLayoutManager(Context context) {
    }
}
