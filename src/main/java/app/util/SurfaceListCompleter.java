package app.util;

import async.CancellableFuture;
import futures.CallbackFutures;
import futures.PendingFuture;
import futureutil.CombinedFuture;
import futureutil.FutureTools;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SurfaceListCompleter implements CallbackFutures.Attacher {
	@Override
	public final Object attach(CallbackFutures.Completion completer) {
		List<CancellableFuture> futures = this.futures;
		ScheduledExecutorService scheduler = this.scheduler;
		Executor executor = this.executor;
		long timeoutMillis = this.timeoutMillis;
		boolean checkClientAppConfig = this.flag;
		// The timeout, the cancellation hook and the result listener all share this one combined
		// future.
		CancellableFuture combined = FutureTools.combine(futures);
		// After timeoutMillis a TimeoutTask is handed to the executor, and it fails the completer
		// only if the combined future is still pending.
		ScheduledFuture schedule = scheduler.schedule(
				new TimeoutScheduler(executor, combined, completer, timeoutMillis),
				timeoutMillis,
				TimeUnit.MILLISECONDS
		);
		CancelTask cancelTask = new CancelTask(combined, 0);
		PendingFuture cancellation = completer.cancellation;
		// When the completer has a cancellation future, cancelling it also cancels the combined
		// future with interruption.
		if (cancellation != null) {
			cancellation.addListener(cancelTask, executor);
		}
		// The scheduled timeout is passed along with the completer, so the result path can reach
		// it.
		DriverReportFragment reportFragment = new DriverReportFragment(checkClientAppConfig,
				completer, schedule);
		FutureTools.CallbackListener listener = new FutureTools.CallbackListener(combined, reportFragment);
		((CombinedFuture) combined).addListener(listener, executor);
		// Fixed label returned from attach.
		return "surfaceList";
	}

	public final List futures;
	public final ScheduledExecutorService scheduler;
	public final Executor executor;
	public final long timeoutMillis;
	public final boolean flag;

	public SurfaceListCompleter(List list, ScheduledExecutorService scheduledExecutorService,
	                            Executor executor, long timeoutMillis, boolean checkClientAppConfig) {
		this.futures = list;
		this.scheduler = scheduledExecutorService;
		this.executor = executor;
		this.timeoutMillis = timeoutMillis;
		this.flag = checkClientAppConfig;
	}
}
