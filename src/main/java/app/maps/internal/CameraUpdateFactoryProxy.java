/*
 * Client-side proxy that turns each camera-update request into a Binder transaction on the given
 * IBinder. Every method follows the same steps. It gets a request parcel from zza() and writes its
 * arguments in a fixed order. It sends the parcel with zzH and a per-method code, reads one strong
 * binder from the reply, wraps that binder as an IObjectWrapper and recycles the reply. The
 * returned wrappers are the values that GoogleMapDelegate.moveCamera and animateCamera accept.
 */
package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactoryProxy extends com.google.android.gms.internal.maps.zza implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate");
    }

    @Override
    public com.google.android.gms.dynamic.IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzd(data, cameraPosition);
        Parcel reply = zzH(7, data);
        com.google.android.gms.dynamic.IObjectWrapper fragment = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        // The binder is read out before recycling, because the reply parcel must not be read after
        // recycle.
        reply.recycle();
        return fragment;
    }

    @Override
    public com.google.android.gms.dynamic.IObjectWrapper newLatLng(LatLng latLng) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzd(data, latLng);
        Parcel reply = zzH(8, data);
        com.google.android.gms.dynamic.IObjectWrapper fragment = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return fragment;
    }

    @Override
    public com.google.android.gms.dynamic.IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzd(data, latLng);
        // Zoom goes after the LatLng. A parcel is read back in write order, so swapping these two
        // writes would make the other side misread both values.
        data.writeFloat(zoom);
        Parcel reply = zzH(9, data);
        com.google.android.gms.dynamic.IObjectWrapper fragment = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return fragment;
    }

    @Override
    public com.google.android.gms.dynamic.IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzd(data, bounds);
        // Padding follows the bounds, in the same argument order as zoom in newLatLngZoom.
        data.writeInt(padding);
        Parcel reply = zzH(10, data);
        com.google.android.gms.dynamic.IObjectWrapper fragment = com.google.android.gms.dynamic.IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return fragment;
    }
}
