/*
 * Host stand-in (Robolectric), not app code: the host has no camera, so CameraX's process camera
 * provider (which starts here with none) takes the use cases a screen binds as bound to it, as on a
 * device with the camera asked for; no camera is opened and nothing is shown. A picture taken and a
 * recording made are answered by ShadowImageCapture, ShadowPendingRecording and ShadowRecording.
 * Registered in src/test/resources/robolectric.properties.
 */
package host;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = ProcessCameraProvider.class, isInAndroidSdk = false)
public class ShadowCameraProvider {
    @Implementation
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        return null;
    }
}
