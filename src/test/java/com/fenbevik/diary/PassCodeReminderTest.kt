/*
 * Exercises the pass code and reminder rows of the settings tab under Robolectric. The tests check
 * the values those rows leave in PrefUtils, the screens they start, the alarms they schedule and
 * the notification the reminder receiver posts. Robolectric only records started activities, so
 * each test takes the recorded Intent and builds the target activity from it. Results go back
 * through receiveResult, and later steps through newIntent. Moving the process to the background
 * and back is done by sending lifecycle events straight to the ProcessLifecycleOwner's registry.
 */
package com.fenbevik.diary

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.receiver.ReminderReceiver
import com.fenbevik.diary.views.activities.DF01SearchDiary
import com.fenbevik.diary.views.activities.DS06ReminderSettingActivity
import com.fenbevik.diary.views.activities.DS07SettingPassCodeActivity
import com.fenbevik.diary.views.activities.MainActivity
import com.fenbevik.diary.views.fragment.DS01SettingFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class PassCodeReminderTest {
    /**
     * Getters rather than stored values, so each access fetches the current application and
     * preference object.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val pref get() = PrefUtils.getInstance(app)

    @Before
    fun startProviders() {
        // Runs the manifest's androidx-startup initializers before each test, the way an app start
        // would.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.fenbevik.diary.androidx-startup")
    }

    private fun openSettings(): Pair<MainActivity, DS01SettingFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.navigation_setting
        ShadowLooper.idleMainLooper()
        // Looks the fragment up by its tag; the cast fails the test if no fragment carries that
        // tag.
        return main to main.supportFragmentManager.findFragmentByTag("DS01SettingFragment") as DS01SettingFragment
    }

    @Test
    fun passCodeIsSetWithConfirmationAskedBackInTheForegroundAndRemovedBySwitchingOff() {
        val (main, settings) = openSettings()
        settings.binding.ctPassCodeSetting.binding.swEnabled.performClick()
        // The switch starts the pass code screen for result. Clearing the application's list means
        // the later shadowOf(app).nextStartedActivity returns the lock screen's Intent, not this
        // one.
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        val create = Robolectric.buildActivity(DS07SettingPassCodeActivity::class.java, request.intent).setup()
        // Typing a code makes the screen start itself again for its next step. That Intent is
        // handed back through newIntent to the same controller, so one activity walks through
        // every step.
        fun enter(code: String) {
            create.get().findViewById<EditText>(R.id.edtEnterPassCode).setText(code)
            shadowOf(create.get()).nextStartedActivity?.let { create.newIntent(it) }
        }
        enter("1234")
        enter("9999") // the confirmation differs: back to the first step, with the warning
        assertEquals(app.getString(R.string.ds07WarningWrongPasscode),
            create.get().findViewById<TextView>(R.id.tvContentRemind).text)
        // No code is stored after a mismatch.
        assertEquals("", pref.getValue("KEY_SETTING_PASS_CODE", ""))
        enter("1234")
        enter("1234")
        // A matching pair finishes the screen. The code is only read back after its result reaches
        // MainActivity, and the switch then shows on.
        assertTrue(create.get().isFinishing)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null)
        assertEquals("1234", pref.getValue("KEY_SETTING_PASS_CODE", ""))
        assertTrue(settings.binding.ctPassCodeSetting.getStatusSwitch())

        // The app goes to the background and comes back: the lock screen asks for the code.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val lockIntent = shadowOf(app).nextStartedActivity
        assertEquals("EnterPassWhenOpenApp", lockIntent.getStringExtra("EXTRA_TO_SCREEN_NAME"))
        val lock = Robolectric.buildActivity(DS07SettingPassCodeActivity::class.java, lockIntent).setup()
        val edit = lock.get().findViewById<EditText>(R.id.edtEnterPassCode)
        edit.setText("0000")
        // A wrong code starts the same screen again in its retry mode. Feeding that Intent back
        // keeps the lock open until the right code finishes it.
        val again = shadowOf(lock.get()).nextStartedActivity
        assertEquals("EnterAgainWhenPassError", again.getStringExtra("EXTRA_TO_SCREEN_NAME"))
        lock.newIntent(again)
        assertFalse(lock.get().isFinishing)
        edit.setText("1234")
        assertTrue(lock.get().isFinishing)

        // Switching off a set pass code clears the stored value to "".
        settings.binding.ctPassCodeSetting.binding.swEnabled.performClick()
        assertEquals("", pref.getValue("KEY_SETTING_PASS_CODE", ""))
    }

    @Test
    fun withAPassCodeSavedARecreatedScreenKeepsWhatWasTyped() {
        // The pass code is stored before the screen is built, so the screen starts with a lock
        // set.
        pref.putValue("KEY_SETTING_PASS_CODE", "1234")
        val search = Robolectric.buildActivity(DF01SearchDiary::class.java).setup()
        search.get().findViewById<EditText>(R.id.edtSearch).setText("cake")
        // recreate destroys the activity and builds a new one from its saved state; the typed
        // search text must survive it.
        search.recreate()
        assertEquals("cake", search.get().findViewById<EditText>(R.id.edtSearch).text.toString())
    }

    @Test
    fun reminderIsSetFromItsRowNotifiesWhenDueUnlessWrittenTodayAndIsCancelledBySwitchingOff() {
        // Exact alarms are allowed and the notification permission is granted, so neither blocks
        // scheduling or posting.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        pref.putValue("KEY_VALUE_REMINDER_HOUR", 7) // a time chosen before: the picker opens on it
        pref.putValue("KEY_VALUE_REMINDER_MINUTES", 5)
        val (main, settings) = openSettings()
        settings.binding.ctReminderSetting.binding.swEnabled.performClick()
        val request = shadowOf(main).nextStartedActivityForResult
        shadowOf(app).clearNextStartedActivities()
        assertEquals(DS06ReminderSettingActivity::class.java.name, request.intent.component?.className)
        // The picker is built from the recorded request. Its own result code and Intent are passed
        // back to MainActivity as the system would.
        val picker = Robolectric.buildActivity(DS06ReminderSettingActivity::class.java, request.intent).setup().get()
        picker.findViewById<android.view.View>(R.id.btnSettingReminder).performClick()
        shadowOf(main).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The time is stored as 24-hour "07:05" and shown on the row as "07:05 AM".
        assertEquals("07:05", pref.getValue("KEY_VALUE_SETTING_REMINDERS", ""))
        assertEquals("07:05 AM", settings.binding.ctReminderSetting.binding.tvValue.text.toString())

        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        val alarm = alarms.peekNextScheduledAlarm()!!
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        // The alarm must go off at 7 × 60 + 5 = 425 minutes into the local day.
        assertEquals(7 * 60 + 5, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE))
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Fired before its time (the clock has not reached it here): no notification, re-armed.
        alarms.fireAlarm(alarm)
        ShadowLooper.idleMainLooper()
        assertEquals(0, notifications.size())
        assertNotNull(alarms.nextScheduledAlarm)

        // A copy of the Intent inside the alarm's PendingIntent, stamped with the current time as
        // its trigger time, so the receiver treats it as due.
        val due = Intent(shadowOf(alarm.operation).savedIntent)
            .putExtra(ReminderReceiver.KEY_TRIGGER_TIME, System.currentTimeMillis())
        // The start of today in UTC stored as the last entry time counts as an entry written
        // today.
        pref.putValue("KEY_END_TIME_CREATE_DIARY", Calendar.getInstance().getInstantCalendarUTC().clearTime().timeInMillis)
        app.sendBroadcast(due)
        ShadowLooper.idleMainLooper()
        assertEquals(0, notifications.size()) // an entry was written today
        assertNotNull(alarms.nextScheduledAlarm)

        // 0 marks no entry today, so the same due broadcast now posts notification 113.
        pref.putValue("KEY_END_TIME_CREATE_DIARY", 0L)
        app.sendBroadcast(due)
        ShadowLooper.idleMainLooper()
        val notification = notifications.getNotification(113)
        // Tapping the notification must open MainActivity.
        assertEquals(MainActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component?.className)
        // The alarm is scheduled again after notifying, ready for the next day.
        assertNotNull(alarms.peekNextScheduledAlarm())

        // Switching off clears the stored time, cancels the alarm and removes the posted
        // notification.
        settings.binding.ctReminderSetting.binding.swEnabled.performClick()
        assertEquals("", pref.getValue("KEY_VALUE_SETTING_REMINDERS", ""))
        assertNull(alarms.peekNextScheduledAlarm())
        assertNull(notifications.getNotification(113))
    }
}
