package loader;

import java.io.File;

/**
 * Loader that waits on a file fetched for it.
 */
public final class SlaveLoader {

    /**
     * Holds the fetched file and its source; onReady, when set, runs once both are filled.
     */
    public static final class Slave {
        public LoadSource source;
        public File file;
        public Runnable onReady;
    }
}
