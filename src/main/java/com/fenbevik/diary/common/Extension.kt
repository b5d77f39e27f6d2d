/*
 * Top-level extension helpers that screens call for text styling, theming, date formatting, list
 * scrolling, reminders, ads and system intents. Text appearance flows from getTextSettingModel,
 * which reads a JSON setting through PrefUtils, into applyTextSetting, which runs the first-line
 * title, size, spacing and opacity helpers in turn; each of these maps its step value with a
 * divisor of 16. The date helpers take their locale from the stored language index, and most of
 * them format in UTC. setReminder and cancelReminder build the same broadcast PendingIntent
 * (request code 0, action "REMINDER"), so a cancel matches whatever was scheduled. The
 * one-argument onClick overload shares the file-level lastClickTime across every view that uses
 * it.
 */
package com.fenbevik.diary.common

import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.AlarmManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.amazon.admob_adapter.APSAdMobCustomEvent
import com.amazon.device.ads.DTBAdUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.igreenwood.loupe.Loupe
import com.fenbevik.diary.R
import com.fenbevik.diary.model.SettingTextModel
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.receiver.ReminderReceiver
import com.fenbevik.diary.viewmodels.DebounceOnClickListener
import com.fenbevik.diary.views.activities.TextSettingActivity

import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Stack
import java.util.TimeZone

import kotlin.math.abs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.threeten.bp.DayOfWeek
import org.threeten.bp.YearMonth

/**
 * Applies the stored settings in a fixed order: first-line title spans, size, line spacing
 * (skipped on the diaries list) and opacity, which reads currentTextColor and replaces only its
 * alpha. The returned value is the view's current height, which reflects the last layout pass, not
 * the settings just applied.
 */
fun TextView.applyTextSetting(
    textModelSetting: SettingTextModel = context.getTextSettingModel(),
    isDiariesListScreen: Boolean = false
): Float {
    text = this.text.applyFirstLineTitleSetting(textModelSetting.isFirstLineTitle)
    applyTextSizeSetting(textModelSetting.fontSizeValue, isDiariesListScreen)
    if (!isDiariesListScreen){
        applyTextLineSpacingSetting(textModelSetting.lineSpaceValue)
    }
    applyTextOpacitySetting(textModelSetting.textOpacityValue)
    return this.height.toFloat()
}

/**
 * Sets the item height to one seventh of the screen width, or half of that when the screen is
 * wider than dp480. Example: a 1080 px screen where dp480 is 1440 px gets 1080 / 7 = 154 px.
 */
fun View.resizeItemHolderDaysOfMonth(context: Context) {
    val displayMetrics = context.resources.displayMetrics
    val params = this.layoutParams
    if (displayMetrics.widthPixels > this.resources.getDimension(R.dimen.dp480)) {
        params.height = displayMetrics.widthPixels / 7 / 2
    } else {
        params.height = displayMetrics.widthPixels / 7
    }
    this.layoutParams = params
}

/**
 * Mutates and returns the receiver: it reads the wall-clock fields in the default zone, switches
 * the calendar to UTC and writes the same field values back, so the same local reading is stored
 * as a UTC instant. Example: 09:00 in a UTC+7 default zone becomes 09:00 UTC, which moves the
 * instant seven hours later.
 */
fun Calendar.getInstantCalendarUTC(): Calendar {
    // The snapshot must be taken before the zone changes; getInstance uses the default zone, so
    // tempCal yields local field values.
    val tempCal = Calendar.getInstance()
    tempCal.timeInMillis = this.timeInMillis
    this.timeZone = TimeZone.getTimeZone("UTC")
    this.set(Calendar.YEAR, tempCal.get(Calendar.YEAR))
    this.set(Calendar.MONTH, tempCal.get(Calendar.MONTH))
    this.set(Calendar.DAY_OF_MONTH, tempCal.get(Calendar.DAY_OF_MONTH))
    this.set(Calendar.HOUR_OF_DAY,tempCal.get(Calendar.HOUR_OF_DAY))
    this.set(Calendar.MINUTE, tempCal.get(Calendar.MINUTE))
    this.set(Calendar.SECOND, tempCal.get(Calendar.SECOND))
    this.set(Calendar.MILLISECOND, tempCal.get(Calendar.MILLISECOND))
    return this
}

