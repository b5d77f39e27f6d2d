/*
 * Turns images embedded in a diary entry's editable text into PNG files on disk, refits them as
 * display spans, and loads newly picked photos as spans. Image positions come from getImagesIndex,
 * which both the save and resize paths rely on, so only images at the start of the text or right
 * after a line break are handled. Heavy work runs on the IO dispatcher, and results return through
 * callbacks on the main thread via viewModelScope. The saving and photo-loading paths share
 * mIsShowProgress to drive a progress indicator, and mProcessCount counts pending photo loads.
 */
package com.fenbevik.diary.viewmodels

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ImageSpan

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fenbevik.diary.R
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.views.widgets.CenteredImageSpan

import java.io.File
import java.io.FileOutputStream
import java.util.Calendar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InputViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Number of photo loads started by addImageToSpanString that have not yet succeeded or failed;
     * checkFinishAllProcess decrements it.
     */
    var mProcessCount = 0
    /**
     * Written with value, which LiveData allows only on the main thread, so saveImageSpanInput and
     * addImageToSpanString must be called from it.
     */
    val mIsShowProgress = MutableLiveData(false)

    /**
     * Reports a map from each image's text position to its saved file's absolute path, or null
     * when no file was written; an image whose copy fails is left out without stopping the others.
     */
    fun saveImageSpanInput(text: Editable, folderEntry : String, callback: (HashMap<Int, String>?) -> Unit) {
        mIsShowProgress.value = true
        val listImages =  HashMap<Int, String>()
        // SpannableString copies the text and its spans, so the background loop reads a snapshot
        // rather than the live Editable.
        val ss = SpannableString(text)
        val imagesPosition = getImagesIndex(text)
        viewModelScope.launch(Dispatchers.IO) {
            imagesPosition.forEachIndexed { index, pos ->
                val spans = ss.getSpans(pos, pos + 1, ImageSpan::class.java)
                // The file name is the current time in milliseconds plus the image's place in this
                // pass, so two images written within the same millisecond still get their own file.
                val fileName = (Calendar.getInstance().timeInMillis + index).toString()
                // Only the first image clears the entry folder, so older files of this entry are
                // removed once and the images of this pass accumulate.
                val path = copyFile(fileName, spans.first().drawable, folderEntry, index == 0)
                if(path != null) {
                    listImages[pos] = path
                }
            }
            // viewModelScope launches on the main thread, where the callback runs and the LiveData
            // may be written.
            viewModelScope.launch {
                if(listImages.isEmpty()) {
                    callback.invoke(null)
                }else{
                    callback.invoke(listImages)
                }
                mIsShowProgress.value = false
            }
        }
    }

    /**
     * Returns, in text order, positions of image spans at position 0 or directly after a '\n'; an
     * image in the middle of a line is not reported. For "ab\n" followed by an image at 3, the
     * '\n' at index 2 leads to a check of range 3..4, and 3 is added.
     */
    fun getImagesIndex(inputText: Editable): ArrayList<Int> {
        val imageSpanSequence = ArrayList<Int>()
        val ss = SpannableString(inputText)
        inputText.forEachIndexed { index, c ->
            // An image after a line break starts at the next character
            val defaultImageIndex = index + 1
            // Position 0 has no preceding line break, so it is checked once on its own.
            if(index == 0){
                val spans = ss.getSpans(0, 1, ImageSpan::class.java )
                if (spans?.isNotEmpty() == true) {
                    imageSpanSequence.add(0)
                }
            }
            if(c == '\n') {
                val spans = ss.getSpans(defaultImageIndex, defaultImageIndex + 1, ImageSpan::class.java )
                if(spans?.isNotEmpty() == true) {
                    imageSpanSequence.add(defaultImageIndex)
                }
            }
        }
        return imageSpanSequence
    }

    /**
     * Rebuilds the text with new CenteredImageSpans whose drawables are refit to the screen, and
     * hands the result to the callback on the main thread.
     */
    fun resizeSpannableString(editable: Editable, callback: (SpannableString) -> Unit) {
        //Resize image span
        viewModelScope.launch(Dispatchers.IO) {
            // Built from plain text, so it starts without spans; only the clickable and image
            // spans re-added below survive, and any other styling is dropped.
            val ss = SpannableString(editable.toString())
            val imagesPosition = getImagesIndex(editable)
            imagesPosition.forEach { startPos ->
                val endPos = startPos + 1
                val spans = editable.getSpans(startPos, endPos, ImageSpan::class.java)
                spans.firstOrNull()?.let { span ->
                    span.drawable?.let { drawable ->
                        setBoundsResize(drawable)
                        // The new span wraps the same drawable instance whose bounds were just
                        // changed in place, so the old span sees the new size too.
                        val newSpan = CenteredImageSpan(getApplication(), drawable, ImageSpan.ALIGN_CENTER)

                        // Only the first clickable span over the image is carried over.
                        val spansClick = editable.getSpans(startPos, endPos, ClickableSpan::class.java)
                        if (spansClick.isNotEmpty()) {
                            ss.setSpan(spansClick.first(), startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        ss.setSpan(newSpan, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            withContext(Dispatchers.Main) {
                callback.invoke(ss)
            }
        }
    }


    /**
     * Saves the drawable as PNG under FOLDER_DIARY_ENTRIES / day folder / folderEntry / name.png
     * in the app's external files directory and returns the absolute path, or null on any
     * exception, including a drawable that is not a BitmapDrawable.
     */
    private fun copyFile(name: String, drawable : Drawable, folderEntry : String, isClearOld : Boolean = false): String? {
        val date = Calendar.getInstance().getInstantCalendarUTC().clearTime()
        // The day folder is named by the timeInMillis of the calendar returned by clearTime.
        val folderName = date.timeInMillis.toString()

        return try {
            val rootFolder  = File(getApplication<Application>().getExternalFilesDir(null), "FOLDER_DIARY_ENTRIES")
            // mkdir creates one level only, so each parent is made before its child.
            if (!rootFolder.exists()){ rootFolder.mkdir() }

            val folderRootEntry = File(rootFolder, folderName)
            if (!folderRootEntry.exists()){ folderRootEntry.mkdir() }

            val folderDetailEntry = File(folderRootEntry, folderEntry)
            if (!folderDetailEntry.exists()){ folderDetailEntry.mkdir() }

            // Deletes the entries directly inside the folder; a failed delete is ignored.
            if(isClearOld) {
                folderDetailEntry.listFiles()?.forEach {
                    it.delete()
                }
            }

            val selectedBitmap = (drawable as BitmapDrawable).bitmap
            val newFile = File(folderDetailEntry, "$name.png")
            // use closes the stream even if compress throws; PNG is lossless, so the quality value
            // has no effect.
            FileOutputStream(newFile).use { outputStream ->
                selectedBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
            }
            newFile.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Requests the photo at a 500 by 500 target size, fits it to the screen and returns it as a
     * span for text position pos. The Boolean is true when this is the only load still pending, as
     * when one photo is picked alone.
     */
    fun addImageToSpanString(uri: Uri, pos : Int, callback: (Int, ImageSpan, Boolean) -> Unit) {
        mProcessCount ++
        mIsShowProgress.value = true
        viewModelScope.launch(Dispatchers.IO) {
            Glide.with(getApplication<Application>())
                .asDrawable()
                .load(uri)
                .override(500)
                .into(object : CustomTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        setBoundsResize(resource)
                        val span = CenteredImageSpan(getApplication(), resource, ImageSpan.ALIGN_CENTER)
                        viewModelScope.launch {
                            // The callback runs before the count drops, so mProcessCount == 1
                            // means no other load is outstanding.
                            callback.invoke(pos, span, mProcessCount == 1)
                            checkFinishAllProcess()
                        }
                    }
                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                    // A photo that cannot be loaded still ends its pending count
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        viewModelScope.launch { checkFinishAllProcess() }
                    }
                })
        }
    }

    /**
     * Hides the progress indicator once no load remains; the clamp keeps extra calls from leaving
     * a negative count.
     */
    private fun checkFinishAllProcess() {
        mProcessCount--
        if(mProcessCount <= 0) {
            mProcessCount = 0
            mIsShowProgress.value = false
        }
    }


    /**
     * Sets the drawable's bounds to fit a box of screen width minus dp32 by screen height minus
     * dp80, keeping the aspect ratio, centred horizontally and aligned to the top.
     */
    private fun setBoundsResize(drawable:Drawable) {
        val resources = getApplication<Application>().resources
        val width = resources.displayMetrics.widthPixels - resources.getDimension(R.dimen.dp32).toInt()
        val height = resources.displayMetrics.heightPixels - resources.getDimension(R.dimen.dp80).toInt()
        var currentWidth = drawable.intrinsicWidth
        var currentHeight = drawable.intrinsicHeight

        val scaleHeight =  height.toFloat() / drawable.intrinsicHeight
        val scaleWidth =  width.toFloat() / drawable.intrinsicWidth

        // The smaller scale is applied so both sides fit. With a 1000 by 1700 box, a 400 by 800
        // image gives scaleWidth 2.5 and scaleHeight 2.125, so it becomes 850 by 1700 with left
        // 75; a 500 by 250 image gives 2 against 6.8 and becomes 1000 by 500 with left 0.
        if(scaleHeight > scaleWidth) {
            currentHeight = (currentHeight * scaleWidth).toInt()
            currentWidth = width
        }else {
            currentWidth = (currentWidth * scaleHeight).toInt()
            currentHeight = height
        }

        val left = (width - currentWidth) / 2
        val top  = 0

        // For the 400 by 800 case the bounds are (75, 0, 925, 1700).
        drawable.setBounds(left, top, left + currentWidth, currentHeight)
    }
}
