/*
 * Builds, colors and sizes the app's dialogs as extension and helper functions on Context and
 * Dialog. Confirm, alert and premium dialogs use AlertDialog.Builder, while the confirm, review
 * and backup menus inflate custom layouts into a plain Dialog. Colors come from
 * ThemeColorModel.getCurrentTheme and isDarkMode. Several helpers apply their colors inside an
 * OnShowListener, so they must run before show(), and each replaces any show listener set earlier
 * on that dialog. The backup menu and progress dialog are returned unshown. The caller shows the
 * backup menu through showWithSetDeleteBackupButtonEnable, which sets the delete row's state
 * first.
 */
package com.fenbevik.diary.common

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.fenbevik.diary.R
import com.fenbevik.diary.model.ThemeColorModel
import com.fenbevik.diary.views.activities.BaseActivity

fun Context.showConfirmDialogCustom(
        message: String,
        positiveBtnStr: String,
        negativeBtnStr: String? = null,
        callbackPositive: () -> Unit = {},
        callbackNegative: () -> Unit = {}
) {
    val builder = AlertDialog.Builder(this)
    // Colors are given as hex strings without a leading '#', the form passed to
    // Utils.getSpannedColorString; the message is white in dark mode and black otherwise.
    val messageColor = if (isDarkMode()) "FFFFFF" else "000000"
    builder.setMessage(Utils.getSpannedColorString(messageColor, message))
    val currentTheme = ThemeColorModel.getCurrentTheme(this)
    // In light mode both buttons take the theme's has-data background color; in dark mode they are
    // white, to contrast with the dark window background set when the dialog is shown.
    val colorButton = if (!isDarkMode()) currentTheme.calendarHome.calendarHasDataNormalBackgroundColor.hexString else "FFFFFF"
    builder.setPositiveButton(Utils.getSpannedColorString(colorButton, positiveBtnStr)) { _, _ ->
        callbackPositive()
    }
    // When negativeBtnStr is null, no negative button is added and callbackNegative can never run.
    if (negativeBtnStr != null) {
        builder.setNegativeButton(Utils.getSpannedColorString(colorButton, negativeBtnStr)) { _, _ ->
            callbackNegative()
        }
    }
    val dialog = builder.create()
    dialog.setCancelable(false)
    val btnPos = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    val btnNeg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
    btnNeg?.setSingleLine(true)
    btnPos?.setSingleLine(true)
    dialog.setCanceledOnTouchOutside(false)
    dialog.setCancelable(true)
    dialog.setOnShowListener {
        // The window background is repainted only when Utils.isBiggerAndroid11() is true;
        // otherwise the theme's default dialog background stays.
        if (Utils.isBiggerAndroid11()) {
            if (isDarkMode()) {
                (it as AlertDialog).window?.setBackgroundDrawableResource(R.color.blackgray464646)
            } else {
                (it as AlertDialog).window?.setBackgroundDrawableResource(R.color.white)
            }
        }
    }
    dialog.show()
}

fun Context.showDialogConfirm(
        dialogTitle: String? = null,
        button1Text: String? = null,
        button2Text: String? = null,
        button1TextCallback: () -> Unit = {},
        button2TextCallback: () -> Unit = {}
) {
    // The window background is made transparent so only the confirm_dialog layout's own drawing
    // shows; the title feature must be removed before setContentView.
    val dialog = Dialog(this)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.confirm_dialog)
    val tvMessage = dialog.findViewById(R.id.tvMessageStep2Dialog) as TextView
    // A null argument keeps the text already defined in the layout, and the same holds for both
    // button texts.
    if (dialogTitle != null) {
        tvMessage.text = dialogTitle
    }

    val tv01 = dialog.findViewById(R.id.tv01Step2Dialog) as TextView
    if (button1Text != null) {
        tv01.text = button1Text
    }
    // Each button runs its callback before dismissing. With setCancelable(false), tapping one of
    // the two buttons is the only way to close this dialog.
    tv01.setOnClickListener {
        button1TextCallback()
        dialog.dismiss()
    }

    val tv02 = dialog.findViewById(R.id.tv02Step2Dialog) as TextView
    if (button2Text != null) {
        tv02.text = button2Text
    }
    tv02.setOnClickListener {
        button2TextCallback()
        dialog.dismiss()
    }

    dialog.show()
}

