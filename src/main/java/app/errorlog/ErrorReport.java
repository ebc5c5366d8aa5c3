package app.errorlog;

/**
 * A stored error report: the file it was saved in and when it was made (null when unknown).
 */
public final class ErrorReport {
    public String fileName;
    public Long timestamp;
}
