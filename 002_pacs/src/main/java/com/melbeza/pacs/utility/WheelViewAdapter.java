package com.melbeza.pacs.utility;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * View-based wheel data source. getEmptyItem supplies a view for positions with no item, and
 * observers registered here are the ones to notify when the item data changes.
 */
public interface WheelViewAdapter {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    public int getItemsCount();

    /**
     * Get a View that displays an item for view at specified position.
     * @param index the index to get item view
     * @param convertView the old view to reuse if possible
     * @param parent the parent that item view will be attached
     * @return item view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * Get a View that displays the given empty item.
     * @param convertView the old view to reuse if possible
     * @param parent the parent that item view will be attached
     * @return item view
     */
    public View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * @param observer the observer to be registered
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this adapter.
     * @param observer the observer to be unregistered
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
