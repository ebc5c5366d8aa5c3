package app.maps.internal;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

/**
 * Binder interface for setting up the map service and creating map views, map fragments and
 * factories.
 */
public interface MapCreatorDelegate extends IInterface {

    /**
     * initialize and initializeWithContext both take the context as an h7.b_2 value plus an int
     * version.
     */
    void initialize(h7.b_2 context, int serviceVersion);

    CameraUpdateFactoryDelegate getCameraUpdateFactoryDelegate() throws RemoteException;

    s7.i_2 getUiSettingsDelegate() throws RemoteException;

    MapFragmentDelegate newMapFragmentDelegate(h7.b_2 context) throws RemoteException;

    void initializeWithContext(h7.b_2 context, int serviceVersion);

    int getRemoteVersion() throws RemoteException;

    /**
     * googleMapOptions may be null.
     */
    MapViewDelegate newMapViewDelegate(h7.b_2 context, @Nullable GoogleMapOptions googleMapOptions)
            throws RemoteException;

}
