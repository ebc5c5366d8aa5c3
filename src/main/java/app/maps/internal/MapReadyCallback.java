/*
 * Callback that receives the map delegate once the map is ready.
 */
package app.maps.internal;

import android.os.IInterface;

public interface MapReadyCallback extends IInterface {

    void onMapReady(GoogleMapDelegate mapDelegate);

}
