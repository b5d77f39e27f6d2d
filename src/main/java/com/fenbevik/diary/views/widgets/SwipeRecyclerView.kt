/*
 * A RecyclerView that reports taps, double taps, long presses and horizontal flings on its items
 * through GestureListener, using child layout positions. onTouchEvent records the item and time of
 * each ACTION_DOWN and compares later events against them to detect clicks and double clicks.
 * Every event is also fed to a GestureDetector, which recognizes flings and long presses.
 */
package com.fenbevik.diary.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SwipeRecyclerView : RecyclerView {
    companion object {
        const val DISTANCE_ENABLE_SWIPE = 200
        const val TIME_ENABLE_SINGLE_CLICK = 100
        const val TIME_ENABLE_DOUBLE_CLICK = 200
    }

    interface GestureListener {
        fun onItemDoubleClick(position: Int)
        fun onItemOnClick(position: Int)
        fun onItemLongClick(position: Int)
        fun onSwipeRight()
        fun onSwipeLeft()
    }

    private var listener: GestureListener? = null
    private var gestureDetector : GestureDetector? = null
    private var positionItemDown: Int? = null
    private var firstTimeItemDown: Long = 0
    private var lastTimeDoubleClick: Long = 0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

            override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // A fling counts only when the horizontal travel between its start and end exceeds
                // 200 px.
                if (Math.abs(e1.x - e2.x) > DISTANCE_ENABLE_SWIPE) {
                    // When the finger moves leftward, the start x is greater than the end x, and
                    // this reports onSwipeRight.
                    if (e1.x > e2.x) {
                        listener?.onSwipeRight()
                    } else {
                        listener?.onSwipeLeft()
                    }
                }
                return false
            }

            override fun onLongPress(e: MotionEvent) {
                super.onLongPress(e)
                getChildPosition(e)?.let { childPosition ->
                    listener?.onItemLongClick(childPosition)
                }
            }
        })

        (parent as? ViewGroup?)?.setOnTouchListener { _, _ ->
            true
        }
    }

    fun getChildPosition(e: MotionEvent?): Int? {
        // Null when the event is null or no child view lies under the touch point.
        return e?.let {
            findChildViewUnder(it.x, it.y)?.let { childView ->
                getChildLayoutPosition(childView)
            }
        }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                // A second down on the same item within 200 ms of the previous down is a double
                // click. Example: down on item 3 at t=0, down on item 3 at t=150 gives a double
                // click. lastTimeDoubleClick also limits reports to one per 200 ms.
                if (positionItemDown == getChildPosition(e) &&
                    (System.currentTimeMillis() - firstTimeItemDown) < TIME_ENABLE_DOUBLE_CLICK) {
                    positionItemDown?.let { positionItem ->
                        if (System.currentTimeMillis() - lastTimeDoubleClick >= TIME_ENABLE_DOUBLE_CLICK) {
                            listener?.onItemDoubleClick(positionItem)
                            lastTimeDoubleClick = System.currentTimeMillis()
                        }
                    }
                    positionItemDown = null
                    firstTimeItemDown = 0
                }

                // Each down is recorded as the start of a new click, including the down that just
                // completed a double click.
                positionItemDown = getChildPosition(e)
                firstTimeItemDown = System.currentTimeMillis()
            }

            MotionEvent.ACTION_UP -> {
                // A single click needs the up on the same item within 100 ms of the down. When
                // both positions are null they compare equal, but the let below then reports
                // nothing.
                if (positionItemDown == getChildPosition(e) &&
                    (System.currentTimeMillis() - firstTimeItemDown) < TIME_ENABLE_SINGLE_CLICK) {
                    positionItemDown?.let { positionItem ->
                        listener?.onItemOnClick(positionItem)
                    }
                }
            }
        }

        // If the detector throws, the event is reported as not consumed; otherwise every event is
        // reported as consumed.
        try {
            gestureDetector?.onTouchEvent(e)
        } catch (ex: Exception) {
            return false
        }
        return true
    }

    fun setGestureListener(listener: GestureListener) {
        this.listener = listener
    }
}
