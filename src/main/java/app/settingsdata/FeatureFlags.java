package app.settingsdata;

/**
 * The "features" block of the fetched settings: whether reports and ANRs are collected.
 */
public class FeatureFlags {
    public final boolean collectReports;
    public final boolean collectAnrs;

    public FeatureFlags(boolean collectReports, boolean collectAnrs) {
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }
}
