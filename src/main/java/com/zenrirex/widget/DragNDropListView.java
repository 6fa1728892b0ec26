/*
 * Lets a row be picked up by its handle, shown as a bitmap snapshot that follows the finger, and
 * moved over other rows. A down touch on a handle is intercepted and starts the drag. Later events
 * go to onTouchEvent, which reports each change of position and checks the edges for auto-scroll.
 * Up or cancel drops the row. Each start, move and drop is reported to the adapter first and then
 * to the listener. The scrollingUp and scrollingDown flags keep this view from posting a second
 * copy of a scroll runnable that is already posted.
 */
package com.zenrirex.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

/**
 * ListView whose rows are dragged by their handle (the view whose id the adapter's
 * getHandleId returns). The adapter and the listener hear when a drag starts, each time the
 * row passes another row (from the previous position to the new one), and the drop; the list
 * scrolls by itself while the row is held near its top or bottom edge.
 */
public class DragNDropListView extends ListView {
    final Handler handler = new Handler();
    private final Runnable scrollUp = new AutoScrollUpRunnable(this);
    private final Runnable scrollDown = new AutoScrollDownRunnable(this);
    private DragNDropListAdapter dragAdapter;
    private DragNDropListener dragListener;
    private boolean dragging;
    private boolean scrollingUp;
    private boolean scrollingDown;
    private View dragItem;
    private Bitmap dragImage;
    /**
     * List position the dragged row is currently over, headers counted; it is the "from" of the
     * next move report.
     */
    private int dragPosition;
    /**
     * Gap between the row's top and the finger at the start, kept while drawing: a touch at y 130
     * on a row whose top is 100 draws the image at touchY minus 30.
     */
    private int touchOffset;
    private int touchY;
    /**
     * Id of the row at the start position, passed unchanged in every callback while the position
     * changes.
     */
    private long dragId;

    public DragNDropListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragNDropAdapter(DragNDropListAdapter adapter) {
        dragAdapter = adapter;
        setAdapter(adapter);
    }

    public void setOnItemDragNDropListener(DragNDropListener listener) {
        dragListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on a handle hit sends the rest of the gesture to onTouchEvent instead of
        // the rows; while dragging, every later event is intercepted too.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && startDrag((int) ev.getX(), (int) ev.getY())) {
            return true;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With no drag, the list scrolls and clicks as usual.
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        touchY = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int position = positionAt(touchY);
                // From is the last reported position, not the start: a slow drag from 3 to 5
                // reports 3 to 4, then 4 to 5, while one move event that jumps two rows reports 3
                // to 5.
                if (position != dragPosition) {
                    dragAdapter.onDragMoved(this, dragItem, dragPosition, position, dragId);
                    if (dragListener != null) {
                        dragListener.onDragMoved(this, dragItem, dragPosition, position, dragId);
                    }
                    dragPosition = position;
                    // Rebuilds the row views so data the adapter rearranged in onDragMoved shows.
                    invalidateViews();
                }
                // Runs on every move, even one that stays on the same row, so the edge checks and
                // the redraw at the new touchY always happen.
                autoScroll();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The drop target is the row under the up or cancel point; from is the last
                // reported position.
                stopDrag(positionAt(touchY));
                break;
        }
        return true;
    }

    /**
     * Starts a drag when (x, y) lies on the handle of a row.
     */
    private boolean startDrag(int x, int y) {
        int position = pointToPosition(x, y);
        // Only the adapter's own rows can start a drag: with one header and five items, positions
        // 1 to 5.
        if (dragAdapter == null || position == INVALID_POSITION || position < getHeaderViewsCount()
                || position >= getHeaderViewsCount() + dragAdapter.getCount()) {
            return false;
        }
        // Children are indexed from the first visible position, not from 0 of the list.
        View item = getChildAt(position - getFirstVisiblePosition());
        View handle = item.findViewById(dragAdapter.getHandleId());
        // A row without a visible handle cannot be dragged from anywhere on it.
        if (handle == null || handle.getVisibility() != VISIBLE) {
            return false;
        }
        Rect hit = new Rect();
        handle.getDrawingRect(hit);
        // Moves the handle's rectangle into the list's coordinates so it can be tested against the
        // touch point.
        offsetDescendantRectToMyCoords(handle, hit);
        if (!hit.contains(x, y)) {
            return false;
        }

        dragging = true;
        dragItem = item;
        dragPosition = position;
        dragId = getItemIdAtPosition(position);
        touchY = y;
        touchOffset = y - item.getTop();
        // createBitmap rejects a zero width or height, as a row that has not been laid out would
        // give, hence the minimum of 1.
        dragImage = Bitmap.createBitmap(Math.max(1, item.getWidth()), Math.max(1, item.getHeight()),
                Bitmap.Config.ARGB_8888);
        // The snapshot is taken before the callbacks, so it shows the row as it was before
        // onDragStarted changes it.
        item.draw(new Canvas(dragImage));

        dragAdapter.onDragStarted(this, item, position, dragId);
        if (dragListener != null) {
            dragListener.onDragStarted(this, item, position, dragId);
        }
        invalidateViews();
        return true;
    }

    private void stopDrag(int position) {
        // Pending scroll runnables are removed before the drop is reported.
        stopAutoScroll();
        dragging = false;
        dragImage = null;
        dragAdapter.onDragDropped(this, dragItem, dragPosition, position, dragId);
        if (dragListener != null) {
            dragListener.onDragDropped(this, dragItem, dragPosition, position, dragId);
        }
        // Cleared only after the callbacks, which still receive the row.
        dragItem = null;
        invalidateViews();
    }

    /**
     * The item position under y, kept to the adapter's rows; the current position where no row
     * lies.
     */
    private int positionAt(int y) {
        // Probing the middle of the width makes the position depend only on y.
        int position = pointToPosition(getWidth() / 2, y);
        if (position == INVALID_POSITION) {
            // A gap, such as a divider or the space below the last row, keeps the current
            // position.
            return dragPosition;
        }
        // Clamps header and footer positions to the first and last item row: with one header and
        // five items, 0 gives 1 and 7 gives 5.
        return Math.max(getHeaderViewsCount(),
                Math.min(position, getHeaderViewsCount() + dragAdapter.getCount() - 1));
    }

    private void autoScroll() {
        // The edge zones are as tall as the dragged row: with a 60 px row in an 800 px list, y
        // below 60 scrolls up and y above 740 scrolls down.
        int edge = dragImage.getHeight();
        if (touchY < edge) {
            // A runnable is posted only when the finger enters a zone; the other direction is
            // cancelled first.
            if (!scrollingUp) {
                stopAutoScroll();
                scrollingUp = true;
                handler.post(scrollUp);
            }
        } else if (touchY > getHeight() - edge) {
            if (!scrollingDown) {
                stopAutoScroll();
                scrollingDown = true;
                handler.post(scrollDown);
            }
        } else {
            stopAutoScroll();
        }
    }

    private void stopAutoScroll() {
        handler.removeCallbacks(scrollUp);
        handler.removeCallbacks(scrollDown);
        scrollingUp = false;
        scrollingDown = false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the children so the snapshot lies on top, aligned with the list's left
        // padding.
        super.dispatchDraw(canvas);
        if (dragging && dragImage != null) {
            canvas.drawBitmap(dragImage, getListPaddingLeft(), touchY - touchOffset, null);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes pending scroll runnables so none runs for a view that has left its window.
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
