/*
 * String case of SharedPreferenceLiveData; a null from getString becomes an empty string, not
 * defValue.
 */
package com.fenbevik.diary.common

import android.content.SharedPreferences

class SharedPreferenceStringLiveData(sharedPrefs: SharedPreferences, key: String, defValue: String) :
    SharedPreferenceLiveData<String>(
        sharedPrefs,
        key,
        defValue
    ){
    override fun getValueFromPreferences(key: String, defValue: String): String {
        return sharedPrefs.getString(key, defValue) ?: ""
    }
}
