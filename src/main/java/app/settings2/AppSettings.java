package app.settings2;

import startup.StartupResult;

public final class AppSettings {
    /**
     * Both constructors leave value at 0.
     */
    public int value;

    public AppSettings() {}

    public AppSettings(StartupResult startupResult) {}
}