fun setColorBtnDialog(context: Context, vararg view: TextView?) {
    // Only a BaseActivity context gets colored; any other Context leaves the views untouched.
    if (context is BaseActivity) {
        @ColorInt var color = ThemeColorModel.getCurrentTheme(context).calendarHome.calendarHasDataNormalTextColor.color
        // A white theme text color would vanish on a light dialog, so it is swapped for black; for
        // example, a white theme color in light mode gives black text, and dark mode always gives
        // white.
        if (color == Color.WHITE) {
            color = Color.BLACK
        }
        @ColorInt val textColor = if (context.isDarkMode()) {
            Color.WHITE
        } else {
            color
        }

        // Null entries in the vararg are skipped.
        view.forEach {
            it?.setTextColor(textColor)
        }
    }
}

@Suppress("NAME_SHADOWING")
fun Context.showAlert(title: String?,
                      message: String?,
                      callback: () -> Unit = {}){
    val builder = AlertDialog.Builder(this, R.style.AlertDialogTheme)
    // A null or empty title adds no title row.
    if (title != null && title.isNotEmpty()){
        builder.setTitle(title)
    }
    builder.setMessage(message)
    builder.setCancelable(false)
    // The dialog is not cancelable, so OK is the only way to close it, and callback always runs on
    // close.
    builder.setPositiveButton(getString(R.string.ok), DialogInterface.OnClickListener { _, _ ->
        callback()
    })
    val alert = builder.create()

    // Because alert is an AlertDialog, this resolves to the AlertDialog overload below, which
    // installs a show listener and therefore has to come before show().
    setColorBtnDialog(this, alert)
    alert.show()
}

fun Context.showDialogPremiumService(callbackPositive: () -> Unit = {}): AlertDialog {
    val builder = AlertDialog.Builder(this, R.style.PremiumDialogTheme)
    val layoutView = View.inflate(this, R.layout.layout_dialog_premium_service, null)
    val tvOneTime: TextView = layoutView.findViewById(R.id.tvOneTime)
    // set one time view color
    val currentTheme = ThemeColorModel.getCurrentTheme(this)
    var oneTimeBackgroundColor: Int
    var oneTimeTextColor: Int
    // The SimpleGray theme gets a fixed dark gray background for the one-time label instead of the
    // theme's has-data background.
    if (currentTheme.name == (ThemeColorEnum.SimpleGray.themeColorModel.name)) {
        oneTimeBackgroundColor = ContextCompat.getColor(this, R.color.blackgray464646)
    } else {
        oneTimeBackgroundColor = currentTheme.calendarHome.calendarHasDataNormalBackgroundColor.color
    }
    // The ForestGreen theme uses its normal calendar text color; every other theme uses the
    // has-data text color.
    if (currentTheme.name == (ThemeColorEnum.ForestGreen.themeColorModel.name)) {
        oneTimeTextColor = currentTheme.calendarHome.calendarNormalTextColor.color
    } else {
        oneTimeTextColor = currentTheme.calendarHome.calendarHasDataNormalTextColor.color
    }
    tvOneTime.setBackgroundColor(oneTimeBackgroundColor)
    tvOneTime.setTextColor(oneTimeTextColor)
    builder.setView(layoutView)
    // The positive button runs callbackPositive and then dismisses; the negative button only
    // dismisses.
    builder.setPositiveButton(R.string.premiumEncouragePremiumButtonTitle) { dialogInterface, i ->
        callbackPositive()
        dialogInterface.dismiss()
    }
    builder.setNegativeButton(R.string.premiumEncourageCancelButtonTitle) { dialogInterface, i ->
        dialogInterface.dismiss()
    }
    val alertDialog = builder.create()
    alertDialog.setCanceledOnTouchOutside(false)
    alertDialog.setCancelable(true)
    // call show before setLayoutDialogCustom()
    setColorBtnDialogPremium(this, alertDialog)
    alertDialog.show()
    // Window sizing is applied after show(), and the shown dialog is returned so the caller can
    // dismiss it later.
    alertDialog.setLayoutDialogCustom()

    return alertDialog
}

fun setColorBtnDialogPremium(context: Context, alertDialog: AlertDialog?) {
    // The theme color is read once, when this is called; a theme change afterwards does not reach
    // this dialog.
    val currentTheme = ThemeColorModel.getCurrentTheme(context)
    val color = currentTheme.calendarHome.calendarHasDataNormalBackgroundColor.color
    // Buttons are colored in the show listener, where the dialog's views exist and getButton can
    // find them.
    alertDialog?.setOnShowListener {
        val btnNeg = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val btnPos = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        btnNeg?.setTextColor(color)
        btnPos?.setTextColor(color)
    }
}

