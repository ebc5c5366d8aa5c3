/*
 * Static helpers that put event parameters into a Bundle and send them with
 * FirebaseAnalytics.logEvent. Click, select and tab events share one private builder that sets the
 * item and screen names under the event name given to it. Screen views use the standard
 * SCREEN_VIEW event with both name and class set to the screen string.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs the app's analytics events: clicks by view name, screens, tabs and refused features. */
public final class AnalyticsLogger {

    public static void logClick(FirebaseAnalytics analytics, String name, String screen) {
        log(analytics, "Click", name, screen);
    }

    public static void logSelect(FirebaseAnalytics analytics, String name, String screen) {
        log(analytics, "Select", name, screen);
    }

    public static void logScreen(FirebaseAnalytics analytics, String screen) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen);
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public static void logTab(FirebaseAnalytics analytics, String tab, String screen) {
        log(analytics, "Tab", tab, screen);
    }

    /** A feature the selected app's membership doesn't give was asked for. */
    public static void logFeatureAccess(FirebaseAnalytics analytics, String screenClass, String screen, String codename) {
        // Unlike the other events, screen class and screen name are passed separately here.
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        params.putString("codename", codename);
        analytics.logEvent("FeatureAccess", params);
    }

    /**
     * The event name is passed through unchanged, so "Click", "Select" and "Tab" each arrive as
     * separate custom events.
     */
    private static void log(FirebaseAnalytics analytics, String event, String name, String screen) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screen);
        analytics.logEvent(event, params);
    }
}
