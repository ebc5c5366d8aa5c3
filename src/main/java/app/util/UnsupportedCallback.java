/*
 * Subclass of Callback that overrides every inherited hook, so none of the base class's empty
 * defaults can be reached through this type.
 */
package app.util;

import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;

/** Every callback method throws a NullPointerException. */
public final class UnsupportedCallback extends Callback {

    @Override
    public void onStart() {
        throw null;
    }

    @Override
    public void onResult(CameraCaptureResult errcode) {
        throw null;
    }

    @Override
    public void onFailure(CameraCaptureFailure exception) {
        throw null;
    }
}
