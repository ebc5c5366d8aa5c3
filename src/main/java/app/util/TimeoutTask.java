/*
 * Fails the completer with a TimeoutException if the watched future is still pending, then cancels
 * that future.
 */
package app.util;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.TimeoutException;

public final class TimeoutTask implements Runnable {
	@Override
	public final void run() {
		// Does nothing if the future has already finished, so a timeout that fires late leaves a
		// finished result alone.
		if (!this.future.isDone()) {
			this.completer.setException(
					new TimeoutException(PartnerCtaHelper.joinWithLong("Cannot complete surfaceList within ",
							this.timeoutMillis)));
			// The completer gets the timeout exception before the combined future is cancelled
			// with interruption.
			this.future.cancel(true);
		}
	}

	public final ListenableFuture future;
	public final CallbackToFutureAdapter.Completer completer;
	public final long timeoutMillis;

	public TimeoutTask(ListenableFuture future, CallbackToFutureAdapter.Completer completer, long timeoutMillis) {
		this.future = future;
		this.completer = completer;
		this.timeoutMillis = timeoutMillis;
	}
}
