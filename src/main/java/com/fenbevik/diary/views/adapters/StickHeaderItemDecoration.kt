package com.fenbevik.diary.views.adapters

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the header of the section at the top of the list drawn over the rows, pinned to the top
 * edge. When the next section's header scrolls up to it, the pinned header is pushed up with it, so
 * the two never overlap. Only drawn: touches still reach the row underneath.
 */
class StickHeaderItemDecoration(private val mListener: StickyHeaderInterface) :
    RecyclerView.ItemDecoration() {

    /**
     * Implemented by the adapter whose list holds header rows between its items.
     */
    interface StickyHeaderInterface {
        /**
         * Position of the header row of the section that holds itemPosition.
         */
        fun getHeaderPositionForItem(itemPosition: Int): Int

        /**
         * Layout resource inflated for the pinned header.
         */
        fun getHeaderLayout(headerPosition: Int): Int

        /**
         * Fills the pinned header view with the data of the header row at headerPosition.
         */
        fun bindHeaderData(header: View?, headerPosition: Int)

        /**
         * A computed header position that fails this check pins nothing.
         */
        fun isHeader(itemPosition: Int): Boolean
    }

    // The pinned header is inflated once per layout and bound again on every draw.
    private var mHeaderView: View? = null
    /**
     * 0 is never a layout id. Together with a null view, it makes the first draw inflate.
     */
    private var mHeaderLayout = 0

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Without an adapter nothing is pinned.
        val itemCount = parent.adapter?.itemCount ?: return
        val topChild = getTopChild(parent) ?: return
        val topChildPosition = parent.getChildAdapterPosition(topChild)
        // During a data change the rows have no adapter position yet; nothing is pinned then.
        if (topChildPosition == RecyclerView.NO_POSITION || topChildPosition >= itemCount) return

        val headerPosition = mListener.getHeaderPositionForItem(topChildPosition)
        // A negative result, or a row that is not a header, pins nothing for this frame.
        if (headerPosition !in 0 until itemCount || !mListener.isHeader(headerPosition)) return

        val currentHeader = getHeaderViewForItem(headerPosition, parent)
        mListener.bindHeaderData(currentHeader, headerPosition)
        fixLayoutSize(parent, currentHeader)

        // The row under the bottom edge of the pinned header decides whether it is pushed up.
        val contactPoint = parent.paddingTop + currentHeader.height
        val childInContact = getChildInContact(parent, contactPoint)
        val contactPosition = childInContact?.let { parent.getChildAdapterPosition(it) }
            ?: RecyclerView.NO_POSITION
        // The section's own header at the contact point does not push. Only the next section's
        // header does.
        if (childInContact != null && contactPosition != RecyclerView.NO_POSITION
            && contactPosition < itemCount && contactPosition != headerPosition
            && mListener.isHeader(contactPosition)
        ) {
            // With a 48 px header and the next header's top at 30, the pinned one is drawn at -18,
            // its bottom meeting the next header.
            drawHeader(c, parent, currentHeader, childInContact.top - currentHeader.height)
        } else {
            drawHeader(c, parent, currentHeader, parent.paddingTop)
        }
    }

    /**
     * First row still visible below the top padding; rows scrolled fully out may still be
     * attached, so child 0 is not always the one at the top.
     */
    private fun getTopChild(parent: RecyclerView): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // A row whose bottom is exactly at the padding edge is fully hidden and skipped.
            if (child.bottom > parent.paddingTop) {
                return child
            }
        }
        return null
    }

    private fun getHeaderViewForItem(headerPosition: Int, parent: RecyclerView): View {
        val layoutResId = mListener.getHeaderLayout(headerPosition)
        val cached = mHeaderView
        // The cached view is reused only for the same layout. Another layout inflates a new view
        // and drops the old one.
        if (cached != null && mHeaderLayout == layoutResId) return cached
        // Inflated against the list for its layout params, but never attached to it.
        val header = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        mHeaderView = header
        mHeaderLayout = layoutResId
        return header
    }

    /**
     * The header is not attached to the list, so it is measured and laid out by hand: full width
     * inside the list padding, height as its layout params ask.
     */
    private fun fixLayoutSize(parent: ViewGroup, view: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        // UNSPECIFIED lets a wrap_content header take its natural height whatever the list height.
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val layoutParams = view.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            layoutParams.height
        )
        view.measure(childWidthSpec, childHeightSpec)
        // Laid out at the origin. The position on screen comes only from the canvas translate in
        // drawHeader.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    private fun drawHeader(c: Canvas, parent: RecyclerView, header: View, top: Int) {
        // save and restore keep the clip and translate from reaching later drawing on this canvas.
        c.save()
        // With clipToPadding a pushed-up header must not show over the top padding.
        if (parent.clipToPadding) {
            c.clipRect(
                parent.paddingLeft,
                parent.paddingTop,
                parent.width - parent.paddingRight,
                parent.height - parent.paddingBottom
            )
        }
        c.translate(parent.paddingLeft.toFloat(), top.toFloat())
        header.draw(c)
        c.restore()
    }

    private fun getChildInContact(parent: RecyclerView, contactPoint: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // A row counts as in contact when top <= contactPoint < bottom, so a row ending
            // exactly at the point is skipped.
            if (child.bottom > contactPoint && child.top <= contactPoint) {
                return child
            }
        }
        return null
    }
}