/**
 * Zeroes the time of day in the calendar's own zone and returns the same instance, not a copy.
 */
fun Calendar.clearTime(): Calendar {
    this[Calendar.HOUR_OF_DAY] = 0
    this[Calendar.MINUTE] = 0
    this[Calendar.SECOND] = 0
    this[Calendar.MILLISECOND] = 0
    return this
}

fun View.setEnableWithAlpha(isEnable: Boolean) {
    this.isEnabled = isEnable
    this.alpha = if (isEnable) ENABLE_ALPHA else DISABLE_ALPHA
}

/**
 * Maps 0 to Sunday and otherwise uses ISO numbering, where 1 is Monday and 7 is also Sunday; any
 * other value makes DayOfWeek.of throw.
 */
fun Int.mapToDayOfWeek(): DayOfWeek {
    return if (this == 0) {
        DayOfWeek.SUNDAY
    } else {
        DayOfWeek.of(this)
    }
}

/**
 * The index must be within the string array, and the chosen entry is parsed as an Int, so a
 * non-numeric entry throws NumberFormatException.
 */
fun Context.getNumberDisPlayLine(index: Int): Int {
    return this.resources.getStringArray(R.array.full_array_number_display_line)[index].toInt()
}

/**
 * The speed is MILLISECONDS_PER_INCH divided by the screen dpi, in milliseconds per pixel, so a
 * scroll takes the same time per inch on any density. Nothing happens when no layout manager is
 * attached.
 */
fun RecyclerView.smoothSnapToPosition(position: Int) {
    val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(this.context) {
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }
    }
    smoothScroller.targetPosition = position
    this.layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * endIndex is exclusive; SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the
 * resized range.
 */
fun SpannableString.resizeText(startIndex: Int = 0, endIndex: Int, proportion: Float) {
    this.setSpan(
        RelativeSizeSpan(proportion),
        startIndex, endIndex,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
}

/**
 * Sets a fill color according to the drawable type, and falls back to a tint for any other type.
 */
fun Drawable.setColor(color: Int) {

    when (this) {
        is ShapeDrawable -> {
            this.paint.color = color
        }
        is GradientDrawable -> {
            // After the smart cast this resolves to GradientDrawable's own setColor member,
            // because members win over extensions, so the call does not recurse.
            this.setColor(color)
        }
        is ColorDrawable -> {
            this.color = color
        }
        else -> {
            this.setTint(color)
        }
    }
}

/**
 * True when at least the given number of days has passed since this timestamp, counted by adding
 * calendar days in the default zone. Example: a timestamp from 30 hours ago with days = 1 gives
 * true; days of 0 or less always gives false.
 */
fun Long.isOverDays(days: Int = 1): Boolean {
    if (days >= 1) {
        val now = Calendar.getInstance()
        val nDaysLater = Calendar.getInstance()
        nDaysLater.timeInMillis = this
        nDaysLater.add(Calendar.DAY_OF_MONTH, days)
        return nDaysLater.timeInMillis <= now.timeInMillis
    } else {
        return false
    }
}

/**
 * Formats in UTC using the locale of the stored language.
 */
fun Context.formatDateTimeWithCurrentLanguage(date: Date, format: String): String {
    val currentLanguage =
        getCurrentLanguageSetting()
    val formattedTime = SimpleDateFormat(format, currentLanguage.locale)
    formattedTime.timeZone = TimeZone.getTimeZone("UTC")
    val resultFormat = formattedTime.format(date)
    // Portuguese: shorten the day name inside the parentheses to three letters
    if (currentLanguage == Languages.PT && format.contains("(EEE)")) {
        // Keeps the first three characters after the first "(", so a rendered weekday such as
        // "(segunda-feira)" becomes "(seg)"; the text before "(" and after ")" is left unchanged.
        val dayOfWeekPt =
            resultFormat.substringAfter("(").substring(0, 3)
        val remainingPt = resultFormat.substringAfter(")")
        val startPt = resultFormat.substringBefore("(")
        return "$startPt($dayOfWeekPt)$remainingPt"
    }
    return resultFormat
}

/**
 * Unlike formatDateTimeWithCurrentLanguage, no time zone is set, so the date is rendered in the
 * device default zone, and there is no Portuguese weekday shortening.
 */
fun Context.formatDateTimeBackUpLanguage(date: Date, format: String): String {
    val currentLanguage =
        getCurrentLanguageSetting()
    val formattedTime = SimpleDateFormat(format, currentLanguage.locale)
    return formattedTime.format(date)
}

/**
 * Uses the part of the formatDateTimeInputTitle pattern before its first "(", which drops the
 * bracketed weekday; if the pattern has no "(", substringBefore returns the whole pattern.
 */
fun Context.formatDateWithCurrentLanguage(date: Date): String {
    val formatInput =
        this.getString(R.string.formatDateTimeInputTitle).substringBefore("(")
    val formattedDate = SimpleDateFormat(
        formatInput,
        getCurrentLanguageSetting().locale
    )
    formattedDate.timeZone = TimeZone.getTimeZone("UTC")
    return formattedDate.format(date)
}

/**
 * Returns a new UTC calendar for this epoch-millisecond value, so fields read from it are UTC
 * fields.
 */
fun Long.getCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.timeZone = TimeZone.getTimeZone("UTC")
    calendar.timeInMillis = this
    return calendar
}

