/*
 * Shows a list of image URLs full screen in a swipeable pager, starting on a chosen image. Callers
 * build the launch intent through the companion, which stores the URL list and start index as
 * extras. onCreate reads them back, feeds the pager adapter, jumps to the index and shows the page
 * indicator only when there is more than one image. The toolbar serves as the action bar, and its
 * up button closes the screen.
 */
package com.belrevex.messageBox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.belrevex.messageBox.extensions.commit
import com.belrevex.messageBox.extensions.setVisible
import com.belrevex.messageBox.layouts.FullScreenImageLayout
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.setContentView

class FullScreenImageActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, imageUrls: List<String>, initialImageIndex: Int) {
            context.startActivity(createIntent(context, imageUrls, initialImageIndex))
        }

        fun createIntent(context: Context, imageUrls: List<String>, initialImageIndex: Int): Intent {
            return context.intentFor<FullScreenImageActivity>().also {
                it.writeImageUrls(imageUrls)
                it.writeInitialIndex(initialImageIndex)
            }
        }

        /**
         * A missing extra yields an empty list, so the adapter still receives a non-null list.
         */
        private fun Intent.readImageUrls() =
            getStringArrayListExtra(EXTRA_TAG_IMAGES_ARRAY_LIST).orEmpty()

        private fun Intent.writeImageUrls(imageUrls: List<String>) {
            putStringArrayListExtra(
                EXTRA_TAG_IMAGES_ARRAY_LIST,
                ArrayList(
                    imageUrls
                )
            ).commit()
        }

        /**
         * Without the extra the pager opens on the first image, index 0.
         */
        private fun Intent.readInitialIndex() = getIntExtra(EXTRA_TAG_INITIAL_INDEX, 0)

        private fun Intent.writeInitialIndex(initialIndex: Int) {
            putExtra(
                EXTRA_TAG_INITIAL_INDEX,
                initialIndex
            ).commit()
        }
    }

    private val layout = FullScreenImageLayout()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        layout.setContentView(this)
        layout.viewPager.adapter =
            FullScreenImageAdapter(
                this,
                intent.readImageUrls()
            )
        // Passing false jumps straight to the page without a scroll animation, and this runs after
        // the adapter is set so the pager has pages to land on.
        layout.viewPager.setCurrentItem(intent.readInitialIndex(), false)
        layout.pageIndicator.setViewPager(layout.viewPager)
        // With one URL, or none, the indicator is hidden; with two or more it is shown.
        layout.pageIndicator.setVisible(intent.readImageUrls().size > 1)

        setupActionBar()
    }

    private fun setupActionBar() {
        setSupportActionBar(layout.toolbar)

        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    /**
     * Up finishes the activity and reports the item as handled, while every other item falls back
     * to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
}

private const val EXTRA_TAG_IMAGES_ARRAY_LIST = "images"
private const val EXTRA_TAG_INITIAL_INDEX = "initial_image_index"
