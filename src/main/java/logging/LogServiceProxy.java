package logging;

import android.os.IBinder;

import binder.BaseProxy;

/**
 * Proxy of the remote logging service.
 */
public class LogServiceProxy extends BaseProxy {
    public LogServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.common.internal.service.IClientTelemetryService");
    }
}