/**
 * Chooses the drawable named cursor_theme_ followed by the current theme ordinal; getIdentifier
 * returns 0 when no such resource exists.
 */
fun EditText.setCursorDrawable(context: Context) {
    val ordinalTheme = ThemeColorModel.getCurrentOrdinalTheme(context)
    val resourceId = this.resources.getIdentifier(
        "cursor_theme_$ordinalTheme", "drawable", context.packageName
    )

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // To handle cursor color
        this.textCursorDrawable = AppCompatResources.getDrawable(context, resourceId)
    } else {
        // Older versions: set the private cursor resource field through reflection
        try {
            // Any failure in the reflective lookup or write is swallowed, and the default cursor
            // stays in place.
            val field: Field = TextView::class.java.getDeclaredField("mCursorDrawableRes")
            field.isAccessible = true
            field[this] = resourceId
        } catch (ignored: Exception) {
        }
    }
}

/**
 * The SimpleGray theme uses a fixed gray; every other theme uses its calendar has-data background
 * color.
 */
fun ProgressBar.setColorProgressBar(context: Context) {
    val currentThemeModel = ThemeColorModel.getCurrentTheme(context)
    val newColor =
        if (currentThemeModel.name == ThemeColorEnum.SimpleGray.themeColorModel.name) {
            ContextCompat.getColor(context, R.color.blackgray464646)
        } else {
            currentThemeModel.calendarHome.calendarHasDataNormalBackgroundColor.color
        }
    // mutate gives this bar its own drawable state, so the color change does not reach other views
    // that share the same drawable resource.
    indeterminateDrawable.mutate().setColor(newColor)
}

/**
 * Adapts four optional lambdas to Loupe's listener interface; any callback left out defaults to a
 * no-op, and the new listener replaces any earlier one.
 */
fun Loupe.setOnViewTranslateListener(
    onStart: (ImageView) -> Unit = {},
    onViewTranslate: (ImageView, Float) -> Unit = { _, _ -> },
    onRestore: (ImageView) -> Unit = {},
    onDismiss: (ImageView) -> Unit = {}
) {
    this.onViewTranslateListener = object : Loupe.OnViewTranslateListener {
        override fun onStart(view: ImageView) {
            onStart.invoke(view)
        }

        override fun onViewTranslate(view: ImageView, amount: Float) {
            onViewTranslate.invoke(view, amount)
        }

        override fun onRestore(view: ImageView) {
            onRestore.invoke(view)
        }

        override fun onDismiss(view: ImageView) {
            onDismiss.invoke(view)
        }
    }
}

fun View.disable() {
    this.alpha = DISABLE_ALPHA
    this.isEnabled = false
}

