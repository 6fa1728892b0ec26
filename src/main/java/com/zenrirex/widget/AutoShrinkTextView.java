/*
 * Measures as a normal TextView first, then, when the width is bounded, tries smaller text sizes
 * one pixel at a time, starting from the first size, until the text fits on one line inside the
 * compound padding. If the size changes, it measures again at the new size.
 */
package com.zenrirex.widget;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size, from the size it was given, until the text fits on one
 * line of the width it is offered.
 */
public class AutoShrinkTextView extends TextView {
    private final float maxTextSize;

    public AutoShrinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // An UNSPECIFIED width sets no limit, so the text keeps its current size.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
        String text = getText().toString();
        // A copy of the paint, so trial sizes never touch the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        // Each pass starts again from the first size, so the text grows back when it gets shorter;
        // the loop stops at 1 even if the text still overflows.
        float size = maxTextSize;
        paint.setTextSize(size);
        while (size > 1 && paint.measureText(text) > width) {
            size--;
            paint.setTextSize(size);
        }
        // setTextSize runs only on a real change, because it asks for a new layout; the second
        // measure uses the new size.
        if (size != getTextSize()) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
