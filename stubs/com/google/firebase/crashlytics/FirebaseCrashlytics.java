// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics) FirebaseCrashlytics.
// The real SDK needs a google-services configuration, manifest entries and a Crashlytics build
// id, or getInstance() throws, and would send reports; this copy only keeps the setting, for
// the app and tests to read. Nothing is sent.
package com.google.firebase.crashlytics;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    private boolean crashlyticsCollectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public synchronized void setCrashlyticsCollectionEnabled(boolean enabled) {
        crashlyticsCollectionEnabled = enabled;
    }

    public synchronized boolean isCrashlyticsCollectionEnabled() {
        return crashlyticsCollectionEnabled;
    }
}