/**
 * Re-enables the view at full alpha and paints the current theme's backgroundTabs color as its
 * background.
 */
fun View.enableLayoutWithCellBackgroundColor() {
    this.alpha = ENABLE_ALPHA
    this.isEnabled = true
    this.setBackgroundColor(
        ThemeColorModel.getCurrentTheme(context).backgroundTabs
    )
}

/**
 * The preference holds an ordinal into Languages and defaults to 0, the first constant; an index
 * beyond the enum throws.
 */
fun Context.getCurrentLanguageSetting(): Languages {
    return Languages.values()[PrefUtils.getInstance(this)
        .getValue("KEY_LANGUAGE_SETTING", 0)]
}

/**
 * With the default empty string, Gson returns null and a model is built from the
 * TextSettingActivity defaults. When the stored opacity does not apply, the theme's default
 * opacity is multiplied by 16 and truncated to a step; for example, 0.75 gives 12.
 */
fun Context.getTextSettingModel(): SettingTextModel {
    val settingTextModelJson = PrefUtils.getInstance(this)
        .getValue("KEY_TEXT_SETTING", "")
    val currentThemeIndex = ThemeColorModel.getCurrentOrdinalTheme(this)
    val settingTextModel = Gson().fromJson(settingTextModelJson, SettingTextModel::class.java)
    // Keep the stored opacity only if it was saved for the current theme, else use the theme default
    val textOpacityValue =
        if (settingTextModel?.currentThemeIndex == ThemeColorModel.getCurrentOrdinalTheme(this)) {
            settingTextModel.textOpacityValue
        } else {
            (ThemeColorModel.getCurrentTheme(this).common.defaultTextOpacity * 16).toInt()
        }
    // Writes the chosen opacity into the parsed model; when parsing gave null, the value goes into
    // the default model below instead.
    settingTextModel?.textOpacityValue = textOpacityValue
    return settingTextModel ?: SettingTextModel(
        TextSettingActivity.FIRST_LINE_TITLE_DEFAULT_VALUE,
        TextSettingActivity.FONT_SIZE_DEFAULT_VALUE,
        TextSettingActivity.LINE_SPACING_DEFAULT_VALUE,
        textOpacityValue,
        currentThemeIndex
    )
}

/**
 * Always works on a new SpannableString copy. With the title option off, every span on the copy is
 * removed, including spans added elsewhere. With it on, the first line, up to and including its
 * newline, is made bold and scaled by FIRST_LINE_TITLE_PROPORTION.
 */
fun CharSequence.applyFirstLineTitleSetting(isFirstLineTitle: Boolean): SpannableString {
    val originalSpannableString = SpannableString(this)
    if (!isFirstLineTitle) {
        val spans = originalSpannableString.getSpans(0, originalSpannableString.length,
            Any::class.java)

        spans.forEach {
            originalSpannableString.removeSpan(it)
        }
        return originalSpannableString
    }
    val fontSpan = StyleSpan(Typeface.BOLD)
    val firstFoundSpan = originalSpannableString.indexOf("\n")
    // Example: "Title\nBody" gives an index of 5 and a diff of 6, so the newline is covered; text
    // with no newline is styled entirely.
    val diff =
        if (firstFoundSpan < 0) originalSpannableString.length else (firstFoundSpan + 1)
    originalSpannableString.setSpan(
        fontSpan,
        0,
        diff,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    originalSpannableString.resizeText(0, diff, TextSettingActivity.FIRST_LINE_TITLE_PROPORTION)
    return originalSpannableString
}

fun TextView.applyTextSizeSetting(fontSizeValue: Int, isDiariesListScreen: Boolean = false) {
    // The size is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled again by
    // density or font scale.
    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getTextSizeSetting(fontSizeValue, isDiariesListScreen))
}

fun EditText.applyTextSizeSetting(fontSizeValue: Int, isDiariesListScreen: Boolean = false){
    this.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        this.context.getTextSizeSetting(fontSizeValue, isDiariesListScreen)
    )
}

/**
 * Example for other screens: step 0 gives Min, and step 8 lands halfway between Min and Max. On
 * the diaries list, step 12 gives exactly dp17 and step 16 adds 0.8 px.
 */
