// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics) FirebaseAnalytics.
// The real SDK needs Google Play services, a google-services configuration and manifest
// entries (FirebaseInitProvider, component registrars) to start, and would send data; this
// copy only keeps the values it is given, for the app and tests to read. Nothing is sent.
package com.google.firebase.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Map<String, String> userProperties = new HashMap<>();
    private boolean analyticsCollectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void setUserProperty(String name, String value) {
        if (value == null) {
            userProperties.remove(name);
        } else {
            userProperties.put(name, value);
        }
    }

    public synchronized String getUserProperty(String name) {
        return userProperties.get(name);
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
    }

    public synchronized boolean isAnalyticsCollectionEnabled() {
        return analyticsCollectionEnabled;
    }
}
