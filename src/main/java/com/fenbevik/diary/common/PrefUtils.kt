/*
 * Wraps one private SharedPreferences file named by PREF_NAME, opened through the application
 * context; the Context passed in is not kept as a property. putValue picks the typed editor call
 * from the runtime type of the value, and each getValue overload reads by the type of its default.
 * When mPreferences is null, writes do nothing and reads return the default.
 */
package com.fenbevik.diary.common

import android.content.Context
import android.content.SharedPreferences

class PrefUtils(context: Context) {

    companion object {
        var mPrefUtils: PrefUtils? = null
        const val PREF_NAME = "PREF_NAME"
        /**
         * Returns mPrefUtils when it is non-null; otherwise it builds a new PrefUtils from the
         * given context.
         */
        fun getInstance(context: Context): PrefUtils {
            return mPrefUtils ?: PrefUtils(context)
        }
    }

    var mPreferences: SharedPreferences? = null

    init {
        mPreferences = context.applicationContext.getSharedPreferences(
            PREF_NAME,
            Context.MODE_PRIVATE
        )
    }
    fun putValue(key: String, value: Any) {
        val editor = mPreferences?.edit()
        // A value that is not Int, String, Float, Long or Boolean matches no branch, so nothing is
        // written, but commit still runs.
        when (value) {
            is Int -> editor?.putInt(key, value)
            is String -> editor?.putString(key, value)
            is Float -> editor?.putFloat(key, value)
            is Long -> editor?.putLong(key, value)
            is Boolean -> editor?.putBoolean(key, value)
        }
        // commit writes synchronously on the calling thread, and its Boolean result is discarded.
        editor?.commit()
    }

    fun getValue(key: String, defaultValue: Int): Int {
        return if (mPreferences != null) {
            mPreferences!!.getInt(key, defaultValue)
        } else defaultValue
    }

    fun getValue(key: String, defaultValue: String): String {
        // getString can return null, so the trailing elvis still falls back to defaultValue.
        return (if (mPreferences != null) {
            mPreferences?.getString(key, defaultValue)
        } else defaultValue) ?: defaultValue
    }

    fun getValue(key: String, defaultValue: Long): Long {
        return if (mPreferences != null) {
            mPreferences!!.getLong(key, defaultValue)
        } else defaultValue
    }

    fun getValue(key: String, defaultValue: Float): Float {
        return if (mPreferences != null) {
            mPreferences!!.getFloat(key, defaultValue)
        } else defaultValue
    }

    fun getValue(key: String, defaultValue: Boolean): Boolean {
        return if (mPreferences != null) {
            mPreferences!!.getBoolean(key, defaultValue)
        } else defaultValue
    }
}