fun Context.getTextSizeSetting(fontSizeValue: Int, isDiariesListScreen: Boolean = false): Float {
    /**
     * Diaries list screen: starts from dp17, 0.2px per step relative to step 12.
     * Otherwise: 16 equal steps between the Min and Max font size dimensions.
     */
    val textInterval = (this.resources.getDimension(RangeValueTextFontSize.Max.value) -
            this.resources.getDimension(RangeValueTextFontSize.Min.value)) / 16
    return if (isDiariesListScreen) {
        this.resources.getDimension(R.dimen.dp17) + (fontSizeValue - 12) * 0.2f
    } else {
        this.resources.getDimension(RangeValueTextFontSize.Min.value) + textInterval * fontSizeValue
    }
}

/**
 * Adds lineSpaceValue sixteenths of dp25 as extra spacing; step 16 adds a full dp25, and step 0
 * adds none.
 */
fun TextView.applyTextLineSpacingSetting(lineSpaceValue: Int) {
    val lineInterval = this.resources.getDimension(R.dimen.dp25)
    setLineSpacing( (lineSpaceValue * lineInterval) / 16, 1f)
}

/**
 * Scales the line height by a multiplier instead: step 8 gives 1.5 and step 16 doubles it. Unlike
 * the TextView version, no extra pixel spacing is added.
 */
fun EditText.applyTextLineSpacingSetting(lineSpaceValue: Int) {
    setLineSpacing(0f, 1 + lineSpaceValue * 1f/16)
}

/**
 * Maps the step linearly from RangeValueTextOpacity Min towards Max in sixteenths, then rewrites
 * only the alpha channel of the current text color and keeps its RGB. Views that are not TextViews
 * are left unchanged.
 */
fun View.applyTextOpacitySetting(textOpacityValue: Int) {
    val alphaInterval =
        (RangeValueTextOpacity.Max.value - RangeValueTextOpacity.Min.value) / 16
    val alphaValue = RangeValueTextOpacity.Min.value + textOpacityValue * alphaInterval
    if (this is TextView) {
        val color = this.currentTextColor
        this.setTextColor(Color.argb(
            (alphaValue * 255).toInt(), Color.red(color),
            Color.green(color), Color.blue(color)))
    }
}

/**
 * Walks the view tree depth first; only leaf views tagged "divider" are painted, and a ViewGroup's
 * own tag is never checked.
 */
fun View.setAllDividerColor(color: Int) {
    if (this is ViewGroup) {
        for (child in this.children) {
            child.setAllDividerColor(color)
        }
    } else {
        if (tag == "divider") {
            this.setBackgroundColor(color)
        }
    }
}

/**
 * Walks the tree in the same way for the given tag: matching leaf TextViews get the text color,
 * matching ImageViews get a color filter, and other leaf types are skipped.
 */
fun View.setColorForAllView(color: Int, tag: String) {
    if (this is ViewGroup) {
        for (child in this.children) {
            child.setColorForAllView(color, tag)
        }
    } else {
        if (this.tag == tag) {
            if (this is TextView) {
                this.setTextColor(color)
            }
            if (this is ImageView) {
                this.setColorFilter(color)
            }
        }
    }
}

/**
 * Scrolls so that the target item lines up with the top of the list; INVALID_INDEX is ignored.
 */
fun RecyclerView.smoothScrollToPositionWithOffset(position: Int) {
    if (position == INVALID_INDEX) return
    val smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(this.context) {
        override fun getVerticalSnapPreference(): Int {
            return SNAP_TO_START
        }

        // Requests a fresh layout once scrolling ends, before the scroller's own stop handling.
        override fun onStop() {
            layoutManager?.requestLayout()
            super.onStop()
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            return super.calculateSpeedPerPixel(displayMetrics)
        }
    }
    smoothScroller.targetPosition = position
    this.layoutManager?.startSmoothScroll(smoothScroller)
}

/**
 * Tints the image with barSelectedColor while it is pressed and restores color on release.
 * Returning false leaves the event unconsumed, so click handling on the view still runs.
 */
