/*
 * Shows a month grid of DiaryDay cells in a RecyclerView and tracks which cell is selected. The
 * adapter writes into the ArrayList it was given. selectItem swaps items for copies with a changed
 * isSelected, refresh replaces the whole contents, and both then redraw every cell. Each bind
 * reads the current theme and runs a fixed chain of styling steps, where later steps override text
 * and background colours set by earlier ones.
 */
package com.fenbevik.diary.views.calendar

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.diary.R
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.common.resizeItemHolderDaysOfMonth
import com.fenbevik.diary.databinding.ItemDayInMonthBinding
import com.fenbevik.diary.model.ThemeColorModel
import org.threeten.bp.DayOfWeek
import java.util.Calendar

class DiaryDayAdapter(private val mListItem: ArrayList<DiaryDay>, private val context: Context) :
    RecyclerView.Adapter<DiaryDayAdapter.DayViewHolder>() {

    /**
     * Index of the selected item, or NO_POSITION (-1) when none is selected; refresh resets it
     * from the new list.
     */
    private var lastPosition = RecyclerView.NO_POSITION

    /**
     * Moves the selection by replacing the two affected items with copies, since DiaryDay is
     * immutable. Reselecting the current item, NO_POSITION or an index past the end does nothing.
     * Example: with item 3 selected, selectItem(5) marks 5, unmarks 3 and sets lastPosition to 5.
     */
    fun selectItem(position: Int) {
        if (position == lastPosition || position == RecyclerView.NO_POSITION || position >= mListItem.size) {
            return
        }
        mListItem[position] = mListItem[position].copy(isSelected = true)
        if (lastPosition != RecyclerView.NO_POSITION) {
            mListItem[lastPosition] = mListItem[lastPosition].copy(isSelected = false)
        }
        // Redraws the whole grid, not only the two changed cells.
        notifyDataSetChanged()
        lastPosition = position
    }

    inner class DayViewHolder(val binding: ItemDayInMonthBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Order matters here. setUpTheme picks the weekday, holiday or out-of-month text colour,
         * then setUpItemWithDiaryData overrides it for days with content. The last line sets the
         * background from onThisMonth after every other step.
         */
        fun bind(item: DiaryDay) {
            val colorTheme  = ThemeColorModel.getCurrentTheme(context)


            binding.tvDayTitle.text =
                item.dayNumber.toString()
            setUpClickListeners(item)
            setUpSelectedItem(item, colorTheme)
            setUpTheme(item, colorTheme)
            setUpBoldText(item)
            setUpItemWithDiaryData(item, colorTheme)
            itemView.setBackgroundColor((if (item.onThisMonth) colorTheme.calendarHome.calendarNormalBackgroundColor else colorTheme.calendarHome.calendarOtherMonthBackgroundColor).color)
        }

        /**
         * Only clears the long-click listener for days outside the current month; no listener is
         * attached here.
         */
        private fun setUpClickListeners(item: DiaryDay) {
            if (!item.onThisMonth) {
                itemView.setOnLongClickListener(null)
            }
        }

        private fun setUpTheme(item: DiaryDay, colorTheme: ThemeColorModel) {
            val colorSeparator = colorTheme.calendarHome.calendarSeparatorColor.color
            binding.verticalDivider.setBackgroundColor(
               colorSeparator
            )
            binding.horizontalDivider.setBackgroundColor(colorSeparator)

            // dayType is compared with ThreeTen day numbers, where Monday is 1, Saturday 6 and
            // Sunday 7.
            val dayOfWeek = item.dayType

            if (dayOfWeek == DayOfWeek.SUNDAY.value) {
                binding.tvDayTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.redSunday
                    )
                )
            } else if (dayOfWeek == DayOfWeek.SATURDAY.value) {
                binding.tvDayTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.blueSaturday
                    )
                )
            } else if (item.isJapaneseHoliday) {
                // Checked after the weekend cases, so a holiday that falls on a Saturday keeps the
                // Saturday blue.
                binding.tvDayTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.redSunday
                    )
                )
            } else {
                binding.tvDayTitle.setTextColor(
                    colorTheme.calendarHome.calendarNormalTextColor.color
                )
            }
            // Out-of-month days override every colour chosen above, weekends and holidays
            // included.
            if (!item.onThisMonth) {
                itemView.setBackgroundColor(colorTheme.calendarHome.calendarOtherMonthBackgroundColor.color)
                binding.tvDayTitle.setTextColor(colorTheme.calendarHome.calendarOtherMonthTextColor.color)
            }
        }

        private fun setUpSelectedItem(item: DiaryDay, colorTheme: ThemeColorModel) {
            // A selected cell gets a new FrameLayout with the bordered shape, added to
            // parentContainer. It is inset by dp0_25 on the left and top and by dp0_5 on the right
            // and bottom.
            if (item.isSelected) {
                val shape = ContextCompat.getDrawable(
                    context,
                    R.drawable.custom_background_item_day_in_month
                ) as GradientDrawable
                shape.setStroke(
                    context.resources.getDimension(R.dimen.dp2).toInt(),
                    colorTheme.calendarHome.calendarCellBorderColor.color
                )
                val selectionFrame = FrameLayout(context)
                selectionFrame.background = shape
                val layoutParam =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                val margin = context.resources.getDimension(R.dimen.dp0_5).toInt()
                val marginTopBottom = context.resources.getDimension(R.dimen.dp0_25).toInt()
                layoutParam.setMargins(marginTopBottom, marginTopBottom, margin, margin)
                binding.parentContainer.addView(selectionFrame, layoutParam)
            } else {
                binding.parentContainer.background = null
            }
        }

        private fun setUpBoldText(item: DiaryDay) {
            // A day is bold when it is selected or when its startTS equals the current time passed
            // through getInstantCalendarUTC and clearTime. startTS must be built the same way for
            // today to match.
            if (item.isSelected || item.startTS == Calendar.getInstance().getInstantCalendarUTC()
                    .clearTime().timeInMillis
            ) {
                binding.tvDayTitle.typeface = Typeface.DEFAULT_BOLD
            } else {
                binding.tvDayTitle.typeface = Typeface.DEFAULT
            }
        }

        private fun setUpItemWithDiaryData(item: DiaryDay, colorTheme: ThemeColorModel) {
            if (item.isContainContent) {
                // mutate() gives this cell its own drawable state, so setColor does not recolour
                // the circle in other cells.
                val dataCircle = ContextCompat.getDrawable(
                    context,
                    R.drawable.custom_circle_image_item_day_in_month
                )!!.mutate() as GradientDrawable
                if (item.onThisMonth) {
                    binding.tvDayTitle.setTextColor(colorTheme.calendarHome.calendarHasDataNormalTextColor.color)
                    dataCircle.setColor(colorTheme.calendarHome.calendarHasDataNormalBackgroundColor.color)
                } else {
                    binding.tvDayTitle.setTextColor(colorTheme.calendarHome.calendarHasDataOtherMonthTextColor.color)
                    dataCircle.setColor(colorTheme.calendarHome.calendarHasDataOtherMonthBackgroundColor.color)
                }
                binding.ivBgDayTitle.setImageDrawable(dataCircle)
            } else {
                binding.ivBgDayTitle.setImageDrawable(null)
            }
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DayViewHolder {
        val binding = ItemDayInMonthBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.root.resizeItemHolderDaysOfMonth(context)

        return DayViewHolder(binding)
    }

    override fun getItemCount() = mListItem.size

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        // Marks the holder as not recyclable. bind adds views to parentContainer rather than
        // removing earlier ones, so a reused holder could keep an old selection frame.
        holder.setIsRecyclable(false)
        holder.bind(mListItem[position])
    }

    fun refresh(list: List<DiaryDay>) {
        mListItem.clear();
        mListItem.addAll(list)
        // indexOfLast returns -1 when no item is selected, which equals NO_POSITION, so the next
        // selectItem has nothing to unmark.
        lastPosition = list.indexOfLast { it.isSelected }
        notifyDataSetChanged()
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    fun getItem(position: Int) = mListItem.getOrNull(position)


}
