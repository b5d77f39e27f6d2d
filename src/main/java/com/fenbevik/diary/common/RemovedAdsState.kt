/*
 * Integer codes 0 to 3 for whether a remove-ads check ran and its result.
 */
package com.fenbevik.diary.common

enum class RemovedAdsState(val value: Int) {
    NOT_CHECK(0),
    CHECKED_PURCHASED(1),
    CHECKED_NOT_PURCHASED(2),
    CHECKED_CAN_RESTORED(3),
}