fun ImageView.touchToChangeColorFilter(color: Int, barSelectedColor: Int ) {
    this.setOnTouchListener { v, event ->
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                this.setColorFilter(barSelectedColor)
            }
            MotionEvent.ACTION_UP -> {
                this.setColorFilter(color)
            }
        }
        false
    }
}

/**
 * Sets the theme text color, then applies the theme's default opacity as a step; for example, 0.5
 * becomes step 8.
 */
fun TextView.setTextColorWithOpacity(themeColorModel: ThemeColorModel) {
    this.setTextColor(themeColorModel.common.textColor.color)
    this.applyTextOpacitySetting((themeColorModel.common.defaultTextOpacity * 16).toInt())
}

/**
 * Cuts the formatDateTimeInputTitle pattern at its first "h" or "H" to drop the time part; the
 * pattern must contain one, because an index of -1 makes substring throw.
 */
fun Context.getStringDateTimeForCalendar(): String {
    val formatDateTime = this.getString(R.string.formatDateTimeInputTitle)
    val endIndex = formatDateTime.indexOf("h", 0, true)
    return formatDateTime.substring(0, endIndex)
}

/**
 * JP, Chinese and KO locales put the year first and the month second, each followed by its
 * localized suffix; DE and RU use "M.y", and all others use "M/y". With a YearMonth, the
 * placeholders are replaced by numbers, so month 3 gives "3/" followed by the year; without one,
 * the pattern itself is returned.
 */
fun Context.getFormatMonthYear(monthYear: YearMonth? = null): String{
    val localeString = resources.getString(R.string.locale)
    val pattern =
        if (localeString == Languages.JP.country || localeString == Languages.ZH_CN.country ||
            localeString == Languages.ZH_TW.country || localeString == Languages.KO.country
        ) {
            String.format("y%sM%s",
                resources.getString(R.string.year),
                resources.getString(R.string.month))
        } else if (localeString == Languages.DE.country || localeString == Languages.RU.country) {
            "M.y"
        } else {
            "M/y"
        }

    return monthYear?.let {
        // The year is substituted first, and its digits hold no letter that the month replace
        // could match.
        pattern.replace("y", "${it.year}").replace("M", "${it.monthValue}")
    } ?: pattern
}

/**
 * One switch drives three settings: the allow_personalized_ads user property as "true" or "false",
 * Analytics collection and Crashlytics collection.
 */
fun Context.setEnableDataCollectionFirebase(isEnable: Boolean){
    val isActiveService = isEnable.toString()
    val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    mFirebaseAnalytics.setUserProperty("allow_personalized_ads", isActiveService)
    mFirebaseAnalytics.setAnalyticsCollectionEnabled(isEnable)
    FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(isEnable)
}

//Run Async in Limited Coroutines
fun CoroutineScope.runLimitAsync(sumTask: Int, limitTask: Int, block: suspend  CoroutineScope.(Int) -> Unit): Deferred<Boolean> = async <Boolean>{
    // Indices 0 until sumTask are pushed, so the workers pop them highest first. Each of the
    // limitTask children loops until the stack is empty, so at most limitTask blocks run at once.
    // The Deferred completes only after all children finish, because async waits for its children;
    // a limitTask of 0 runs nothing and still yields true.
    val stacks = Stack<Int>()
    (0 until sumTask).forEach {
        stacks.push(it)
    }

    (1..limitTask).forEach {
        launch {
            // All workers share one Stack; the check and the pop are made under its lock.
            while (true) {
                val task = synchronized(stacks) { if (stacks.isEmpty()) null else stacks.pop() } ?: break
                block(task)
            }
        }
    }

    true
}

/**
 * Opens this app's details page in system settings; FLAG_ACTIVITY_NEW_TASK lets it start from a
 * context that is not an Activity.
 */
fun Context.openAppSetting() {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS
    )
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivity(intent)
}

/**
 * Masks uiMode to its night bits, so an undefined night mode counts as not dark.
 */
fun Context.isDarkMode(): Boolean {
    return resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
}

/**
 * Shared by every view using the one-argument onClick, so a click on one view blocks clicks on
 * others for 500 ms.
 */
