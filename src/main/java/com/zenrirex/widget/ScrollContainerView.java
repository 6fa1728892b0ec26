/*
 * Adds no behavior of its own to StickyListHeadersListView; each constructor passes its arguments
 * straight to the matching superclass constructor, so the view can be built in code or inflated
 * from XML.
 */
package com.zenrirex.widget;

import android.content.Context;
import android.util.AttributeSet;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * A list view with sticky section headers.
 */
public class ScrollContainerView extends StickyListHeadersListView {

    public ScrollContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollContainerView(Context context) {
        super(context);
    }

    public ScrollContainerView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }
}
