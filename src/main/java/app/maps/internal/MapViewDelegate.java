package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface to a map view. getView returns an com.google.android.gms.dynamic.IObjectWrapper value, not an Android View.
 */
public interface MapViewDelegate extends IInterface {

    com.google.android.gms.dynamic.IObjectWrapper getView() throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void getMapAsync(MapReadyCallback mapReadyCallback);

    void onSaveInstanceState(Bundle bundle);

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onDestroy();

    void onLowMemory();

}
