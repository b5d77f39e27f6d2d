/*
 * Decides from counters kept in PrefUtils whether to ask the UI to show a dialog, by posting a
 * case number to mShowDialogWithCaseLiveData. checkShowReviewDialog is the entry point: it counts
 * app opens and records the first-run time. The two click handlers set flags that change which
 * open counts trigger the dialog and which case is posted.
 */
package com.fenbevik.diary.viewmodels

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.isOverDays
import java.util.Calendar

class MainViewModel(application: Application) :
    AndroidViewModel(application) {

    private val mContext = getApplication<Application>().applicationContext
    /**
     * Observers get 0 when KEY_IS_GOTO_ANDROID_REVIEW_DIALOG is set and 1 otherwise; nothing is
     * posted when no dialog is due.
     */
    var mShowDialogWithCaseLiveData: MutableLiveData<Int> = MutableLiveData()

    fun setOpenAppCount(count: Int) {
        PrefUtils.getInstance(mContext).let {
            it.putValue("KEY_OPEN_APP_COUNT", count)
        }
    }

    fun clickButton1DialogReviewStep1() {
        PrefUtils.getInstance(mContext).apply {
            putValue("KEY_IS_GOTO_ANDROID_REVIEW_DIALOG", true)
        }
    }

    /**
     * Restarts counting from zero and drops 5 from the trigger counts, so after this the next
     * dialog comes at the 10th counted open.
     */
    fun clickButton2DialogReviewStep1() {
        PrefUtils.getInstance(mContext).apply {
            putValue("KEY_IS_RESET_COUNTING_TO_SHOW_REVIEW", true)
            setOpenAppCount(0)
        }
    }

    fun checkShowReviewDialog() {
        // The stored count plus this open, so the first launch gives 1.
        val openCount = PrefUtils.getInstance(mContext).getValue("KEY_OPEN_APP_COUNT", 0) + 1
        val timestamp = PrefUtils.getInstance(mContext).getValue("KEY_INSTALL_APP_TIME_TS", 0L)
        if (timestamp == 0L) {
            PrefUtils.getInstance(mContext).putValue(
                "KEY_INSTALL_APP_TIME_TS", Calendar.getInstance().run {
                    timeInMillis
                }
            )
        }
        // Once the count reaches 5 while isOverDays is false, neither branch stores it, so it
        // stays at 4 until isOverDays turns true.
        if (openCount < 5 && !timestamp.isOverDays()) {
            setOpenAppCount(openCount)
        } else {
            // Past 200 nothing is stored, so the saved count stays at 200 and every later open
            // computes 201 and shows nothing.
            if (timestamp.isOverDays() && openCount <= 200) {
                setOpenAppCount(openCount)
                val isResetCounting = PrefUtils.getInstance(mContext).getValue(
                    "KEY_IS_RESET_COUNTING_TO_SHOW_REVIEW", false
                )
                val limit = arrayListOf(10, 25, 40, 70, 110, 200)
                if (!isResetCounting) {
                    limit.add(5)
                }
                if (limit.contains(openCount)) {
                    if (PrefUtils.getInstance(mContext).getValue("KEY_IS_GOTO_ANDROID_REVIEW_DIALOG", false)) {
                        mShowDialogWithCaseLiveData.value = 0
                    } else {
                        mShowDialogWithCaseLiveData.value = 1
                    }
                }
            }
        }
    }
}
