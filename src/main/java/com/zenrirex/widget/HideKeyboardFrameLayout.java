package com.zenrirex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame whose focused view HideKeyboardRunnable reads, and which takes the focus when none of
 * its views holds it.
 */
public class HideKeyboardFrameLayout extends FrameLayout {

    public HideKeyboardFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
    }
}
