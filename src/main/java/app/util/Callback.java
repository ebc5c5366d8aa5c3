/*
 * Base capture callback whose start, result and failure hooks do nothing until a subclass
 * overrides the ones it needs.
 */
package app.util;

import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;

public abstract class Callback {
    public void onStart() {}

    public void onResult(CameraCaptureResult errcode) {}

    public void onFailure(CameraCaptureFailure e) {}
}
