// Stand-in for Google Play services Tasks API (com.google.android.gms:play-services-tasks)
// OnFailureListener. The sign-in client that returns these tasks needs Google Play services, so
// the project uses a local sign-in stand-in and this matching Tasks API.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
