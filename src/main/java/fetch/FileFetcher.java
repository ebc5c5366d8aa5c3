package fetch;

import java.io.File;

/**
 * Fetches a file for a loader; the callback gets the file once it is on disk.
 */
public final class FileFetcher {

    public interface Callback {
        void onFileReady(File file);
    }
}
