package com.melbeza.pacs.utility;

/**
 * Wheel changed listener interface. <br>
 * The onChanged() method is called whanever current wheel positionis changed:<br>
 * -New Wheel position is set<br>
 * -Wheel view is scrolled<br>
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when current item changed
     * @param wheel the wheel view whose state has changed
     * @param oldValue the old wheel value
     * @param newValue the new wheel value
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
