package app.runtime;

import java.util.List;

import app.util.FactoryHandle;
import app.util.ObjectFactoryHandle;

public interface CameraFactoryProvider {
    List<AccountDiscussionFragment> filterCameras(List<AccountDiscussionFragment> list);

    FactoryHandle getFactory();

    static FactoryHandle defaultFactory = createDefaultFactory();

    /**
     * Each call creates a handle keyed by a fresh Object, so separate calls never share a key.
     * defaultFactory is built once.
     */
    static FactoryHandle createDefaultFactory() {
        Object key = new Object();
        return new ObjectFactoryHandle(key);
    }
}
