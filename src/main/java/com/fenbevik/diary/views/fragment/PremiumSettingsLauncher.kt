/*
 * Opens PremiumSettingsActivity from the given context. BackupOrPremiumAction uses it as the
 * premium dialog's action.
 */
package com.fenbevik.diary.views.fragment

import android.content.Context
import android.content.Intent

import com.fenbevik.diary.views.activities.PremiumSettingsActivity

internal class PremiumSettingsLauncher(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(context, PremiumSettingsActivity::class.java)
        // The activity is started directly from the stored context.
        context.startActivity(intent)
    }
}
