package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface to a map view. getView returns an h7.b_2 value, not an Android View.
 */
public interface MapViewDelegate extends IInterface {

    h7.b_2 getView() throws RemoteException;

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
