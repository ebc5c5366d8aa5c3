/*
 * Fired by the scheduler after the timeout, this only forwards a new TimeoutTask to the executor,
 * so the timeout check and its cancellation run there and not on the scheduler thread.
 */
package app.util;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

public final class TimeoutScheduler implements Runnable {
	@Override
	public final void run() {
		// Passes the same future, completer and timeout on unchanged; the timeout value is needed
		// only for the exception message.
		this.executor.execute(
				new TimeoutTask(this.future,
						this.callback,
						this.timeoutMillis));
	}

	public final Executor executor;
	public final ListenableFuture future;
	public final CallbackToFutureAdapter.Completer callback;
	public final long timeoutMillis;

	public TimeoutScheduler(Executor executor, ListenableFuture future, CallbackToFutureAdapter.Completer callback, long timeoutMillis) {
		this.executor = executor;
		this.future = future;
		this.callback = callback;
		this.timeoutMillis = timeoutMillis;
	}
}