fun setColorBtnDialog(context: Context, alertDialog: AlertDialog?) {
    val currentTheme = ThemeColorModel.getCurrentTheme(context)
    val color = currentTheme.calendarHome.calendarHasDataNormalBackgroundColor.color

    @ColorInt
    val colorFilter = if (color == Color.WHITE) {
        Color.BLACK
    } else {
        color
    }
    alertDialog?.setOnShowListener {
        val btnNeg = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val btnPos = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        if (context.isDarkMode()) {
            btnNeg?.setTextColor(ContextCompat.getColor(context, R.color.white))
            btnPos?.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            btnNeg?.setTextColor(colorFilter)
            btnPos?.setTextColor(colorFilter)
        }
    }
}

fun Context.showReviewDialogStep1(
        dialogTitle: String? = null,
        button1Text: String? = null,
        button2Text: String? = null,
        button3Text: String? = null,
        yesCallback: () -> Unit = {},
        confuseCallback: () -> Unit = {},
        cancelCallback: () -> Unit = {}
        ): Dialog{
    // Uses the same transparent, untitled, non-cancelable setup as the other custom dialogs, so
    // only one of the three buttons closes it.
    val dialog = Dialog(this)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.review_step_01_dialog)
    val tvMessage = dialog.findViewById<TextView>(R.id.tvMessageStep1Dialog)
    if (dialogTitle != null) {
        tvMessage.text = dialogTitle
    }

    val tv01 = dialog.findViewById(R.id.tv01Step1Dialog) as TextView
    if (button1Text != null) {
        tv01.text = button1Text
    }

    val tv02 = dialog.findViewById(R.id.tv02Step1Dialog) as TextView
    if (button2Text != null) {
        tv02.text = button2Text
    }

    val tv03 = dialog.findViewById(R.id.tv03Step1Dialog) as TextView
    if (button3Text != null) {
        tv03.text = button3Text
    }

    //set function
    tv01.setOnClickListener {
        yesCallback()
        dialog.dismiss()
    }

    tv02.setOnClickListener {
        confuseCallback()
        dialog.dismiss()
    }

    tv03.setOnClickListener {
        cancelCallback()
        dialog.dismiss()
    }

    // The message and all three buttons are set plainly black or white by mode, and only when the
    // context is a BaseActivity.
    setColorDialogReview(this, tv03, tv01, tv02, tvMessage)
    dialog.setLayoutDialogCustom()
    dialog.show()

    // The dialog is returned already shown, so the caller can keep it and dismiss it.
    return dialog
}

fun Context.showReviewDialogStep2(
        dialogTitle: String? = null,
        button1Text: String? = null,
        button2Text: String? = null,
        button1TextCallback: () -> Unit = {},
        button2TextCallback: () -> Unit = {}
): Dialog {
    val dialog = Dialog(this)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(false)
    dialog.setContentView(R.layout.review_step_02_dialog)

    val tvMessage = dialog.findViewById(R.id.tvMessageStep2Dialog) as TextView
    if (dialogTitle != null) {
        tvMessage.text = dialogTitle
    }
    val tv01 = dialog.findViewById(R.id.tv01Step2Dialog) as TextView
    if (button1Text != null) {
        tv01.text = button1Text
    }
    tv01.setOnClickListener {
        button1TextCallback()
        dialog.dismiss()
    }

    val tv02 = dialog.findViewById(R.id.tv02Step2Dialog) as TextView
    if (button2Text != null) {
        tv02.text = button2Text
    }
    tv02.setOnClickListener {
        button2TextCallback()
        dialog.dismiss()
    }

    // Colors the two buttons and the message with the same black-or-white rule as step 1; the
    // dialog is sized before being shown.
    setColorDialogReview(this, tv02, tv01, tvMessage)
    dialog.setLayoutDialogCustom()
    dialog.show()

    return dialog
}

fun setColorDialogReview(context: Context, vararg view: TextView?) {
    if (context is BaseActivity) {
        // Unlike setColorBtnDialog, the theme is ignored here: dark mode gives white and light
        // mode gives black.
        val textColor = if (context.isDarkMode()) {
            Color.WHITE
        } else {
            Color.BLACK
        }
        view.forEach { tv ->
            tv?.setTextColor(textColor)
        }
    }
}

