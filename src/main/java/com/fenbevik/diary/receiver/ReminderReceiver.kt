/*
 * Handles the reminder alarm broadcast. When the reminders setting is stored, an intent with the
 * REMINDER action whose trigger time has passed shows a notification. The notification is skipped
 * if KEY_END_TIME_CREATE_DIARY equals today's date produced by
 * getInstantCalendarUTC().clearTime(). After that, the next reminder is scheduled through
 * initTimeReminder and setReminder. showNotification builds a notification that opens
 * MainActivity. On Android O and later it creates the notification channel first if it is missing.
 */
package com.fenbevik.diary.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.common.initTimeReminder
import com.fenbevik.diary.common.setReminder
import com.fenbevik.diary.views.activities.MainActivity
import java.util.Calendar

class ReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null) {
            // An empty string means reminders are off. In that case nothing is shown and no
            // further reminder is scheduled, which ends the chain.
            val checkSettingRemindersValue = PrefUtils.getInstance(context).getValue("KEY_VALUE_SETTING_REMINDERS", "")
            if (checkSettingRemindersValue != "") {
                if (intent != null) {
                    // A missing KEY_TRIGGER_TIME extra defaults to the current time, so the time
                    // check passes. An intent delivered before its stored trigger time shows
                    // nothing, but the rescheduling below still runs.
                    if (intent.action == ReminderReceiver.ACTION_REMINDER &&
                        System.currentTimeMillis() >= intent.getLongExtra(ReminderReceiver.KEY_TRIGGER_TIME, System.currentTimeMillis())) {
                        val endTimeLastCreateDiary = PrefUtils.getInstance(context).getValue("KEY_END_TIME_CREATE_DIARY", 0L)
                        val clearCalendarCurrent = Calendar.getInstance().getInstantCalendarUTC().clearTime()
                        // The default 0L never matches today's cleared time, so the notification
                        // shows when no value has been stored.
                        if (endTimeLastCreateDiary != clearCalendarCurrent.timeInMillis) {
                            showNotification(context)
                        }
                    }
                }

                //reset Reminder
                val newReminderTime = context.initTimeReminder()
                // Runs for any intent, including a null intent or a different action, as long as
                // reminders are enabled. This keeps the next alarm scheduled.
                context.setReminder(newReminderTime)
            }
        }
    }

    private fun showNotification(context: Context){
        val alarmSound: Uri? = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setContentTitle(context.getString(R.string.DS06ReminderTitle))
            .setContentText(context.getString(R.string.DS06ReminderContent))
            .setSmallIcon(R.drawable.welcome_icon)
            .setColor(ContextCompat.getColor(context, R.color.white))
            .setDefaults(Notification.DEFAULT_ALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSound(alarmSound)
            .setAutoCancel(true)

        val intentNotification = Intent(context, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK starts MainActivity as the root of a fresh task,
        // clearing any existing one. CLEAR_TASK has no effect without NEW_TASK.
        intentNotification.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intentNotification.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // FLAG_IMMUTABLE exists only from API 23, hence the version check. FLAG_UPDATE_CURRENT
        // reuses the PendingIntent with the same request code and replaces its extras.
        val pendingIntent = PendingIntent.getActivity(
            context,
            REQUEST_CODE_NOTIFICATION,
            intentNotification,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else
                PendingIntent.FLAG_UPDATE_CURRENT
        )

        notification.setContentIntent(pendingIntent)

        // hasChanel Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A channel's settings cannot be changed by the app after creation. So the
            // high-importance, vibrating channel is created only once, when no channel with
            // CHANGE_ID exists yet.
            val oldChannel = notificationManager.getNotificationChannel(CHANNEL_ID)
            if (oldChannel == null) {
                notification.setChannelId(CHANNEL_ID)
                notificationManager.createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, NAME_NOTIFICATION_CHANNEL, NotificationManager.IMPORTANCE_HIGH).apply {
                        this.enableVibration(true)
                    }
                )
            }
        }
        // The fixed id 113 makes each reminder replace the previous notification instead of
        // stacking.
        notificationManager.notify(113, notification.build())
    }

    companion object {
        const val ACTION_REMINDER = "REMINDER"
        const val KEY_TRIGGER_TIME = "KEY_TRIGGER_TIME"
        const val CHANNEL_ID = "CHANGE_ID"
        const val NAME_NOTIFICATION_CHANNEL = "NAME_NOTIFICATION_CHANNEL"
        const val REQUEST_CODE_NOTIFICATION = 0
    }

}
