/*
 * Resolves a future once a list of futures has finished, or fails it after a timeout. It combines
 * the inputs with successfulAsList and schedules a TimeoutScheduler after timeoutMillis. It also
 * links cancellation of the outer future to the combined one, and passes the combined result, the
 * completer and the scheduled timeout to a DriverReportFragment callback.
 */
package app.util;

import com.google.common.util.concurrent.ListenableFuture;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.camera.core.impl.utils.futures.Futures;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class SurfaceListCompleter implements CallbackToFutureAdapter.Resolver {
	@Override
	public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		List futures = this.futures;
		ScheduledExecutorService scheduler = this.scheduler;
		Executor executor = this.executor;
		long timeoutMillis = this.timeoutMillis;
		boolean checkClientAppConfig = this.flag;
		// successfulAsList does not fail when one input fails; that input appears as null in the
		// list, so one failed surface does not fail the rest.
		ListenableFuture combined = Futures.successfulAsList(futures);
		// The timeout fires on the scheduler thread, but TimeoutScheduler moves the actual check
		// onto executor.
		ScheduledFuture schedule = scheduler.schedule(
				new TimeoutScheduler(executor, combined, completer, timeoutMillis),
				timeoutMillis,
				TimeUnit.MILLISECONDS
		);
		CancelTask cancelTask = new CancelTask(combined, 0);
		// If the consumer cancels the returned future, CancelTask in mode 0 cancels the combined
		// future with interruption.
		completer.addCancellationListener(cancelTask, executor);
		DriverReportFragment reportFragment = new DriverReportFragment(checkClientAppConfig,
				completer, schedule);
		Futures.addCallback(combined, reportFragment, executor);
		// The adapter uses the returned string only as a debug tag in its future's toString.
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
