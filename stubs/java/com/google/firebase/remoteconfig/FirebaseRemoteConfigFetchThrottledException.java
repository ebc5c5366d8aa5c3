package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException (firebase-config
 * is not served): a fetch refused because fetches came too often.
 */
public class FirebaseRemoteConfigFetchThrottledException extends FirebaseException {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
