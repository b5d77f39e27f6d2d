/*
 * A NestedScrollView that decides interception by comparing each move with the point where the
 * gesture went down. While the finger stays within 100 px horizontally, normal scroll interception
 * applies. Once it strays further, the view intercepts only if the finger has also moved more than
 * 200 px vertically.
 */
package com.fenbevik.diary.views.widgets

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class NestedScrollViewCustom : NestedScrollView {
    private var firstP = PointF(0f,0f)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked){
            MotionEvent.ACTION_DOWN ->{
                firstP = PointF(ev.x, ev.y)
                return super.onInterceptTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE ->{
                // Example: down at (50, 300), then a move to (200, 350). The x offset is 150,
                // which is beyond 100, and the y offset is 50, within 200, so the result is false
                // and the child keeps the gesture.
                return if(firstP.x - 100 <=  ev.x && ev.x <= firstP.x + 100){
                    super.onInterceptTouchEvent(ev)
                }else{
                    if(firstP.y - 200 <=  ev.y && ev.y <= firstP.y + 200)
                        false
                    else
                        true
                }

            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP->{
                // Cleared at the end of a gesture so the next ACTION_DOWN sets a fresh origin.
                firstP = PointF(0f,0f)
                return super.onInterceptTouchEvent(ev)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
