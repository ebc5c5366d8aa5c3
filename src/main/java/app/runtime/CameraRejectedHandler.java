/*
 * Singleton handler for CameraExecutor pools. A rejected task is only logged as an error: it is
 * not run, retried or rethrown, so the submitter gets no exception and the task is dropped.
 */
package app.runtime;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

public final class CameraRejectedHandler implements RejectedExecutionHandler {
    public static final CameraRejectedHandler instance = new CameraRejectedHandler();

    @Override // java.util.concurrent.RejectedExecutionHandler
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        ThreadFactory threadFactory = CameraExecutor.threadFactory;
        androidx.camera.core.Logger.e("CameraExecutor", "A rejected execution occurred in CameraExecutor!");
    }
}
