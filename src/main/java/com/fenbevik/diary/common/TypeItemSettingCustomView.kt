/*
 * Integer codes 0 to 5 that select the layout variant of a settings row.
 */
package com.fenbevik.diary.common

enum class TypeItemSettingCustomView(val value: Int){
    DEFAULT(0),
    TITLE_RIGHT_ICON(1),
    TITLE_VALUE_RIGHT_ICON(2),
    TITLE_SW(3),
    HEADER_ICON_TITLE_RIGHT_ICON(4),
    SEEK_BAR(5),
}
