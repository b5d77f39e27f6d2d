// Stand-in for Google Play services Tasks API (com.google.android.gms:play-services-tasks) Tasks,
// the factory for completed tasks. The sign-in client that returns tasks needs Google Play
// services, so the project uses a local sign-in stand-in and this matching Tasks API.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new Task<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception e) {
        if (e == null) {
            throw new NullPointerException("Exception must not be null");
        }
        return new Task<>(null, e);
    }
}
