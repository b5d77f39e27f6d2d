/*
 * Background WorkManager job that decides whether to post a daily diary reminder. doWork compares
 * an end time stored in preferences with today's date, as built by
 * getInstantCalendarUTC().clearTime(), and calls showNotification only when they differ.
 * showNotification builds the reminder and attaches a PendingIntent that opens MainActivity in a
 * fresh task. On Android O and later it registers the channel the first time, then posts under a
 * fixed id so each new reminder replaces the last.
 */
package com.fenbevik.diary.data

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.fenbevik.diary.R
import com.fenbevik.diary.common.PrefUtils
import com.fenbevik.diary.common.clearTime
import com.fenbevik.diary.common.getInstantCalendarUTC
import com.fenbevik.diary.views.activities.MainActivity
import java.util.Calendar

class ReminderWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    override fun doWork(): Result {
        // The 0L default means a missing key never equals today's value, so the reminder is shown.
        val endTime = PrefUtils.getInstance(context)
            .getValue("KEY_END_TIME_CREATE_DIARY", 0L)

        // Notify only when no diary entry was finished today
        if (endTime != Calendar.getInstance().getInstantCalendarUTC().clearTime().timeInMillis) {
            showNotification()
        }

        // Success is returned whether or not anything was posted, so WorkManager does not retry
        // this run.
        return Result.success()
    }

    private var mIdNotification = 0

    @TargetApi(Build.VERSION_CODES.O)
    @Suppress("DEPRECATION")
    private fun showNotification() {
        val soundUri: Uri? =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationManager =
            applicationContext.getSystemService(
                Context.NOTIFICATION_SERVICE
            ) as NotificationManager
        // Fixed id 113 makes a new reminder replace an earlier unread one instead of adding a
        // second.
        mIdNotification = 113
        val mBuilder = NotificationCompat.Builder(
            applicationContext,
            CHANNEL_ID
        )
            .setContentTitle(applicationContext.getString(R.string.DS06ReminderTitle))
            .setContentText(applicationContext.getString(R.string.DS06ReminderContent))
            .setSmallIcon(R.drawable.welcome_icon)
            .setColor(ContextCompat.getColor(context, R.color.white))
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setSound(soundUri)
            .setAutoCancel(true)

        val mStartActivity = Intent(applicationContext, MainActivity::class.java)
        // Together with NEW_TASK, CLEAR_TASK clears any existing task so MainActivity starts at
        // the root.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // With constant request code 0 and FLAG_UPDATE_CURRENT, every run reuses the same
        // PendingIntent.
        val mPendingIntent = PendingIntent.getActivity(
            applicationContext, REQUEST_CODE_NOTIFICATION, mStartActivity,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        mBuilder.setContentIntent(mPendingIntent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builder already has CHANNEL_ID from its constructor; this block only creates the
            // channel on the first run, since later runs find it registered.
            if (notificationManager.getNotificationChannel(CHANNEL_ID) == null) {
                mBuilder.setChannelId(CHANNEL_ID)
                val notificationChannel = NotificationChannel(
                    CHANNEL_ID,
                    NAME_NOTIFICATION_CHANNEL,
                    NotificationManager.IMPORTANCE_HIGH
                )
                notificationChannel.enableVibration(true)
                notificationManager.createNotificationChannel(notificationChannel)
            }
        }
        notificationManager.notify(mIdNotification, mBuilder.build())
    }

    companion object {
        const val NAME_NOTIFICATION_CHANNEL = "NAME_NOTIFICATION_CHANNEL"

        /**
         * Changing this value makes Android treat it as a new channel, so settings the user made
         * for the old one are not carried over.
         */
        const val CHANNEL_ID = "CHANGE_ID"
        const val REQUEST_CODE_NOTIFICATION = 0

        const val WORK_NAME = "WORK_NAME"
    }
}
