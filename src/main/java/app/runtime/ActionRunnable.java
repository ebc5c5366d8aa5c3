/*
 * Runs one of three actions on the stored target, chosen by kind. Kind 0 completes the completer
 * held in an AtomicReference with null, and kind 1 starts the camera of a VerifyIdCaptureActivity
 * from its camera provider future. Any other kind removes a lifecycle observer from the process
 * lifecycle. The constructor caller must pair each kind with a target of the matching type, or the
 * cast in run throws ClassCastException.
 */
package app.runtime;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdCaptureActivity;

import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            // The AtomicReference must already hold a completer, as stored by a resolver's
            // attachCompleter, or the get returns null and the set call fails.
            case 0:
                ((CallbackToFutureAdapter.Completer) ((AtomicReference) this.target).get()).set(null);
                break;
            case 1:
                VerifyIdCaptureActivity verifyIdCaptureActivity = (VerifyIdCaptureActivity) this.target;
                int code = VerifyIdCaptureActivity.DEFAULT_CODE;
                Objects.requireNonNull(verifyIdCaptureActivity);
                try {
                    // get() waits until the provider future finishes; if it fails or the wait is
                    // interrupted, the trace is printed and the camera is not started.
                    verifyIdCaptureActivity.startCamera(verifyIdCaptureActivity.cameraProviderFuture.get());
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
                break;
            default:
                LifecycleObserver observer = (LifecycleObserver) this.target;
                Objects.requireNonNull(observer);
                // Removal is on the process-wide lifecycle, so the observer stops receiving app
                // foreground and background events.
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
                break;
        }
    }
}
