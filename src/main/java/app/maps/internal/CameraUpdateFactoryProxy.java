package app.maps.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Client side of the camera update factory. Each call writes its arguments, sends one transaction
 * code through m and reads back a strong binder.
 */
public final class CameraUpdateFactoryProxy extends s7.a_2 implements CameraUpdateFactoryDelegate {

    public CameraUpdateFactoryProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate", 0);
    }

    @Override
    public h7.b_2 newCameraPosition(CameraPosition cameraPosition) throws RemoteException {
        Parcel data = r();
        s7.f_2.a(data, cameraPosition);
        // Codes 7 to 10 and the argument order must match the remote interface. A mismatch sends a
        // different call.
        Parcel reply = m(7, data);
        h7.b_2 fragment = h7.b_2.a_2.r(reply.readStrongBinder());
        // The binder is read before the reply is recycled. Reading after recycle would use a
        // released parcel.
        reply.recycle();
        return fragment;
    }

    @Override
    public h7.b_2 newLatLng(LatLng latLng) throws RemoteException {
        Parcel data = r();
        s7.f_2.a(data, latLng);
        Parcel reply = m(8, data);
        h7.b_2 fragment = h7.b_2.a_2.r(reply.readStrongBinder());
        reply.recycle();
        return fragment;
    }

    @Override
    public h7.b_2 newLatLngZoom(LatLng latLng, float zoom) throws RemoteException {
        Parcel data = r();
        s7.f_2.a(data, latLng);
        // zoom is written after latLng, matching the receiver's read order.
        data.writeFloat(zoom);
        Parcel reply = m(9, data);
        h7.b_2 fragment = h7.b_2.a_2.r(reply.readStrongBinder());
        reply.recycle();
        return fragment;
    }

    @Override
    public h7.b_2 newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException {
        Parcel data = r();
        s7.f_2.a(data, bounds);
        data.writeInt(padding);
        Parcel reply = m(10, data);
        h7.b_2 fragment = h7.b_2.a_2.r(reply.readStrongBinder());
        reply.recycle();
        return fragment;
    }
}
