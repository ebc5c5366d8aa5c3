package reportmodel;

/**
 * One file of a report payload: its name and its bytes. The third constructor argument is unused.
 */
public final class PayloadFile {
    public final String filename;
    public final byte[] contents;

    public PayloadFile(String filename, byte[] contents, Object unused) {
        this.filename = filename;
        this.contents = contents;
    }
}
