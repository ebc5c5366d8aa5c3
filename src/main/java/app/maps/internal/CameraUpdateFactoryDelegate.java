package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Binder interface for building camera updates. Each method returns an com.google.android.gms.dynamic.IObjectWrapper value of the type
 * that GoogleMapDelegate.moveCamera and animateCamera take.
 */
public interface CameraUpdateFactoryDelegate extends IInterface {

    com.google.android.gms.dynamic.IObjectWrapper newCameraPosition(CameraPosition cameraPosition) throws RemoteException;

    com.google.android.gms.dynamic.IObjectWrapper newLatLng(LatLng latLng) throws RemoteException;

    com.google.android.gms.dynamic.IObjectWrapper newLatLngZoom(LatLng latLng, float zoom) throws RemoteException;

    com.google.android.gms.dynamic.IObjectWrapper newLatLngBounds(LatLngBounds bounds, int padding) throws RemoteException;

}
