/*
 * Receives marker clicks over Binder and wraps the marker delegate in a Marker. It passes the
 * Marker to a() on this object's n field, read as an x7.f_2, and returns the boolean result to the
 * caller.
 */
package app.maps.internal;

import com.google.android.gms.maps.model.Marker;
import android.os.Parcel;

public abstract class MarkerClickListenerStub extends com.google.android.gms.internal.maps.zzb implements com.google.android.gms.maps.internal.zzat {
    public MarkerClickListenerStub() {
        super("com.google.android.gms.maps.internal.IOnMarkerClickListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Transaction 1: a marker was clicked; the result is written back as 1 or 0
        if (code == 1) {
            com.google.android.gms.internal.maps.zzx iMarkerDelegate = com.google.android.gms.internal.maps.zzw.zzb(data.readStrongBinder());
            // A new Marker is built on each click, so the same Marker instance is never passed
            // twice.
            boolean onMarkerClick =
                    ((x7.f_2)this).n.a(new Marker(iMarkerDelegate));
            reply.writeNoException();
            reply.writeInt(onMarkerClick ? 1 : 0);
            return true;
        }
        return false;
    }
}
