package app.util;

import async.CancellableFuture;
import futures.CallbackFutures;

import java.util.concurrent.Executor;

public final class TimeoutScheduler implements Runnable {
	@Override
	public final void run() {
		// The scheduler fires this, and the timeout check is passed on so it runs on the executor
		// instead of the scheduler thread.
		this.executor.execute(
				new TimeoutTask(this.future,
						this.callback,
						this.timeoutMillis));
	}

	public final Executor executor;
	public final CancellableFuture future;
	public final CallbackFutures.Completion callback;
	public final long timeoutMillis;

	public TimeoutScheduler(Executor executor, CancellableFuture future, CallbackFutures.Completion callback, long timeoutMillis) {
		this.executor = executor;
		this.future = future;
		this.callback = callback;
		this.timeoutMillis = timeoutMillis;
	}
}
