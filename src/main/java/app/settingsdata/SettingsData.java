package app.settingsdata;

/**
 * Fetched settings: when they expire, their three blocks, their version and how long they may be
 * cached (in seconds).
 */
public class SettingsData {
    public final long expiresAtMillis;
    public final AppSettings appData;
    public final SessionSettings sessionData;
    public final FeatureFlags featuresData;
    public final int settingsVersion;
    public final int cacheDuration;

    public SettingsData(long expiresAtMillis, AppSettings appData, SessionSettings sessionData,
            FeatureFlags featuresData, int settingsVersion, int cacheDuration) {
        this.expiresAtMillis = expiresAtMillis;
        this.appData = appData;
        this.sessionData = sessionData;
        this.featuresData = featuresData;
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
    }
}
