@file:JvmName("SharedPreferenceLiveDataKt")

package com.fenbevik.diary.common

import android.content.SharedPreferences

/**
 * Shorthand that wraps this preferences store in an Int LiveData for key.
 */
fun SharedPreferences.intLiveData(key: String, defValue: Int):
        SharedPreferenceLiveData<Int> {
    return SharedPreferenceIntLiveData(this, key, defValue)
}
