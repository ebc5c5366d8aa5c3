/*
 * Runs one of four calls chosen by kind: 0 calls a() on the target, 1 calls v() and 2 calls a()
 * after checking the target is not null, and any other kind binds the camera of a
 * VerifyIdRecordActivity once its provider future is ready.
 */
package app.task;

import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyIdRecordActivity;

import java.util.Objects;
import java.util.concurrent.ExecutionException;

/**
 * Runnable that runs one of several small tasks, picked by {@code kind}.
 */
public final class TaskRunnable
implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ((a0.g_2) this.target).a();
                break;
            }
            case 1: {
                i5.l_2 this_ = (i5.l_2) this.target;
                i5.l_2.a_2 companion = i5.l_2.O;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.v();
                break;
            }
            case 2: {
                j5.d_2 this_ = (j5.d_2) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this_, "this$0");
                this_.a();
                break;
            }
            default: {
                VerifyIdRecordActivity activity = (VerifyIdRecordActivity) this.target;
                int defaultValue = VerifyIdRecordActivity.DEFAULT_VALUE;
                Objects.requireNonNull(activity);
                try {
                    // get() blocks the calling thread until the provider future completes or
                    // fails.
                    activity.bindCamera(activity.cameraProviderFuture.get());
                }
                catch (ExecutionException | InterruptedException throwable) {
                    // Restores the interrupt flag, which is cleared when InterruptedException is
                    // thrown, so callers further up can still see it.
                    if (throwable instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                    throwable.printStackTrace();
                    // On either failure the stack trace is printed, the user sees a short camera
                    // error toast, and the camera stays unbound.
                    Toast.makeText(activity, R.string.camera_error, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
