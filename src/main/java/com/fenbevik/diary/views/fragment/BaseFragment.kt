/*
 * Base fragment that gives subclasses an optional no-op hook for orientation or screen-size
 * changes.
 */
package com.fenbevik.diary.views.fragment

import androidx.fragment.app.Fragment

abstract class BaseFragment: Fragment() {
    open fun onChangeOrientationOrSizeScreen() {}
}
