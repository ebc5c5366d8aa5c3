/*
 * Host stand-in (Robolectric), not app code: a MapView's map becomes ready (one MapStandIn a view,
 * kept and answering what it is given), as on a device with Play services; nothing is drawn.
 * Registered in src/test/resources/robolectric.properties.
 */
package host;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = MapView.class, isInAndroidSdk = false)
public class ShadowMapView extends org.robolectric.shadows.ShadowViewGroup {
    public final MapStandIn map = new MapStandIn();

    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        MapStandIn.ready(callback, map);
    }
}
