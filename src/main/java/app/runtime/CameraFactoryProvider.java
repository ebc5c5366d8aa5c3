/*
 * Interface for filtering a list of camera infos and giving a factory Identifier. It also holds
 * one shared default Identifier, built once.
 */
package app.runtime;

import java.util.List;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.Identifier;

public interface CameraFactoryProvider {
    List<CameraInfo> filterCameras(List<CameraInfo> list);

    Identifier getFactory();

    static Identifier defaultFactory = createDefaultFactory();

    static Identifier createDefaultFactory() {
        // A new plain Object serves as the key, so the default identifier is not built from any
        // other value.
        Object key = new Object();
        return Identifier.create(key);
    }
}
