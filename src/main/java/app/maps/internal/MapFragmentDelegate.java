package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

/**
 * Binder interface to a map fragment. Inflaters, view groups and the returned view cross as com.google.android.gms.dynamic.IObjectWrapper
 * values rather than Android types.
 */
public interface MapFragmentDelegate extends IInterface {

    com.google.android.gms.dynamic.IObjectWrapper onCreateView(com.google.android.gms.dynamic.IObjectWrapper layoutInflater, com.google.android.gms.dynamic.IObjectWrapper viewGroup, Bundle bundle)
            throws RemoteException;

    void onCreate(Bundle bundle) throws RemoteException;

    void getMapAsync(MapReadyCallback mapReadyCallback);

    void onSaveInstanceState(Bundle bundle);

    void onResume();

    void onPause();

    void onStart();

    void onStop();

    void onDestroyView();

    void onDestroy();

    void onLowMemory();

    void inflateMap(com.google.android.gms.dynamic.IObjectWrapper layoutInflater, @Nullable GoogleMapOptions options, Bundle bundle);

}
