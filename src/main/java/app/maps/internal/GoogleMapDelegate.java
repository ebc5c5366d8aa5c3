/*
 * Binder interface for one map. It covers adding markers and polylines, clearing the map, moving
 * or animating the camera, turning traffic on or off, reading the camera position, and registering
 * listeners and an info-window adapter.
 */
package app.maps.internal;

import com.google.android.gms.maps.model.MarkerOptions;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import javax.annotation.Nullable;

public interface GoogleMapDelegate extends IInterface {

    /**
     * Every setter marked Nullable accepts null, and GoogleMapProxy puts the argument into the
     * request unchanged.
     */
    void setOnMapLoadedCallback(@Nullable com.google.android.gms.maps.internal.zzan mapLoadedCallback) throws RemoteException;

    com.google.android.gms.internal.maps.zzx addMarker(MarkerOptions options) throws RemoteException;

    void clear() throws RemoteException;

    /**
     * cameraUpdate is a wrapper returned by a CameraUpdateFactoryDelegate method, and moveCamera
     * takes the same kind of value.
     */
    void animateCamera(com.google.android.gms.dynamic.IObjectWrapper cameraUpdate) throws RemoteException;

    void moveCamera(com.google.android.gms.dynamic.IObjectWrapper cameraUpdate) throws RemoteException;

    void setTrafficEnabled(boolean trafficEnabled) throws RemoteException;

    com.google.android.gms.internal.maps.zzad addPolyline(com.google.android.gms.maps.model.PolylineOptions options) throws RemoteException;

    void setInfoWindowAdapter(@Nullable com.google.android.gms.maps.internal.zzi infoWindowAdapter) throws RemoteException;

    void setOnInfoWindowClickListener(@Nullable com.google.android.gms.maps.internal.zzad infoWindowClickListener) throws RemoteException;

    void setOnMarkerDragListener(@Nullable com.google.android.gms.maps.internal.zzav markerDragListener) throws RemoteException;

    /**
     * Can return null, because GoogleMapProxy yields null when the reply starts with a 0 flag.
     */
    CameraPosition getCameraPosition() throws RemoteException;

    void setOnMarkerClickListener(@Nullable com.google.android.gms.maps.internal.zzat markerClickListener) throws RemoteException;

}
