/*
 * A ViewPager whose page swiping can be turned off at runtime; while disabled, it never intercepts
 * touch events, so children receive them.
 */
package com.fenbevik.diary.views.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ViewPagerCustom : ViewPager {
    private  var mIsCanSwipe: Boolean = true

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Only interception is gated; onTouchEvent is not overridden.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (mIsCanSwipe) {
            super.onInterceptTouchEvent(ev)
        } else {
            false
        }
    }

    fun swipeEnable(isEnable: Boolean) {
        mIsCanSwipe = isEnable
    }
}
