/*
 * Tags an item as DIARY_TYPE (0) or HEADER_TIME_TYPE (1).
 */
package com.fenbevik.diary.common

enum class ItemTypeDiary(val value: Int){
    DIARY_TYPE(0) , HEADER_TIME_TYPE(1)
}
