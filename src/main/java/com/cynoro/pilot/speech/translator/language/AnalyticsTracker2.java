/*
 * Sends screen-view and login events to Firebase Analytics through a shared, lazily created
 * instance that callers get from getInstance; the Firebase client is built from the application
 * context when that instance is constructed.
 */
package com.cynoro.pilot.speech.translator.language;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cynoro.pilot.speech.translator.android.ApplicationLoader;
import com.cynoro.pilot.speech.translator.ui.activities.MainActivity;

public class AnalyticsTracker2 {

    private FirebaseAnalytics firebaseAnalytics;
    private static volatile AnalyticsTracker2 instance = null;

    public static AnalyticsTracker2 getInstance(){
        // Double-checked locking on the volatile field means concurrent first calls through
        // getInstance construct at most one tracker.
        AnalyticsTracker2 result = instance;
        if (result == null) {
            synchronized (AnalyticsTracker2.class) {
                result = instance;
                if (result == null) {
                    result = new AnalyticsTracker2();
                    instance = result;
                }
            }
        }
        return result;
    }

    public AnalyticsTracker2() {
        firebaseAnalytics = FirebaseAnalytics.getInstance(ApplicationLoader.getContext());

    }

    public synchronized void logScreenView(String event) {
        // Null or empty screen names are dropped without logging anything.
        if(!TextUtils.isEmpty(event)) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, event);
            // Every screen view reports MainActivity as its class, whichever screen the name
            // describes.
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, MainActivity.class.getSimpleName());
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        }
    }

    public synchronized void logLogin(String method, String event){
        Bundle bundle = new Bundle();
        // The caller's method string becomes the bundle key and event its value; neither is
        // checked for null or empty.
        bundle.putString(method, event);
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }
}
