package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

/**
 * Stand-in for Firebase Remote Config's ConfigMetadataClient (firebase-config is not served): keeps
 * the outcome of the last fetch in its preferences, last_fetch_status -1 for success with
 * last_fetch_time_in_millis, 1 for a failure, 2 for a throttled fetch.
 */
public class ConfigMetadataClient {
    private final SharedPreferences frcMetadata;
    private final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public void updateLastFetchAsSuccessfulAt(Date fetchTime) {
        synchronized (frcInfoLock) {
            frcMetadata.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", fetchTime.getTime()).apply();
        }
    }

    public void updateLastFetchAsFailed() {
        synchronized (frcInfoLock) {
            frcMetadata.edit().putInt("last_fetch_status", 1).apply();
        }
    }

    public void updateLastFetchAsThrottled() {
        synchronized (frcInfoLock) {
            frcMetadata.edit().putInt("last_fetch_status", 2).apply();
        }
    }
}
