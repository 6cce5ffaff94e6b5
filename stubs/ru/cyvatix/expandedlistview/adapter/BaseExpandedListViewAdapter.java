/*
 * Stand-in for the list-view library's adapter, which no registry here serves. The pages only
 * declare fields of its callback type.
 */
package ru.cyvatix.expandedlistview.adapter;

public abstract class BaseExpandedListViewAdapter {

    public interface AdapterCallback {
    }
}
