package app.maps.internal;

import com.google.android.gms.maps.model.MarkerOptions;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.CameraPosition;

import javax.annotation.Nullable;

/**
 * Binder interface to a map. Listener and callback setters accept null. GoogleMapProxy sends each
 * one as a strong binder.
 */
public interface GoogleMapDelegate extends IInterface {

    void setOnMapLoadedCallback(@Nullable MapLoadedCallback mapLoadedCallback);

    s7.l_2 addMarker(MarkerOptions options) throws RemoteException;

    void clear();

    void animateCamera(h7.b_2 cameraUpdate);

    void moveCamera(h7.b_2 cameraUpdate);

    void setTrafficEnabled(boolean trafficEnabled);

    s7.d_2 addPolyline(z7.h_2 options) throws RemoteException;

    void setInfoWindowAdapter(@Nullable InfoWindowAdapter infoWindowAdapter);

    void setOnInfoWindowClickListener(@Nullable InfoWindowClickListener infoWindowClickListener);

    void setOnMarkerDragListener(@Nullable MarkerDragListener markerDragListener);

    /**
     * Returns null when the reply starts with 0.
     */
    CameraPosition getCameraPosition() throws RemoteException;

    void setOnMarkerClickListener(@Nullable MarkerClickListener markerClickListener);

}