private var lastClickTime: Long = 0
/**
 * A call that passes only a lambda resolves to the one-argument overload below, because Kotlin
 * prefers the candidate that needs no default values. Reaching DebounceOnClickListener therefore
 * needs a call that resolves to this overload.
 */
fun View.onClick(interval: Long = 400, listenerBlock: (View) -> Unit) {
    this.setOnClickListener(DebounceOnClickListener(interval, listenerBlock))
}

fun Context.getStringStateLatestBackup(isLatestBackup: Boolean): String {
    val backupTime =
        getString(R.string.backup_dialog_title_backup_time)
    return if (isLatestBackup) {
        "$backupTime ${getString(R.string.success)}"
    } else {
        "$backupTime ${getString(R.string.failed)}"
    }
}

/**
 * Builds an anchored adaptive banner sized to the screen width in dp, attaches the Amazon APS
 * bundle as network extras for the APS AdMob custom event, and starts loading before it returns.
 * Example: 1080 px at density 2.75 gives a width of 392 dp.
 */
fun Activity.getAdView(): AdView {
    val display: Display = this.windowManager.defaultDisplay
    val outMetrics = DisplayMetrics()
    display.getMetrics(outMetrics)
    val density = outMetrics.density
    var adWidthPixels = this.resources.displayMetrics.widthPixels.toFloat()
    // The resources width is used first, and the Display metrics serve as the fallback when that
    // width reads 0.
    if (adWidthPixels == 0f) {
        adWidthPixels = outMetrics.widthPixels.toFloat()
    }
    val adWidth = (adWidthPixels / density).toInt()
    val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

    val bundle = DTBAdUtil.createAdMobBannerRequestBundle("APS_SLOT_GROUP_NAME")
    val adRequest = AdRequest.Builder().addNetworkExtrasBundle(APSAdMobCustomEvent::class.java, bundle).build()

    val adView = AdView(this)
    // Keeps the ad's inner views from taking focus.
    adView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
    adView.adUnitId = this.getString(R.string.ads_unit_id_banner)
    adView.adSize = adSize
    adView.loadAd(adRequest)
    return adView
}

/**
 * Classes the screen by width in dp: below 600 is compact, below 840 is medium, and anything wider
 * is expanded. Example: 1080 px at density 2.625 is about 411 dp, which is compact.
 */
fun Context.getScreenSizeType(): ScreenSizeType {
    val widthDp = resources.displayMetrics.widthPixels / resources.displayMetrics.density
    return when {
        widthDp < 600f -> ScreenSizeType.COMPACT
        widthDp < 840f -> ScreenSizeType.MEDIUM
        else -> ScreenSizeType.EXPANDED
    }
}

fun Context.getWidthFollowPercent(percent: Double): Int {
    return (resources.displayMetrics.widthPixels * percent).toInt()
}

fun Context.getHeightFollowPercent(percent: Double): Int {
    return (resources.displayMetrics.heightPixels * percent).toInt()
}

/**
 * Compact returns MATCH_PARENT, a layout-param constant rather than a pixel count; medium and
 * expanded return 70% and 50% of the screen width in pixels.
 */
fun Context.getWidthFollowScreenType(): Int {
    return when (this.getScreenSizeType()) {
        ScreenSizeType.COMPACT -> ViewGroup.LayoutParams.MATCH_PARENT
        ScreenSizeType.MEDIUM -> this.getWidthFollowPercent(0.7)
        ScreenSizeType.EXPANDED -> this.getWidthFollowPercent(0.5)
    }
}

/**
 * Runs the callback only when 500 ms have passed since the last accepted click on any view that
 * uses this overload; abs keeps a clock that moved backwards from blocking clicks. The time is
 * recorded after the callback returns, so a slow callback extends the blocked window.
 */
fun View.onClick(callback: (View) -> Unit) {
    this.setOnClickListener {
        if (abs(System.currentTimeMillis() - lastClickTime) >= 500L) {
            callback.invoke(it)
            lastClickTime = System.currentTimeMillis()
        }
    }
}

