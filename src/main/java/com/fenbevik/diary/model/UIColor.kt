/*
 * Holds a hex string and its color, parsed by default.
 */
package com.fenbevik.diary.model

import android.graphics.Color

data class UIColor(var hexString: String, var color: Int = Color.parseColor("#" + hexString))
