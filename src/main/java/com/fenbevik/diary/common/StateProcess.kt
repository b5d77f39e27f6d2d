/*
 * Process state codes: 0 when normal, 1 while a backup runs.
 */
package com.fenbevik.diary.common

enum class StateProcess(val value: Int) {
    NORMAL(0),
    BACKING_UP(1)
}
