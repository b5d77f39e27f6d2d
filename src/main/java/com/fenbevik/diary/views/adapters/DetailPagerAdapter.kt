package com.fenbevik.diary.views.adapters

import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.fenbevik.diary.data.DiaryEntity
import com.fenbevik.diary.views.fragment.DetailDiaryPagerFragment
import kotlin.math.max

class DetailPagerAdapter(
    fm: FragmentManager,
    data: List<DiaryEntity>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // Pages are shown in reverse order of the given list
    private var mData: List<DiaryEntity> = data.reversed()

    /**
     * Fragments are cached by page position, so getItem hands back the same instance each time
     * instead of building a new one.
     */
    private var mFragment = hashMapOf<Int, DetailDiaryPagerFragment>()

    override fun getItem(position: Int): DetailDiaryPagerFragment {
        if (!mFragment.containsKey(position)) {
            // A position past the end of the list, such as the single page shown for an empty
            // list, gets a null entry.
            val diaryEntity = if (position < mData.size) mData[position] else null
            mFragment[position] = DetailDiaryPagerFragment.getInstance(position, diaryEntity)
        }
        return mFragment[position]!!
    }

    // Always at least one page, which gets no entry when the list is empty
    override fun getCount(): Int {
        return max(1, mData.size)
    }

    /**
     * Returning null keeps no saved fragment state, so pages are rebuilt when the pager is
     * restored.
     */
    override fun saveState(): Parcelable? {
        return null
    }
}
