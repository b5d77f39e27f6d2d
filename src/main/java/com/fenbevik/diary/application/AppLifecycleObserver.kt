/*
 * Mirrors process start and stop events into DiaryApplication: each event toggles its foreground
 * flag, and a start also re-arms the passcode prompt.
 */
package com.fenbevik.diary.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.fenbevik.diary.views.activities.BaseActivity

class AppLifecycleObserver(private val application: DiaryApplication) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        // Runs before the re-arm below, so the passcode check started by the flag sees the value
        // left from the last session.
        changeStateApp()
        application.isShowEnterPassCode = true
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        changeStateApp()
        BaseActivity.mOpenActivity = false
    }

    private fun changeStateApp() {
        // Toggles rather than assigns, so it relies on start and stop events strictly alternating.
        application.isAppOnForeground = !application.isAppOnForeground
    }
}
