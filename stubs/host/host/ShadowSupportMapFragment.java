/*
 * Host stand-in (Robolectric), not app code: a map fragment's map becomes ready (one MapStandIn a
 * fragment, kept and answering what it is given), as on a device with Play services; nothing is
 * drawn. Registered in src/test/resources/robolectric.properties.
 */
package host;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = SupportMapFragment.class, isInAndroidSdk = false)
public class ShadowSupportMapFragment {
    private final MapStandIn map = new MapStandIn();

    @Implementation
    public void getMapAsync(OnMapReadyCallback callback) {
        MapStandIn.ready(callback, map);
    }
}
