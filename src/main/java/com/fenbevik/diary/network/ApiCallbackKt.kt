@file:JvmName("ApiCallbackKt")

package com.fenbevik.diary.network

import kotlin.text.isBlank

fun <TModel>ApiCallback<TModel>.onSuccess(action: (TModel?) -> Unit)
{
    mSuccessAction = action
}

fun ApiCallback<*>.onFail(action: (String, Int?) -> Unit)
{
    // The middle Int is dropped, and a blank message becomes "unexpected error".
    mFailAction = { msg, _, code ->
        action(if (msg.isBlank()) "unexpected error" else msg, code)
    }
}

fun ApiCallback<*>.onFinally(action: () -> Unit = {})
{
    mFinallyAction = action
}
