package app.util;

import async.CancellableFuture;
import futures.CallbackFutures;

import java.util.concurrent.TimeoutException;

public final class TimeoutTask implements Runnable {
	@Override
	public final void run() {
		// A future that already finished is left alone. Otherwise the completer is failed first,
		// e.g. "Cannot complete surfaceList within 5000", and only then is the future cancelled
		// with interruption.
		if (!this.future.isDone()) {
			this.completer.setException(
					new TimeoutException(PartnerCtaHelper.joinWithLong("Cannot complete surfaceList within ",
							this.timeoutMillis)));
			this.future.cancel(true);
		}
	}

	public final CancellableFuture future;
	public final CallbackFutures.Completion completer;
	public final long timeoutMillis;

	public TimeoutTask(CancellableFuture future, CallbackFutures.Completion completer, long timeoutMillis) {
		this.future = future;
		this.completer = completer;
		this.timeoutMillis = timeoutMillis;
	}
}
