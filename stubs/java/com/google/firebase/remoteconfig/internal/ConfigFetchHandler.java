package com.google.firebase.remoteconfig.internal;

/**
 * Stand-in for Firebase Remote Config's ConfigFetchHandler (firebase-config is not served): only
 * the metadata client it records fetch outcomes in.
 */
public class ConfigFetchHandler {
    private final ConfigMetadataClient frcMetadata;

    public ConfigFetchHandler(ConfigMetadataClient frcMetadata) {
        this.frcMetadata = frcMetadata;
    }

    public ConfigMetadataClient getFrcMetadata() {
        return frcMetadata;
    }
}
