/*
 * Binder receiver for the map-ready signal. It turns the incoming binder into a GoogleMapDelegate
 * and passes it to onMapReady, which a subclass must supply.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class MapReadyCallbackStub extends com.google.android.gms.internal.maps.zzb implements MapReadyCallback {

    public MapReadyCallbackStub() {
        super("com.google.android.gms.maps.internal.IOnMapReadyCallback");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int flags) {
        // Transaction 1: the map is ready; a local delegate is used directly, a remote one through a proxy
        if (code == 1) {
            IBinder readStrongBinder = data.readStrongBinder();
            GoogleMapDelegate googleMapDelegate;
            // A null binder reaches onMapReady as a null delegate, so onMapReady can be called
            // with null.
            if (readStrongBinder == null) {
                googleMapDelegate = null;
            } else {
                IInterface queryLocalInterface =
                        readStrongBinder.queryLocalInterface(
                                "com.google.android.gms.maps.internal.IGoogleMapDelegate");
                if (queryLocalInterface instanceof GoogleMapDelegate) {
                    googleMapDelegate = (GoogleMapDelegate) queryLocalInterface;
                } else {
                    googleMapDelegate = new GoogleMapProxy(readStrongBinder);
                }
            }
            onMapReady(googleMapDelegate);
            // onMapReady runs before the reply is written, so it finishes inside the transaction.
            reply.writeNoException();
            return true;
        }
        return false;
    }
}
