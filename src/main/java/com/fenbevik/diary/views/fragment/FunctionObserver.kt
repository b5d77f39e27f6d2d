package com.fenbevik.diary.views.fragment

import androidx.lifecycle.Observer

/**
 * Adapts a plain function to an Observer so it can be registered and removed by equality.
 */
internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        function(t)
    }

    // Two observers are equal when they wrap the same function
    override fun equals(other: Any?): Boolean =
        other is FunctionObserver && function == other.function

    /**
     * Matches equals, so removing an observer with the same function works.
     */
    override fun hashCode(): Int = function.hashCode()
}
