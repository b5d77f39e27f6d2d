package com.fenbevik.diary.views.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.fenbevik.diary.common.PrefUtils

/**
 * Launcher entry: routes a first start to the tutorial and every later start to the main screen,
 * then closes itself.
 *
 * A plain AppCompatActivity on purpose: BaseActivity.startActivity drops launches while a pass code
 * is saved and not yet entered, which would leave the app with no screen. The pass code itself is
 * asked by DiaryApplication when the app comes to the foreground.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // KEY_TUTORIAL_DONE is written only by the tutorial's start button.
        val isTutorialDone = PrefUtils.getInstance(this).getValue("KEY_TUTORIAL_DONE", false)
        // With no stored value, as on a fresh install, the tutorial is shown.
        val nextScreen = if (isTutorialDone) {
            MainActivity::class.java
        } else {
            TT01TutorialActivity::class.java
        }
        // The next screen is started before finishing, so the task is never left empty.
        startActivity(Intent(this, nextScreen))
        // Finished so that Back from the next screen leaves the app instead of returning here.
        finish()
    }
}
