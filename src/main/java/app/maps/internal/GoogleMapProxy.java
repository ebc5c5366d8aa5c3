/*
 * Client-side proxy that forwards map operations over a Binder to a remote map. Each method builds
 * a request parcel with zza(), writes its arguments in order and sends the parcel with a numeric
 * code. Methods that return a value go through zzH, then read and recycle the reply, and all
 * others go through zzc. Listener, adapter and wrapper arguments are written with zzf, while
 * option and model objects go through zzd. MapReadyCallbackStub creates this proxy when the map
 * delegate it receives is not local.
 */
package app.maps.internal;

import com.google.android.gms.maps.model.MarkerOptions;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapProxy extends com.google.android.gms.internal.maps.zza implements GoogleMapDelegate {

    public GoogleMapProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate");
    }

    @Override
    public void setOnMapLoadedCallback(com.google.android.gms.maps.internal.zzan mapLoadedCallback) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzf(data, mapLoadedCallback);
        // The callback may be null, as the interface allows, and it is handed to zzf unchanged.
        zzc(42, data);
    }

    @Override
    public com.google.android.gms.internal.maps.zzx addMarker(MarkerOptions options) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzd(data, options);
        Parcel reply = zzH(11, data);
        com.google.android.gms.internal.maps.zzx iMarkerDelegate = com.google.android.gms.internal.maps.zzw.zzb(reply.readStrongBinder());
        reply.recycle();
        return iMarkerDelegate;
    }

    @Override
    public void clear() throws RemoteException {
        // clear sends no arguments, so the bare request parcel from zza() goes straight out.
        zzc(14, zza());
    }

    @Override
    public void animateCamera(com.google.android.gms.dynamic.IObjectWrapper cameraUpdate) throws RemoteException {
        Parcel data = zza();
        // animateCamera and moveCamera send the wrapper the same way and differ only in their
        // codes, 5 and 4.
        com.google.android.gms.internal.maps.zzc.zzf(data, cameraUpdate);
        zzc(5, data);
    }

    @Override
    public void moveCamera(com.google.android.gms.dynamic.IObjectWrapper cameraUpdate) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzf(data, cameraUpdate);
        zzc(4, data);
    }

    @Override
    public void setTrafficEnabled(boolean trafficEnabled) throws RemoteException {
        Parcel data = zza();
        // The boolean travels as an int, with true sent as 1 and false as 0.
        data.writeInt(trafficEnabled ? 1 : 0);
        zzc(18, data);
    }

    @Override
    public com.google.android.gms.internal.maps.zzad addPolyline(com.google.android.gms.maps.model.PolylineOptions options) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzd(data, options);
        // Code 9 is also used by CameraUpdateFactoryProxy.newLatLngZoom, but codes are scoped to
        // their own binder, so the two do not clash.
        Parcel reply = zzH(9, data);
        IBinder binder = reply.readStrongBinder();
        com.google.android.gms.internal.maps.zzad iPolylineDelegate;
        // A null binder yields a null polyline. A delegate in this process is used directly.
        // Otherwise it is wrapped in a proxy (zzac.zzb).
        if (binder == null) {
            iPolylineDelegate = null;
        } else {
            IInterface queryLocalInterface =
                    binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            iPolylineDelegate = queryLocalInterface instanceof com.google.android.gms.internal.maps.zzad
                    ? (com.google.android.gms.internal.maps.zzad) queryLocalInterface
                    : com.google.android.gms.internal.maps.zzac.zzb(binder);
        }
        // The reply is recycled only after the binder has been read and resolved, and nothing
        // reads it again afterwards.
        reply.recycle();
        return iPolylineDelegate;
    }

    @Override
    public void setInfoWindowAdapter(com.google.android.gms.maps.internal.zzi infoWindowAdapter) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzf(data, infoWindowAdapter);
        zzc(33, data);
    }

    @Override
    public void setOnInfoWindowClickListener(com.google.android.gms.maps.internal.zzad infoWindowClickListener) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzf(data, infoWindowClickListener);
        zzc(32, data);
    }

    @Override
    public void setOnMarkerDragListener(com.google.android.gms.maps.internal.zzav markerDragListener) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzf(data, markerDragListener);
        zzc(31, data);
    }

    @Override
    public CameraPosition getCameraPosition() throws RemoteException {
        // getCameraPosition takes no arguments, so the empty request from zza() is sent as is.
        Parcel reply = zzH(1, zza());
        // The CREATOR reads the position from the same reply right after the int flag, so the flag
        // must be consumed first.
        Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
        // A leading 0 marks a null position
        CameraPosition cameraPosition =
                reply.readInt() == 0 ? null : creator.createFromParcel(reply);
        reply.recycle();
        return cameraPosition;
    }

    @Override
    public void setOnMarkerClickListener(com.google.android.gms.maps.internal.zzat markerClickListener) throws RemoteException {
        Parcel data = zza();
        com.google.android.gms.internal.maps.zzc.zzf(data, markerClickListener);
        zzc(30, data);
    }
}
