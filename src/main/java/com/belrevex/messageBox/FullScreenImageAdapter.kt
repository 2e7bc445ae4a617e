/*
 * Backs a ViewPager with one full-screen ImageView per URL. instantiateItem creates and attaches
 * the view, then load fetches and decodes the image on a new daemon thread. The bitmap is posted
 * back through mainHandler and set only while the view is still attached. destroyItem detaches the
 * view, which is what that check sees.
 */
package com.belrevex.messageBox

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import java.io.IOException
import java.net.URL

/**
 * One page per image URL. Each image is loaded on a background thread and shown once decoded; a
 * page removed before then stays empty.
 */
class FullScreenImageAdapter(private val context: Context, private val imageUrls: List<String>) : PagerAdapter() {
    /**
     * Bound to the main looper, so the posted block runs on the UI thread, the only thread that
     * may touch the ImageView.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getCount() = imageUrls.size

    override fun isViewFromObject(view: View, page: Any) = view === page

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        load(imageUrls[position], imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, page: Any) {
        container.removeView(page as View)
    }

    private fun load(imageUrl: String, imageView: ImageView) {
        Thread {
            val bitmap = try {
                URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                Log.w("FullScreenImageAdapter", "Could not load $imageUrl", e)
                null
            }
            mainHandler.post {
                // decodeStream gives null for data it cannot decode, and a page passed to
                // destroyItem has no parent, so either case leaves the page blank.
                if (bitmap != null && imageView.parent != null) {
                    imageView.setImageBitmap(bitmap)
                }
            }
        }.apply { isDaemon = true }.start()
    }
}
