// Stand-in for Google Play services base (com.google.android.gms:play-services-base) ApiException.
// Google sign-in needs Google Play services, so the project uses a local sign-in stand-in, whose
// failed tasks carry this exception. (The real one is built from a Status; this one from the
// status code.)
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    private final int statusCode;

    public ApiException(int statusCode, String statusMessage) {
        super(statusCode + ": " + (statusMessage == null ? "" : statusMessage));
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
