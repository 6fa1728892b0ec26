package com.zenrirex.widget;

/**
 * Implemented by something that can refresh its content.
 */
public interface Refreshable {
    /**
     * Called when the view is refreshing.
     */
    public void refresh();
}
