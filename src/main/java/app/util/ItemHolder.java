/*
 * Serves two roles that share one items field. As a remote call, it sends a ReportPayload over a
 * binder transaction and then completes a task. As a holder, it searches a copy of a Quirk list by
 * class. The constructor used decides which methods can work, since each method casts items to its
 * own type.
 */
package app.util;

import android.os.Parcel;

import androidx.camera.core.impl.Quirk;

import binder.BaseProxy;
import logging.LogClient;
import logging.LogServiceProxy;
import remote.RemoteCall;
import services.BoundClient;
import services.ReportPayload;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public class ItemHolder implements RemoteCall {
    public final Object items;

    @Override
    public void execute(Object client, Object callback) {
        try {
            BoundClient boundClient = (LogClient) client;
            TaskCompletionSource source = (TaskCompletionSource) callback;
            ReportPayload request = (ReportPayload) this.items;
            BaseProxy proxy = (LogServiceProxy) boundClient.getService();
            Parcel parcel = proxy.obtainData();
            // Writes a presence flag first, 0 for null, or 1 followed by the payload, so the
            // receiver knows whether a payload follows.
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Uses transaction code 1 with no reply parcel and flag value 1, the binder
                // one-way flag, so the call does not wait for the remote side to finish.
                proxy.remote.transact(1, parcel, null, 1);
            } finally {
                // Recycling in finally returns the parcel even when transact throws.
                parcel.recycle();
            }
            // The task gets its null result only after the transaction was sent; a failure
            // propagates instead.
            source.setResult(null);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public boolean hasItemOfType(Class type) {
        for (Quirk item : (List<Quirk>) items) {
            // Matches subclasses too, because isAssignableFrom accepts any item whose class is
            // type or extends it.
            if (type.isAssignableFrom(item.getClass())) return true;
        } return false;
    }

    public ItemHolder(ReportPayload request) {
        this.items = request;
    }

    public Quirk getItemOfType(Class type) {
        for (Quirk item : (List<Quirk>) items) {
            // Uses exact class equality, unlike hasItemOfType, so a subclass instance is not
            // returned; null means nothing matched.
            if (item.getClass() == type) return item;
        } return null;
    }

    public ItemHolder(List items) {
        // Copies the list, so later changes to the caller's list do not affect lookups.
        this.items = new ArrayList(items);
    }

    // Rethrows checked exceptions such as RemoteException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
