/*
 * Holds two session limits from the fetched settings as final ints; the constructor stores them
 * unchecked, so zero or negative values pass through.
 */
package app.settingsdata;

/**
 * The "session" block of the fetched settings.
 */
public class SessionSettings {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    public SessionSettings(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
