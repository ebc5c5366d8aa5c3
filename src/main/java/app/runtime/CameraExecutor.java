/*
 * Serves as the Executor for camera work by forwarding each task to an inner ThreadPoolExecutor
 * that starts with one thread. updatePoolSize sizes that pool to the number of cameras in the
 * given repository, and replaces the pool first if it has been shut down. The lock guards only the
 * executor reference, so execute never submits to a pool that is being swapped. Threads come from
 * one shared static factory, and rejected tasks go to CameraRejectedHandler, which only logs them.
 */
package app.runtime;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.camera.core.impl.CameraRepository;

public class CameraExecutor implements Executor {
    public static final ThreadFactory threadFactory = new ThreadFactory() {
        // One counter is shared by every pool, because the factory is static.
        public final AtomicInteger threadCount = new AtomicInteger(0);

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            // Names count up across pools: the first thread is CameraX-core_camera_0, the next
            // CameraX-core_camera_1, and so on.
            thread.setName(String.format(Locale.US, "CameraX-core_camera_%d", Integer.valueOf(this.threadCount.getAndIncrement())));
            return thread;
        }
    };
    public final Object lock = new Object();
    public ThreadPoolExecutor executor = newExecutor();

    public static ThreadPoolExecutor newExecutor() {
        // One core thread, one maximum thread and an unbounded queue, so extra tasks wait in order
        // rather than being rejected while the pool is running.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), threadFactory);
        threadPoolExecutor.setRejectedExecutionHandler(CameraRejectedHandler.instance);
        return threadPoolExecutor;
    }

    public void updatePoolSize(CameraRepository cameraRegistry) {
        Objects.requireNonNull(cameraRegistry);
        ThreadPoolExecutor threadPoolExecutor;
        // A shut-down pool cannot run tasks, so a fresh one is installed here before resizing;
        // execute then picks up the new pool under the same lock.
        synchronized (this.lock) {
            if (this.executor.isShutdown()) {
                this.executor = newExecutor();
            }
            threadPoolExecutor = this.executor;
        }
        // The size is never below one: with zero cameras the pool keeps 1 thread, and with three
        // cameras it gets 3.
        int poolSize = Math.max(1, cameraRegistry.getCameras().size());
        // The resize applies to the pool captured under the lock, and it runs outside the lock.
        threadPoolExecutor.setMaximumPoolSize(poolSize);
        threadPoolExecutor.setCorePoolSize(poolSize);
    }

    @Override // java.util.concurrent.Executor
    public void execute(Runnable runnable) {
        Objects.requireNonNull(runnable);
        synchronized (this.lock) {
            this.executor.execute(runnable);
        }
    }
}
