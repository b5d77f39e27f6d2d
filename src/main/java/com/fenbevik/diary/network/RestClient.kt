/*
 * Keeps started calls in one shared, thread-safe queue so they can all be cancelled together. The
 * oldest call is cancelled once too many build up.
 */
package com.fenbevik.diary.network

import com.google.gson.JsonObject
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import retrofit2.Call

private const val MAX_API_TASKS = 10
private var mApiTask : Queue<Call<JsonObject>> = ConcurrentLinkedQueue()

fun pushApiTask(task: Call<JsonObject>) : Call<JsonObject>
{
    // Size is checked before adding, so at 11 entries one is cancelled and the new one brings it
    // back to 11.
    if (mApiTask.size > MAX_API_TASKS){
        mApiTask.poll().cancel()
    }
    mApiTask.offer(task)
    return task
}

fun cancelApiTask()
{
    while (mApiTask.isNotEmpty())
    {
        mApiTask.poll().cancel()
    }
}
