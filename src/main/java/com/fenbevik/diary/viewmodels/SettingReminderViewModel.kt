package com.fenbevik.diary.viewmodels

import android.app.Application
import android.content.Context
import android.graphics.Paint
import android.widget.EditText
import android.widget.NumberPicker
import androidx.lifecycle.AndroidViewModel
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.VALUE_DEFAULT_HOUR_TIME_PICKER
import com.fenbevik.diary.common.VALUE_DEFAULT_MINUTES_TIME_PICKER
import com.fenbevik.diary.common.cancelReminder
import com.fenbevik.diary.common.initTimeReminder
import com.fenbevik.diary.common.setReminder
import java.util.Calendar

/**
 * Holds the reminder time picked on DS06 ("HH:mm"), saves it as the hour and minutes that
 * initTimeReminder reads, and sets or cancels the daily alarm handled by ReminderReceiver.
 */
class SettingReminderViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The application context outlives any activity, so the view model holds no screen.
     */
    private val mContext: Context = application.applicationContext

    /**
     * Starts at the saved reminder time (21:00 when none), so setTimeReminder without a parsed
     * time re-arms the saved one.
     */
    private val mTimeReminder: Calendar = Calendar.getInstance().apply {
        val prefUtils = PrefUtils.getInstance(mContext)
        set(Calendar.HOUR_OF_DAY, prefUtils.getValue("KEY_VALUE_REMINDER_HOUR", VALUE_DEFAULT_HOUR_TIME_PICKER))
        set(Calendar.MINUTE, prefUtils.getValue("KEY_VALUE_REMINDER_MINUTES", VALUE_DEFAULT_MINUTES_TIME_PICKER))
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /**
     * Parses a time such as "07:05" (as DS06 returns it) into the held time. A value that is not
     * "HH:mm" leaves the held time unchanged.
     */
    fun convertStringToCalendar(time: String): Calendar {
        // "07:05" splits to ["07", "05"], which gives hour 7 and minutes 5. Anything after a
        // second colon, as in "07:05:30", is ignored.
        val parts = time.split(":")
        val hour = parts.getOrNull(0)?.trim()?.toIntOrNull()
        val minutes = parts.getOrNull(1)?.trim()?.toIntOrNull()
        // "24:00", "7:60", "abc" or "" fail here, and the held time stays as it was.
        if (hour != null && minutes != null && hour in 0..23 && minutes in 0..59) {
            mTimeReminder.set(Calendar.HOUR_OF_DAY, hour)
            mTimeReminder.set(Calendar.MINUTE, minutes)
        }
        // A copy, so callers changing the result do not move the held time.
        return mTimeReminder.clone() as Calendar
    }

    /**
     * The held time as a Calendar; callers format its time with TimeUtils.formatDateTimeLocale,
     * which picks the 12 h or 24 h form for the app language.
     */
    fun setFormatterTimeLanguage(): Calendar {
        return mTimeReminder.clone() as Calendar
    }

    /**
     * Saves the held hour and minutes and schedules the next reminder at that time (today, or
     * tomorrow if it has passed); ReminderReceiver re-arms it every day after that.
     */
    fun setTimeReminder() {
        // Saved before the alarm is built, because initTimeReminder reads these two keys.
        PrefUtils.getInstance(mContext).apply {
            putValue("KEY_VALUE_REMINDER_HOUR", mTimeReminder.get(Calendar.HOUR_OF_DAY))
            putValue("KEY_VALUE_REMINDER_MINUTES", mTimeReminder.get(Calendar.MINUTE))
        }
        mContext.setReminder(mContext.initTimeReminder())
    }

    /**
     * Cancels the scheduled alarm. The caller stores the empty KEY_VALUE_SETTING_REMINDERS itself.
     */
    fun cancelReminderSetting() {
        mContext.cancelReminder()
    }

    /**
     * Text color of a NumberPicker below API 29, where NumberPicker.setTextColor does not exist:
     * the wheel is drawn with the private mSelectorWheelPaint and the selected value is an inner
     * EditText, so both are set. If the field cannot be reached only the EditText changes.
     */
    fun setNumberPickerTextColor(numberPicker: NumberPicker, color: Int) {
        // The inner EditText is colored first, so the shown value changes even when the reflection
        // below fails.
        for (i in 0 until numberPicker.childCount) {
            val child = numberPicker.getChildAt(i)
            if (child is EditText) {
                child.setTextColor(color)
            }
        }
        try {
            val selectorWheelPaintField = NumberPicker::class.java.getDeclaredField("mSelectorWheelPaint")
            selectorWheelPaintField.isAccessible = true
            (selectorWheelPaintField.get(numberPicker) as? Paint)?.color = color
        } catch (e: Exception) {
            // Hidden field missing or not accessible on this Android version: keep the default
            // wheel color.
        }
        // Redraws the wheel so the new paint color shows without waiting for a scroll.
        numberPicker.invalidate()
    }
}
