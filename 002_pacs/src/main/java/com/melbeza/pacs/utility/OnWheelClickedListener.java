package com.melbeza.pacs.utility;

/**
 * Wheel clicked listener interface.
 * The onItemClicked() method is called when wheel item is clicked during scrolling
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when item clicked
     * @param wheel the wheel view 
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
