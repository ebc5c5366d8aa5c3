package app.maps.internal;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import javax.annotation.Nullable;

/**
 * Binder interface to a map fragment. Inflaters, view groups and the returned view cross as h7.b_2
 * values rather than Android types.
 */
public interface MapFragmentDelegate extends IInterface {

    h7.b_2 onCreateView(h7.b_2 layoutInflater, h7.b_2 viewGroup, Bundle bundle)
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

    void inflateMap(h7.b_2 layoutInflater, @Nullable GoogleMapOptions options, Bundle bundle);

}
