/*
 * Host stand-in (Robolectric), not app code: stopping a recording that ShadowPendingRecording
 * started ends it, once: its finalize event goes to the recording's listener.
 * Registered in src/test/resources/robolectric.properties.
 */
package host;

import androidx.camera.video.Recording;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

@Implements(value = Recording.class, isInAndroidSdk = false)
public class ShadowRecording {
    private static final Map<Recording, Runnable> RUNNING = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject
    private Recording recording;

    /** The recording is running; stopping it runs this end. */
    static void started(Recording recording, Runnable end) {
        RUNNING.put(recording, end);
    }

    @Implementation
    public void stop() {
        Runnable end = RUNNING.remove(recording);
        if (end != null) {
            end.run();
        }
    }
}
