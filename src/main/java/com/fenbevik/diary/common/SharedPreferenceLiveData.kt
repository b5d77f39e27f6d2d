/*
 * Exposes one SharedPreferences key as LiveData, and subclasses supply only the typed read. The
 * value is loaded at construction and reloaded whenever an observer becomes active. While active,
 * a change listener pushes updates for the matching key.
 */
package com.fenbevik.diary.common

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

abstract class SharedPreferenceLiveData<T>(
    val sharedPrefs: SharedPreferences,
    val key: String,
    val defValue: T
):LiveData<T>() {

    init {
        // This runs from the base constructor before subclass initialization, so overrides of
        // getValueFromPreferences may only use the base properties.
        value = getValueFromPreferences(key, defValue)
    }

    private val preferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, keyChanged ->
            if (keyChanged != null && keyChanged == key)
                value = getValueFromPreferences(keyChanged, defValue)
        }

    abstract fun getValueFromPreferences(key: String, defValue: T): T

    override fun onActive() {
        super.onActive()
        // This re-read is needed because changes made while inactive were missed, since the
        // listener was unregistered then.
        value = getValueFromPreferences(key, defValue)
        sharedPrefs.registerOnSharedPreferenceChangeListener(preferenceChangeListener)
    }

    override fun onInactive() {
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(preferenceChangeListener)
        super.onInactive()
    }
}

fun SharedPreferences.intLiveData(key: String, defValue: Int):
        SharedPreferenceLiveData<Int> {
    return SharedPreferenceIntLiveData(this, key, defValue)
}
