package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Binder interface for building camera updates. Each method returns an h7.b_2 value of the type
 * that GoogleMapDelegate.moveCamera and animateCamera take.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {

    h7.b_2 newCameraPosition(CameraPosition cameraPosition) throws RemoteException;

    h7.b_2 newLatLng(LatLng latLng) throws RemoteException;

    h7.b_2 newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    h7.b_2 newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;

}
