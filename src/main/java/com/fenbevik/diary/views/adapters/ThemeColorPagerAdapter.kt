/*
 * Shows a list of image resources in a pager that appears endless. It reports the list size times
 * MAX_VALUE pages and maps each page back to an image with a modulo.
 */
package com.fenbevik.diary.views.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.fenbevik.diary.databinding.ItemThemePagerBinding

class ThemeColorPagerAdapter(private var listImagesID: ArrayList<Int>) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    // The image list is repeated so the pager appears to loop
    override fun getCount(): Int {
        return listImagesID.size * MAX_VALUE
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Example: with 3 images, page 7 maps to 7 % 3 = 1, the second image.
        val newPosition = position % (listImagesID.size)
        val binding = ItemThemePagerBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        binding.imgTheme.setImageResource(listImagesID[newPosition])
        container.addView(binding.root)
        return binding.root
    }

    override fun getItemPosition(obj: Any): Int {
        return super.getItemPosition(obj) % listImagesID.size
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}

/**
 * Repeat count for the image list. For example, 3 images give 3 × 200 = 600 pages.
 */
private const val MAX_VALUE = 200
