/*
 * Int case of SharedPreferenceLiveData, read with getInt; the intLiveData extension in
 * SharedPreferenceLiveData.kt returns this type.
 */
package com.fenbevik.diary.common

import android.content.SharedPreferences

class SharedPreferenceIntLiveData(sharedPrefs: SharedPreferences, key: String, defValue: Int) :
    SharedPreferenceLiveData<Int>(
        sharedPrefs,
        key,
        defValue
    ){
    override fun getValueFromPreferences(key: String, defValue: Int): Int {
        return sharedPrefs.getInt(key, defValue)
    }
}
