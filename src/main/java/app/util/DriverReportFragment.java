package app.util;

import androidx.camera.core.impl.utils.futures.FutureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

/**
 * Result path of SurfaceListCompleter: hands the combined list to the completer, without null
 * entries when removeNulls is set, and cancels the pending timeout. A failure completes with an
 * empty list.
 */
public final class DriverReportFragment implements FutureCallback<List> {
    public final boolean removeNulls;
    public final CallbackToFutureAdapter.Completer completer;
    public final ScheduledFuture timeout;

    public DriverReportFragment(boolean removeNulls, CallbackToFutureAdapter.Completer completer, ScheduledFuture timeout) {
        this.removeNulls = removeNulls;
        this.completer = completer;
        this.timeout = timeout;
    }

    @Override
    public void onSuccess(List result) {
        List list = new ArrayList(result);
        if (removeNulls) {
            list.removeAll(Collections.singleton(null));
        }
        completer.set(list);
        timeout.cancel(true);
    }

    @Override
    public void onFailure(Throwable t) {
        completer.set(Collections.unmodifiableList(Collections.emptyList()));
        timeout.cancel(true);
    }
}
