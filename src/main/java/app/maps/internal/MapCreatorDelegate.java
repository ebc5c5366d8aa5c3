/*
 * Binder interface that sets up the map service with a wrapped context and an int version. It
 * hands out the other map delegates: the camera update factory, the UI settings, and new fragment
 * and view delegates.
 */
package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

public interface MapCreatorDelegate extends IInterface {

    /**
     * initialize and initializeWithContext both take the context as an com.google.android.gms.dynamic.IObjectWrapper value plus an int
     * version.
     */
    void initialize(com.google.android.gms.dynamic.IObjectWrapper context, int serviceVersion);

    /**
     * The returned factory builds the wrappers that GoogleMapDelegate.moveCamera and animateCamera
     * take.
     */
    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    com.google.android.gms.maps.internal.IUiSettingsDelegate getUiSettingsDelegate() throws RemoteException;

    MapFragmentDelegate newMapFragmentDelegate(com.google.android.gms.dynamic.IObjectWrapper context) throws RemoteException;

    void initializeWithContext(com.google.android.gms.dynamic.IObjectWrapper context, int serviceVersion);

    int getRemoteVersion() throws RemoteException;

    /**
     * The context crosses as an IObjectWrapper, and googleMapOptions may be null.
     */
    MapViewDelegate newMapViewDelegate(com.google.android.gms.dynamic.IObjectWrapper context, @Nullable GoogleMapOptions googleMapOptions)
            throws RemoteException;

}
