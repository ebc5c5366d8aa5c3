package com.google.android.libraries.places.api;

import android.content.Context;

/**
 * Stand-in for the Places SDK's Places entry point (the served Places 6.x needs Jetpack Compose and
 * a newer Kotlin). It only keeps the initialised state; no place service is reached.
 */
public final class Places {
    private static boolean initialized;

    private Places() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Context context, String apiKey) {
        initialized = true;
    }
}
