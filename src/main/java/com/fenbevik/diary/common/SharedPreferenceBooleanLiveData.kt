/*
 * Boolean case of SharedPreferenceLiveData: it fills the base class's read hook with getBoolean,
 * so the observed value follows a single boolean key.
 */
package com.fenbevik.diary.common

import android.content.SharedPreferences

class SharedPreferenceBooleanLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Boolean) :
    SharedPreferenceLiveData<Boolean>(
        sharedPrefs,
        key,
        defValue
    ) {
    override fun getValueFromPreferences(key: String, defValue: Boolean): Boolean {
        return sharedPrefs.getBoolean(key, defValue)
    }
}
