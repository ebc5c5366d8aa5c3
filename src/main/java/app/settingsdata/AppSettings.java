/*
 * Holds the app block of the fetched settings in final fields set once by the constructor: a
 * status, the app URL, two report URLs and whether an update is required.
 */
package app.settingsdata;

/**
 * The "app" block of the fetched settings.
 */
public class AppSettings {
    public final String status;
    public final String url;
    public final String reportsUrl;
    public final String ndkReportsUrl;
    public final boolean updateRequired;

    public AppSettings(String status, String url, String reportsUrl, String ndkReportsUrl, boolean updateRequired) {
        this.status = status;
        this.url = url;
        this.reportsUrl = reportsUrl;
        this.ndkReportsUrl = ndkReportsUrl;
        this.updateRequired = updateRequired;
    }
}
