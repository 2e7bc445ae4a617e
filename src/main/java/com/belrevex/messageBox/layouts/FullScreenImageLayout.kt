/*
 * Builds the full-screen image screen in code as a FrameLayout. createView makes the pager, the
 * dot indicator and the toolbar and keeps them in the public fields for the activity to wire up. A
 * FrameLayout draws later children on top, so the order of addView puts the toolbar and dots above
 * the pager.
 */
package com.belrevex.messageBox.layouts

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.belrevex.messageBox.FullScreenImageActivity
import org.jetbrains.anko.AnkoComponent
import org.jetbrains.anko.AnkoContext

/**
 * The image pager on a black screen, the toolbar over its top and the page dots over its bottom.
 */
class FullScreenImageLayout : AnkoComponent<FullScreenImageActivity> {
    /**
     * Set only in createView; reading any of these fields before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewPager: ViewPager
    lateinit var pageIndicator: PageIndicatorView
    lateinit var toolbar: Toolbar

    override fun createView(ui: AnkoContext<FullScreenImageActivity>): View {
        viewPager = ViewPager(ui.ctx)
        pageIndicator = PageIndicatorView(ui.ctx)
        toolbar = Toolbar(ui.ctx)
        // 16 dp in pixels, used as the gap between the dots and the bottom edge; at density 2.0
        // this gives 32 px.
        val dotsMargin = (16 * ui.ctx.resources.displayMetrics.density).toInt()
        return FrameLayout(ui.ctx).apply {
            setBackgroundColor(Color.BLACK)
            // Added first so it fills the screen beneath the other two children.
            addView(viewPager, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
            addView(toolbar, FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT, Gravity.TOP))
            addView(pageIndicator, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = dotsMargin })
        }
    }
}
