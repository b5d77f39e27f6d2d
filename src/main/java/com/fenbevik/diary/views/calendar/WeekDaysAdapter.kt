package com.fenbevik.diary.views.calendar

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.fenbevik.diary.R
import com.fenbevik.diary.common.getCurrentLanguageSetting
import com.fenbevik.diary.databinding.ItemDayOfWeekBinding
import com.fenbevik.diary.model.ThemeColorModel
import org.threeten.bp.DayOfWeek
import org.threeten.bp.format.TextStyle

/**
 * Header row of the calendar grid: one cell per weekday, in the order given, so the first cell is
 * the start day of the week chosen in the settings.
 */
class WeekDaysAdapter(private var mListDays: MutableList<DayOfWeek>, private val context: Context) :
    RecyclerView.Adapter<WeekDaysAdapter.WeekDayViewHolder>() {

    inner class WeekDayViewHolder(val binding: ItemDayOfWeekBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(day: DayOfWeek) {
            // The theme is read again on every bind, so notifyDataSetChanged after a theme change
            // recolors the row.
            val colorTheme = ThemeColorModel.getCurrentTheme(context)

            // Short name in the app language, not the device one; for example "Sun" or "日".
            binding.tvDayTitle.text =
                day.getDisplayName(TextStyle.SHORT, context.getCurrentLanguageSetting().locale)

            // Same colors as the day numbers in DiaryDayAdapter: red Sunday, blue Saturday.
            when (day) {
                DayOfWeek.SUNDAY -> binding.tvDayTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.redSunday)
                )
                DayOfWeek.SATURDAY -> binding.tvDayTitle.setTextColor(
                    ContextCompat.getColor(context, R.color.blueSaturday)
                )
                else -> binding.tvDayTitle.setTextColor(
                    colorTheme.calendarHome.calendarNormalTextColor.color
                )
            }
            binding.verticalLine.setBackgroundColor(colorTheme.calendarHome.calendarSeparatorColor.color)
            itemView.setBackgroundColor(colorTheme.calendarHome.calendarNormalBackgroundColor.color)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekDayViewHolder {
        // Inflated with the adapter's context and not attached; the RecyclerView attaches the row
        // itself.
        val binding = ItemDayOfWeekBinding.inflate(LayoutInflater.from(context), parent, false)
        return WeekDayViewHolder(binding)
    }

    override fun getItemCount() = mListDays.size

    override fun onBindViewHolder(holder: WeekDayViewHolder, position: Int) {
        // RecyclerView passes positions from 0 to getItemCount() - 1, so this index is always in
        // range.
        holder.bind(mListDays[position])
    }

    /**
     * Replaces the whole order, for example after the start day of the week was changed.
     */
    fun updateData(listDays: MutableList<DayOfWeek>) {
        // The list passed in is kept as it is, not copied. Later changes the caller makes show
        // only after another notify.
        mListDays = listDays
        // The whole row is rebound because every cell may move when the start day changes. Each
        // bind also reads the theme again.
        notifyDataSetChanged()
    }
}
