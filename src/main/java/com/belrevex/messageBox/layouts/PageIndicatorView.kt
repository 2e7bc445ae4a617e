/*
 * Draws one dot per page of the attached ViewPager and sizes itself from the adapter's page count.
 * With no pager or no adapter the count is 0, so the view measures zero wide and draws nothing.
 * Selecting a page triggers a redraw.
 */
package com.belrevex.messageBox.layouts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * One dot per page of a ViewPager, the current page's dot in white.
 */
class PageIndicatorView(context: Context) : View(context) {
    /**
     * Dot radius: 4 dp in pixels, which is 8 px at density 2.0.
     */
    private val radius = 4 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var viewPager: ViewPager? = null

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = invalidate()
        })
        // The width depends on the page count, so attaching a pager must trigger a new measure.
        requestLayout()
    }

    private fun pageCount() = viewPager?.adapter?.count ?: 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each dot takes a 4-radius cell. With 3 pages at radius 8 the view is 96 by 32 px.
        setMeasuredDimension((pageCount() * 4 * radius).toInt(), (4 * radius).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val current = viewPager?.currentItem ?: 0
        for (page in 0 until pageCount()) {
            paint.color = if (page == current) Color.WHITE else Color.GRAY
            // Dot i is centred at (4i+2) radii, leaving one radius of space on each side. With
            // radius 8, page 1 sits at x 48, y 16.
            canvas.drawCircle((4 * page + 2) * radius, 2 * radius, radius, paint)
        }
    }
}
