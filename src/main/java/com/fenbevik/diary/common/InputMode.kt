/*
 * Lists three modes, ADD_NEW, EDIT and VIEW, with no data attached.
 */
package com.fenbevik.diary.common

enum class InputMode{
    ADD_NEW, EDIT, VIEW
}
