// Stand-in for Google Play services base (com.google.android.gms:play-services-base) Scopes.
// Google sign-in needs Google Play services, so the project uses a local sign-in stand-in.
package com.google.android.gms.common;

public final class Scopes {
    public static final String DRIVE_APPFOLDER = "https://www.googleapis.com/auth/drive.appdata";

    private Scopes() {
    }
}