fun Context.showDialogSelectBackUpFile(
        optionOneCallback: () -> Unit = {},
        optionTwoCallback: () -> Unit = {},
        optionThreeCallback: () -> Unit = {},
        optionLogoutCallback: () -> Unit = {},
        isShowInfoFile: Boolean) : Dialog{
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(true)
    dialog.setContentView(R.layout.layout_backup)
    val llBackUp = dialog.findViewById(R.id.llBackUp) as LinearLayout
    val llRestore = dialog.findViewById(R.id.llRestore) as LinearLayout
    val llDeleteBackUp = dialog.findViewById(R.id.llDeleteBackUp) as LinearLayout
    val llDateBackUp = dialog.findViewById(R.id.llDateBackUp) as LinearLayout
    val llLogout = dialog.findViewById(R.id.llLogout) as LinearLayout
    // isShowInfoFile shows or hides the last-backup date row and the logout row together.
    if(!isShowInfoFile){
        llDateBackUp.visibility = View.GONE
        llLogout.visibility = View.GONE
    }else{
        llDateBackUp.visibility = View.VISIBLE
        llLogout.visibility = View.VISIBLE
    }
    // Colors are applied only when the dialog is shown, since this only installs a show listener.
    setColorBtnDialogBackUpRestore(this, dialog)

    // Backup, restore and delete each run their callback and then dismiss the menu.
    llBackUp.setOnClickListener {
        optionOneCallback()
        dialog.dismiss()
    }

    llRestore.setOnClickListener {
        optionTwoCallback()
        dialog.dismiss()
    }

    llDeleteBackUp.setOnClickListener {
        optionThreeCallback()
        dialog.dismiss()
    }

    // Logout does not dismiss the menu. It first greys out and disables the delete row, then runs
    // optionLogoutCallback.
    llLogout.setOnClickListener {
        updateDeleteBackupButtonEnable(this, dialog, false)
        optionLogoutCallback()
    }
    dialog.setLayoutDialogCustom()
    // The menu is returned unshown; showWithSetDeleteBackupButtonEnable sets the delete row and
    // then shows it.
    return dialog
}

// create simple progressbar
fun Context.createProgress(message: String): Dialog {
    // Shows an indeterminate horizontal bar with the given message.
    val progressDialog = ProgressDialog(this, R.style.ProgressDialogTheme)
    progressDialog.setMessage(message)
    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
    progressDialog.isIndeterminate = true

    // remove percentage and number
    progressDialog.setProgressNumberFormat(null)
    progressDialog.setProgressPercentFormat(null)

    // It cannot be cancelled by the user, so the caller must dismiss it when the work ends; it is
    // returned unshown.
    progressDialog.setCancelable(false)

    progressDialog.setLayoutDialogCustom()
    return progressDialog
}

fun setColorBtnDialogBackUpRestore(context: Context, dialog: Dialog) {
    val currentTheme = ThemeColorModel.getCurrentTheme(context)
    val color = currentTheme.calendarHome.calendarHasDataNormalBackgroundColor.color
    // Views are looked up inside the listener. The delete row is not colored here, because
    // updateDeleteBackupButtonEnable owns its colors.
    dialog.setOnShowListener {
        val clRoot = dialog.findViewById<ConstraintLayout>(R.id.clRoot)
        val tvTitleBackUp = dialog.findViewById<TextView>(R.id.tvTitleBackUp)
        val tvRestore = dialog.findViewById<TextView>(R.id.tvRestore)
        val imgRestore = dialog.findViewById<ImageView>(R.id.imgRestore)
        val tvLogOut = dialog.findViewById<TextView>(R.id.tvLogout)
        val imgLogOut = dialog.findViewById<ImageView>(R.id.imgLogout)
        val tvLastestBackup = dialog.findViewById<TextView>(R.id.tvLastestBackup)
        val tvDateBackup = dialog.findViewById<TextView>(R.id.tvDateBackUp)
        val imgBackup = dialog.findViewById(R.id.imgBackup) as ImageView
        val tvBackup = dialog.findViewById(R.id.tvBackup) as TextView
        // Dark mode makes every text and icon white on the dark gray R.color.blackgray464646
        // background.
        if (context.isDarkMode()) {
            tvTitleBackUp.setTextColor(Color.WHITE)
            tvRestore.setTextColor(Color.WHITE)
            imgRestore.setColorFilter(Color.WHITE)
            tvLogOut.setTextColor(Color.WHITE)
            imgLogOut.setColorFilter(Color.WHITE)
            tvLastestBackup.setTextColor(Color.WHITE)
            tvDateBackup.setTextColor(Color.WHITE)
            imgBackup.setColorFilter(Color.WHITE)
            tvBackup.setTextColor(Color.WHITE)
            clRoot.setBackgroundColor(ContextCompat.getColor(context, R.color.blackgray464646))
        } else {
            // Light mode uses black text and icons on a white root, except for the backup row
            // below.
            tvTitleBackUp.setTextColor(Color.BLACK)
            tvRestore.setTextColor(Color.BLACK)
            imgRestore.setColorFilter(Color.BLACK)
            tvLogOut.setTextColor(Color.BLACK)
            imgLogOut.setColorFilter(Color.BLACK)
            tvLastestBackup.setTextColor(Color.BLACK)
            tvDateBackup.setTextColor(Color.BLACK)
            clRoot.setBackgroundColor(Color.WHITE)
            if(context.isDarkMode()) {
                imgBackup.setColorFilter(Color.WHITE)
                tvBackup.setTextColor(Color.WHITE)
            }else{
                // In light mode the backup row's icon and text take the theme's has-data
                // background color as an accent.
                imgBackup.setColorFilter(color)
                tvBackup.setTextColor(color)
            }
        }
    }
}

