// Stand-in for AigeStudio's WheelPicker (com.aigestudio.wheelpicker), which no package registry
// this project can use serves. A smaller re-implementation of the part the app uses: a vertical
// wheel that draws its items as text (the selected one centred, in its own colour, with its
// neighbours above and below), scrolls by drag and fling, snaps to an item, and reports the
// item to the OnItemSelectedListener when a scroll the user started comes to rest. As in the
// original, setting the position from code does not call the listener. Unlike the original,
// getCurrentItemPosition() returns the new position right away, also while an animated
// setSelectedItemPosition is still scrolling to it. XML attributes are not read.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * The wheel always shows seven rows here, while the library's picker lets setVisibleItemCount
     * or XML change that count.
     */
    private static final int VISIBLE_ITEM_COUNT = 7;
    private static final int SNAP_DURATION_MS = 250;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int itemHeight;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private List<? extends Object> data = new ArrayList<>();
    private int currentItemPosition;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF000000;
    private OnItemSelectedListener onItemSelectedListener;

    /** Scroll distance in pixels: item p is centred when offset == p * itemHeight. */
    private int offset;
    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean touchTriggered;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                offset = scroller.getCurrY();
                invalidate();
                postOnAnimation(this);
                return;
            }
            if (offset != positionFor(offset) * itemHeight) {
                snap();
                return;
            }
            currentItemPosition = positionFor(offset);
            if (touchTriggered) {
                touchTriggered = false;
                if (onItemSelectedListener != null && !data.isEmpty()) {
                    onItemSelectedListener.onItemSelected(WheelPicker.this, data.get(currentItemPosition), currentItemPosition);
                }
            }
        }
    };

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paint.setTextAlign(Paint.Align.CENTER);
        // Text is always 18sp and centred, and the row height follows from that size; the
        // library's picker offers setters for both.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        int itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
        itemHeight = Math.max(1, metrics.bottom - metrics.top + itemSpace);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    // List<? extends Object> rather than the original's raw List: Kotlin reads it as
    // List<out Any!>, so `data = list?.toMutableList() ?: mutableListOf()` and
    // `data = ints.map { it.toString() }` both compile, with Kotlin 2 and with 1.9 alike.
    public List<? extends Object> getData() {
        return data;
    }

    public void setData(List<? extends Object> data) {
        if (data == null) {
            throw new NullPointerException("WheelPicker's data can not be null!");
        }
        this.data = data;
        scroller.forceFinished(true);
        touchTriggered = false;
        currentItemPosition = clampPosition(currentItemPosition);
        offset = currentItemPosition * itemHeight;
        requestLayout();
        invalidate();
    }

    public int getCurrentItemPosition() {
        return currentItemPosition;
    }

    public void setSelectedItemPosition(int position) {
        setSelectedItemPosition(position, true);
    }

    public void setSelectedItemPosition(int position, boolean animated) {
        position = clampPosition(position);
        scroller.forceFinished(true);
        touchTriggered = false;
        currentItemPosition = position;
        int target = position * itemHeight;
        if (animated && isAttachedToWindow() && target != offset) {
            scroller.startScroll(0, offset, 0, target - offset, SNAP_DURATION_MS);
            runScrollSteps();
        } else {
            offset = target;
            invalidate();
        }
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        invalidate();
    }

    public int getSelectedItemTextColor() {
        return selectedItemTextColor;
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    private int clampPosition(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private int positionFor(int scrollOffset) {
        return clampPosition(Math.round(scrollOffset / (float) itemHeight));
    }

    private int maxOffset() {
        return Math.max(0, data.size() - 1) * itemHeight;
    }

    private void runScrollSteps() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /** Scrolls to the nearest item; scrollStep then reports it. */
    private void snap() {
        int target = positionFor(offset) * itemHeight;
        scroller.startScroll(0, offset, 0, target - offset, SNAP_DURATION_MS);
        runScrollSteps();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        for (Object item : data) {
            maxTextWidth = Math.max(maxTextWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) Math.ceil(maxTextWidth) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) {
            return;
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        float centerX = (left + right) / 2f;
        float centerY = (top + bottom) / 2f;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;
        int halfRows = (bottom - top) / 2 / itemHeight + 1;
        int centred = positionFor(offset);
        int first = Math.max(0, centred - halfRows);
        int last = Math.min(data.size() - 1, centred + halfRows);
        for (int i = first; i <= last; i++) {
            float itemCenterY = centerY + i * itemHeight - offset;
            paint.setColor(i == centred ? selectedItemTextColor : itemTextColor);
            canvas.drawText(String.valueOf(data.get(i)), centerX, itemCenterY + baselineShift, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                downY = event.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    offset = Math.max(0, Math.min(maxOffset(), offset + Math.round(lastY - event.getY())));
                    lastY = event.getY();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchTriggered = true;
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (event.getActionMasked() == MotionEvent.ACTION_UP && !dragging) {
                    performClick();
                }
                if (dragging && event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(velocity) > minFlingVelocity) {
                    scroller.fling(0, offset, 0, -velocity, 0, 0, 0, maxOffset());
                    scroller.setFinalY(positionFor(scroller.getFinalY()) * itemHeight);
                    runScrollSteps();
                } else {
                    snap();
                }
                dragging = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
