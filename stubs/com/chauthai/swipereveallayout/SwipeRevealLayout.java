// Stand-in for SwipeRevealLayout (com.chauthai.swipereveallayout, by Chau Thai), which no package
// registry this project can use serves. A smaller re-implementation of the part the app uses:
// two children, the first the secondary layer behind, the second the main layer on top;
// dragging the main layer to the left reveals the secondary one at the right edge (the
// original's dragEdge="right"). XML attributes (app:dragEdge, app:mode, ...) are not read.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Unlike the library's layout, this one has no setSwipeListener, isClosed or setDragEdge.
 */
public class SwipeRevealLayout extends FrameLayout {

    /** Told when the layout comes to rest open or closed; used by ViewBinderHelper. */
    interface OpenStateListener {
        void onOpenStateChanged(boolean opened);
    }

    private final ViewDragHelper dragHelper;
    private final int minFlingVelocity;
    private View mainView;
    private View secondaryView;
    private boolean opened;
    private boolean lockDrag;
    /** Left of the main view when closed, as FrameLayout places it. */
    private int closedLeft;
    /** How far the main view is dragged left of closedLeft (0 closed, -range fully open). */
    private int mainOffset;
    private OpenStateListener openStateListener;

    /** Moves the main view one animation frame closer to where ViewDragHelper settles it. */
    private final Runnable settleStep = new Runnable() {
        @Override
        public void run() {
            if (dragHelper.continueSettling(false)) {
                ViewCompat.postOnAnimation(SwipeRevealLayout.this, this);
            }
        }
    };

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    void setOpenStateListener(OpenStateListener listener) {
        openStateListener = listener;
    }

    private int range() {
        return secondaryView == null ? 0 : secondaryView.getWidth();
    }

    private void moveTo(boolean open, boolean animation) {
        if (mainView != null && animation && ViewCompat.isLaidOut(this)) {
            // isOpened() changes when the layout comes to rest (onViewDragStateChanged).
            int target = closedLeft - (open ? range() : 0);
            if (dragHelper.smoothSlideViewTo(mainView, target, mainView.getTop())) {
                ViewCompat.postOnAnimation(this, settleStep);
            } else {
                settledAt(open);
            }
        } else {
            removeCallbacks(settleStep);
            dragHelper.abort();
            settledAt(open);
            requestLayout();
        }
    }

    private void settledAt(boolean open) {
        int offset = open ? -range() : 0;
        if (mainView != null) {
            mainView.offsetLeftAndRight(offset - mainOffset);
        }
        mainOffset = offset;
        boolean changed = opened != open;
        opened = open;
        if (openStateListener != null && changed) {
            openStateListener.onOpenStateChanged(open);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            mainView = null;
            secondaryView = null;
            return;
        }
        secondaryView = getChildAt(0);
        mainView = getChildAt(1);
        closedLeft = mainView.getLeft();
        // The secondary layer sits behind the main one, against its right edge.
        secondaryView.offsetLeftAndRight(mainView.getRight() - secondaryView.getRight());
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            mainOffset = opened ? -range() : 0;
        }
        mainView.offsetLeftAndRight(mainOffset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || mainView == null) {
            return super.onInterceptTouchEvent(ev);
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (lockDrag || mainView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    private final class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return !lockDrag && child == mainView;
        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return range();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(closedLeft - range(), Math.min(left, closedLeft));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mainOffset = left - closedLeft;
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open;
            if (xvel < -minFlingVelocity) {
                open = true;
            } else if (xvel > minFlingVelocity) {
                open = false;
            } else {
                open = mainOffset < -range() / 2;
            }
            int target = closedLeft - (open ? range() : 0);
            if (dragHelper.settleCapturedViewAt(target, releasedChild.getTop())) {
                ViewCompat.postOnAnimation(SwipeRevealLayout.this, settleStep);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_IDLE && mainView != null) {
                settledAt(mainOffset <= -range() && range() > 0);
            }
        }
    }
}
