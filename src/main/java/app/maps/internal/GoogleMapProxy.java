package app.maps.internal;

import com.google.android.gms.maps.model.MarkerOptions;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Client side of the map delegate. Setters send through h0, which gives back no reply. Calls that
 * return a value use m and recycle the reply after reading it.
 */
public final class GoogleMapProxy extends s7.a_2 implements GoogleMapDelegate {

    public GoogleMapProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IGoogleMapDelegate", 0);
    }

    @Override
    public void setOnMapLoadedCallback(MapLoadedCallback mapLoadedCallback) {
        Parcel data = r();
        s7.f_2.b(data, mapLoadedCallback);
        h0(42, data);
    }

    @Override
    public s7.l_2 addMarker(MarkerOptions options) throws RemoteException {
        Parcel data = r();
        s7.f_2.a(data, options);
        Parcel reply = m(11, data);
        // The returned marker delegate is not null-checked.
        s7.l_2 iMarkerDelegate = s7.k_2.r(reply.readStrongBinder());
        reply.recycle();
        return iMarkerDelegate;
    }

    @Override
    public void clear() {
        // clear takes no arguments, so it sends the interface header only.
        h0(14, r());
    }

    @Override
    public void animateCamera(h7.b_2 cameraUpdate) {
        Parcel data = r();
        s7.f_2.b(data, cameraUpdate);
        h0(4, data);
    }

    @Override
    public void moveCamera(h7.b_2 cameraUpdate) {
        Parcel data = r();
        s7.f_2.b(data, cameraUpdate);
        h0(5, data);
    }

    @Override
    public void setTrafficEnabled(boolean trafficEnabled) {
        Parcel data = r();
        // The boolean is sent as 1 or 0.
        data.writeInt(trafficEnabled ? 1 : 0);
        h0(22, data);
    }

    @Override
    public s7.d_2 addPolyline(z7.h_2 options) throws RemoteException {
        Parcel data = r();
        s7.f_2.a(data, options);
        // Code 9 here belongs to the map interface. CameraUpdateFactoryProxy uses 9 for a
        // different call.
        Parcel reply = m(9, data);
        IBinder binder = reply.readStrongBinder();
        s7.d_2 iPolylineDelegate;
        // A null binder yields a null polyline. A delegate in this process is used directly.
        // Otherwise it is wrapped in s7.b_2.
        if (binder == null) {
            iPolylineDelegate = null;
        } else {
            IInterface queryLocalInterface =
                    binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            iPolylineDelegate = queryLocalInterface instanceof s7.d_2
                    ? (s7.d_2) queryLocalInterface
                    : new s7.b_2(binder);
        }
        reply.recycle();
        return iPolylineDelegate;
    }

    @Override
    public void setInfoWindowAdapter(InfoWindowAdapter infoWindowAdapter) {
        Parcel data = r();
        s7.f_2.b(data, infoWindowAdapter);
        h0(33, data);
    }

    @Override
    public void setOnInfoWindowClickListener(InfoWindowClickListener infoWindowClickListener) {
        Parcel data = r();
        s7.f_2.b(data, infoWindowClickListener);
        h0(32, data);
    }

    @Override
    public void setOnMarkerDragListener(MarkerDragListener markerDragListener) {
        Parcel data = r();
        s7.f_2.b(data, markerDragListener);
        // Each setter's code must match the remote interface, as with every transaction here.
        h0(99, data);
    }

    @Override
    public CameraPosition getCameraPosition() throws RemoteException {
        Parcel reply = m(1, r());
        Parcelable.Creator<CameraPosition> creator = CameraPosition.CREATOR;
        // A leading 0 marks a null position
        CameraPosition cameraPosition =
                reply.readInt() == 0 ? null : creator.createFromParcel(reply);
        reply.recycle();
        return cameraPosition;
    }

    @Override
    public void setOnMarkerClickListener(MarkerClickListener markerClickListener) {
        Parcel data = r();
        s7.f_2.b(data, markerClickListener);
        h0(30, data);
    }
}