fun updateDeleteBackupButtonEnable(context: Context, dialog: Dialog, isEnableDeleteButton: Boolean) {
    val llDeleteBackUp = dialog.findViewById(R.id.llDeleteBackUp) as LinearLayout
    val tvDeleteBackup = dialog.findViewById<TextView>(R.id.tvDeleteBackup)
    val imgDeleteBackup = dialog.findViewById<ImageView>(R.id.imgDeleteBackup)
    // An enabled row is white in dark mode and black in light mode, while a disabled row's text
    // and icon turn gray9e9e9e in either mode.
    if (isEnableDeleteButton) {
        if (context.isDarkMode()) {
            tvDeleteBackup.setTextColor(Color.WHITE)
            imgDeleteBackup.setColorFilter(Color.WHITE)
        } else {
            tvDeleteBackup.setTextColor(Color.BLACK)
            imgDeleteBackup.setColorFilter(Color.BLACK)
        }
    } else {
        tvDeleteBackup.setTextColor(ContextCompat.getColor(context, R.color.gray9e9e9e))
        imgDeleteBackup.setColorFilter(ContextCompat.getColor(context, R.color.gray9e9e9e))
    }
    // Setting isEnabled to false on the row keeps taps from reaching its click listener, so delete
    // cannot fire while it is greyed.
    llDeleteBackUp.isEnabled = isEnableDeleteButton
}

fun Dialog.showWithSetDeleteBackupButtonEnable(isEnableDeleteButton: Boolean) {
    // Sets the delete row's state before the dialog appears, so the first frame already shows the
    // right look.
    updateDeleteBackupButtonEnable(context, this, isEnableDeleteButton)
    this.show()
}

fun Context.showConfirmDialog(title: String? = null,
                              message: String?,
                              positiveBtnStr: String,
                              negativeBtnStr: String,
                              callbackPositive: () -> Unit = {},
                              callbackNegative: () -> Unit = {}) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMessage(message)
    // Both buttons also close the dialog after their callbacks, as AlertDialog buttons do by
    // default.
    builder.setPositiveButton(positiveBtnStr) { _, _ ->
        callbackPositive()
    }
    builder.setNegativeButton(negativeBtnStr) { dialog, which ->
        callbackNegative()
    }
    val dialog = builder.create()
    dialog.setCancelable(false)
    // Installs the show listener that colors both buttons: white in dark mode, or the theme color
    // (black if it is white) in light mode.
    setColorBtnDialog(this, dialog)
    val btnPos = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
    val btnNeg = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
    btnNeg?.setSingleLine(true)
    btnPos?.setSingleLine(true)
    dialog.setCanceledOnTouchOutside(false)
    // The last call wins, so the back key cancels the dialog without either callback, while
    // outside touches do not.
    dialog.setCancelable(true)
    dialog.show()
}

// check screen size and set layout dialog
fun Dialog.setLayoutDialogCustom(){
    // Screens that are not COMPACT get a window width from getWidthFollowPercent(0.7) with a
    // wrapped height; compact screens wrap both dimensions.
    if (context.getScreenSizeType() != ScreenSizeType.COMPACT) {
        this.window?.setLayout(context.getWidthFollowPercent(0.7), ViewGroup.LayoutParams.WRAP_CONTENT)
    } else {
        this.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
