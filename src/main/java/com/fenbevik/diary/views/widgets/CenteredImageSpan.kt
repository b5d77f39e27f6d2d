package com.fenbevik.diary.views.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * Image span whose drawable is centered vertically on the text of its line, on every API level
 * (ImageSpan.ALIGN_CENTER itself exists only from API 29). The line is made tall enough for the
 * whole drawable. The drawable is used as given, bounds included, so getDrawable returns the same
 * instance and its bounds.left keeps a horizontally centered image in place.
 */
class CenteredImageSpan(
    @Suppress("UNUSED_PARAMETER") context: Context,
    drawable: Drawable,
    verticalAlignment: Int
) : ImageSpan(drawable, verticalAlignment) {

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val rect = drawable.bounds
        if (fm != null) {
            // Line metrics centered on the middle of the text, as high as the drawable.
            val fmPaint = paint.fontMetricsInt
            // For example, ascent -30 and descent 10 give fontHeight 40 and centerY -10.
            val fontHeight = fmPaint.descent - fmPaint.ascent
            val centerY = fmPaint.ascent + fontHeight / 2
            val drawableHeight = rect.height()
            // With the example above and a drawable 24 high, ascent becomes -22 and descent 2. For
            // a height of 25, descent becomes 3, so an odd height is not cut short by the halving.
            fm.ascent = centerY - drawableHeight / 2
            fm.top = fm.ascent
            fm.descent = centerY + drawableHeight - drawableHeight / 2
            fm.bottom = fm.descent
        }
        // The width is bounds.right, so a positive bounds.left leaves that much space before the
        // image.
        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val b = drawable
        val rect = b.bounds
        // The translate is undone by restore, so text drawn after the span is not shifted.
        canvas.save()
        // y is the baseline: the text center sits between its ascent and descent below it.
        val fmPaint = paint.fontMetricsInt
        // For example, baseline 100, ascent -30 and descent 10 give centerY 90.
        val centerY = y + (fmPaint.ascent + fmPaint.descent) / 2
        // Subtracting rect.top keeps bounds with a non-zero top centered too. A drawable 24 high
        // with top 0 is moved to 78.
        val transY = centerY - rect.height() / 2 - rect.top
        canvas.translate(x, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }
}
