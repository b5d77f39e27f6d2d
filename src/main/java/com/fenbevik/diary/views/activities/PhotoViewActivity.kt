package com.fenbevik.diary.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.fenbevik.diary.R
import com.fenbevik.diary.common.EXTRA_INDEX_PHOTO_TO_VIEW
import com.fenbevik.diary.common.EXTRA_JSON_PHOTO_URI
import com.fenbevik.diary.databinding.ActivityPhotoViewBinding
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.views.adapters.PhotoViewPagerAdapter
import com.google.gson.Gson
import java.io.File

/**
 * Full-screen viewer for the photos of one entry: swipe between them, zoom, fling to dismiss,
 * share the one on screen.
 */
class PhotoViewActivity : BaseActivity() {
    private val binding by lazy { ActivityPhotoViewBinding.inflate(layoutInflater) }
    private var mPhotoPaths: List<String> = emptyList()

    companion object {
        /**
         * hashMapUriPhoto is the entry's JSON map {text position: photo path}; pos is the text
         * position (a key of that map) of the tapped photo.
         */
        fun createIntent(context: Context, hashMapUriPhoto: String?, pos: Int): Intent {
            // A null map gives a viewer with no pages. Sharing then does nothing.
            return Intent(context, PhotoViewActivity::class.java).apply {
                putExtra(EXTRA_JSON_PHOTO_URI, hashMapUriPhoto)
                putExtra(EXTRA_INDEX_PHOTO_TO_VIEW, pos)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Photos are paged in the order they appear in the text.
        val photos = intent.getStringExtra(EXTRA_JSON_PHOTO_URI)
            ?.let { Gson().fromJson(it, HashMap<String, String>().javaClass) }
            ?.entries
            ?.mapNotNull { (key, path) -> key.toIntOrNull()?.let { it to path } }
            ?.sortedBy { it.first }
            ?: emptyList()
        // Keys that are not numbers are dropped, so their photos get no page.
        mPhotoPaths = photos.map { it.second }
        val textPosition = intent.getIntExtra(EXTRA_INDEX_PHOTO_TO_VIEW, 0)
        // For {"12": a, "3": b} the pages are [b, a], and pos 12 opens page 1. A pos missing from
        // the map gives -1, which becomes page 0.
        val startPage = photos.indexOfFirst { it.first == textPosition }.coerceAtLeast(0)

        // The adapter's callback runs when a photo is flung away.
        binding.photoViewPager.adapter = PhotoViewPagerAdapter(this, mPhotoPaths) { finish() }
        // No animation, so the viewer opens directly on the tapped photo.
        binding.photoViewPager.setCurrentItem(startPage, false)
        binding.btnClosePhotoView.setOnClickListener(this)
        binding.btnSharePhotoView.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v) {
            binding.btnClosePhotoView -> finish()
            binding.btnSharePhotoView -> sharePhoto()
        }
    }

    private fun sharePhoto() {
        // An empty list or an out-of-range page shares nothing.
        val file = mPhotoPaths.getOrNull(binding.photoViewPager.currentItem)?.let { File(it) } ?: return
        // A photo file deleted since the entry was saved is not offered.
        if (!file.exists()) return
        // The authority must match the FileProvider declared in the manifest.
        val uri = FileProvider.getUriForFile(this, getString(R.string.author_name), file)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            // Declared as PNG whatever the file's actual format.
            type = "image/png"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the content URI without storage permission.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // A null title leaves the chooser's default heading.
        startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * The viewer keeps its black background and white icons whatever the theme.
     */
    override fun applyThemeColor(themeColorModel: ThemeColorModel) {}
}
