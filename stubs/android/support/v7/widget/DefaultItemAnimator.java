/*
 * Stand-in for the support library's DefaultItemAnimator (recyclerview-v7), which no registry
 * here serves. The RecyclerView stand-in does not animate.
 */
package android.support.v7.widget;

/**
 * Empty, unlike the library's class, which animates item changes.
 */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
