/*
 * Pages through a list of photo URIs, inflating one image view per page and loading it with Glide.
 * Once an image has loaded, a Loupe is attached to the image and its container to add pinch zoom
 * and fling-to-dismiss. Dismissal invokes the constructor's callback so the host can react.
 * setPrimaryItem records the page the pager reports as current in currentPos.
 */
package com.fenbevik.diary.views.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.igreenwood.loupe.Loupe
import com.fenbevik.diary.common.setOnViewTranslateListener
import com.fenbevik.diary.databinding.ItemPhotoViewPagerBinding

class PhotoViewPagerAdapter(
    var context: Context,
    private var uriPhotos: List<String>,
    var callback: () -> Unit = {}
) : PagerAdapter() {

    private var currentPos = 0

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val binding = ItemPhotoViewPagerBinding.inflate(
            LayoutInflater.from(container.context),
            container,
            false
        )
        // The page is added to the container before it is returned, and the same root view is
        // returned as the page key, so isViewFromObject matches pages by identity.
        container.addView(binding.root)

        val image = binding.image
        val imageContainer = binding.container

        loadImage(image, imageContainer, position)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        currentPos = position
    }

    override fun getCount(): Int {
        return uriPhotos.size
    }

    // The listener defers Loupe setup until Glide delivers the drawable. A failed load therefore
    // leaves the page without zoom or dismiss gestures.
    private fun loadImage(image: ImageView, container: ViewGroup, position: Int) {
        Glide.with(image.context)
            .load(uriPhotos[position])
            .listener(glideListener(image, container, position))
            .into(image)
    }

    private fun glideListener(image: ImageView, container: ViewGroup, position: Int) =
        object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // Returning false lets Glide go on with its default handling of the failed
                // request.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // Loupe is created per page once its image is ready. maxZoom 5f allows up to five
                // times magnification. The onDismiss handler passed to setOnViewTranslateListener
                // calls the adapter's callback, not the createLoupe parameter of the same name.
                createLoupe(image, container) { controller ->
                    with(controller) {
                        useFlingToDismissGesture = true
                        maxZoom = 5f
                        flingAnimationDuration = 250L
                        scaleAnimationDuration = 375L
                        overScaleAnimationDuration = 375L
                        overScrollAnimationDuration = 250L
                        dismissAnimationDuration = 250L
                        restoreAnimationDuration = 250L
                        viewDragFriction = 1f
                        setOnViewTranslateListener(onDismiss = {
                            callback.invoke()
                        })
                    }
                }

                // Returning false lets Glide still set the drawable into the ImageView itself.
                return false
            }
        }

    private fun createLoupe(
        imageView: ImageView,
        container: ViewGroup,
        callback: (Loupe) -> Unit = {}
    ): Loupe {
        return Loupe.create(imageView, container, callback)
    }
}