/**
 * Schedules an exact wake-up broadcast to ReminderReceiver that carries the trigger time. Request
 * code 0 with the "REMINDER" action identifies a single PendingIntent, and FLAG_UPDATE_CURRENT
 * replaces its extras, so a new call supersedes the earlier alarm. When exact alarms are not
 * permitted, nothing is scheduled.
 */
fun Context.setReminder(triggerAtMillis: Long) {
    val alarmManager =
        this.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    val intent = Intent(
        this,
        ReminderReceiver::class.java
    )
    intent.action = "REMINDER"
    intent.putExtra("KEY_TRIGGER_TIME", triggerAtMillis)
    val pendingIntent: PendingIntent = PendingIntent.getBroadcast(
        this,
        0,
        intent,
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    if (this.canScheduleExactAlarms()) {
        alarmManager?.let {
            AlarmManagerCompat.setExactAndAllowWhileIdle(
                it,
                AlarmManager.RTC_WAKEUP,
                triggerAtMillis,
                pendingIntent
            )
        }
    }
}

fun Context.cancelReminder() {
    val alarmManager = this.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    // Same action as in setReminder so the scheduled PendingIntent is matched
    val pendingIntent = PendingIntent.getBroadcast(
        this,
        0,
        Intent(
            this,
            ReminderReceiver::class.java
        ).setAction("REMINDER"),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
    )
    alarmManager?.cancel(pendingIntent)
    // Cancels the PendingIntent itself as well as the alarm, so the same broadcast cannot be fired
    // through it afterwards.
    pendingIntent.cancel()

    val notificationManager =
        this.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    // Dismisses the reminder notification, which ReminderReceiver posts with id 113.
    notificationManager?.cancel(113)
}

/**
 * Returns the next occurrence of the stored reminder hour and minute in the default zone: today if
 * that time has not yet passed, otherwise tomorrow. Example: a 22:00 reminder computed at 23:00
 * rolls to 22:00 on the next day.
 */
fun Context.initTimeReminder(): Long {
    val hour = PrefUtils.getInstance(this).getValue("KEY_VALUE_REMINDER_HOUR", VALUE_DEFAULT_HOUR_TIME_PICKER)
    val minutes = PrefUtils.getInstance(this).getValue("KEY_VALUE_REMINDER_MINUTES", VALUE_DEFAULT_MINUTES_TIME_PICKER)
    val currentTime = Calendar.getInstance()
    val timeRemindUp = Calendar.getInstance()
    timeRemindUp.set(Calendar.HOUR_OF_DAY, hour)
    timeRemindUp.set(Calendar.MINUTE, minutes)
    timeRemindUp.set(Calendar.SECOND, 0)
    timeRemindUp.set(Calendar.MILLISECOND, 0)
    if (timeRemindUp.before(currentTime)) {
        timeRemindUp.add(Calendar.DAY_OF_MONTH, 1)
    }
    return timeRemindUp.timeInMillis
}

/**
 * Before Android 12 (S), exact alarms need no special access, so the result is always true there;
 * from S on, AlarmManager is asked, and a missing service counts as false.
 */
fun Context.canScheduleExactAlarms(): Boolean {
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager?.canScheduleExactAlarms() == true
}

/**
 * Opens the exact-alarm permission screen for this package; on versions below S it does nothing.
 */
fun Context.openAlarmsAndRemindersSettings() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val intent = Intent(
            Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
            Uri.parse("package:$packageName")
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }
}

/**
 * Null or empty URLs are ignored. If an activity resolves the ACTION_VIEW intent it is started;
 * otherwise openWebView runs. An ActivityNotFoundException at start is swallowed, and openWebView
 * is not called in that case.
 */
fun Context.openBrowserOrWebView(url: String?, openWebView: () -> Unit) {
    if (url.isNullOrEmpty()) return
    val openURL = Intent(Intent.ACTION_VIEW)
    openURL.data = Uri.parse(url)
    val resolvedActivity: ComponentName? = openURL.resolveActivity(packageManager)
    if (resolvedActivity != null) {
        try {
            startActivity(openURL)
        } catch (exception: ActivityNotFoundException) {
        }
    } else {
        openWebView.invoke()
    }
}
