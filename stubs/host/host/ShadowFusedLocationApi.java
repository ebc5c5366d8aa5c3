/*
 * Host stand-in (Robolectric), not app code: the older fused location API of Play services
 * (LocationServices.FusedLocationApi, used with a GoogleApiClient, see ShadowGoogleApiClient)
 * answers with the device's own location service, the one a test sets as a GPS would: the
 * current fix when updates are asked for, then each new one. The class shadowed is the API's
 * implementation in the served play-services-location. Registered in
 * src/test/resources/robolectric.properties.
 */
package host;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.PendingResults;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

@Implements(className = "com.google.android.gms.internal.location.zzau", isInAndroidSdk = false)
public class ShadowFusedLocationApi {
    private static final Map<LocationListener, android.location.LocationListener> UPDATES = Collections.synchronizedMap(new WeakHashMap<>());

    @Implementation
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager gps = gps();
        removeLocationUpdates(client, listener);
        android.location.LocationListener updates = listener::onLocationChanged;
        UPDATES.put(listener, updates);
        gps.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, updates, Looper.getMainLooper());
        Location now = gps.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (now != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (UPDATES.get(listener) == updates) {
                    listener.onLocationChanged(now);
                }
            });
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    @Implementation
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        android.location.LocationListener updates = UPDATES.remove(listener);
        if (updates != null) {
            gps().removeUpdates(updates);
        }
        return PendingResults.immediatePendingResult(Status.RESULT_SUCCESS);
    }

    private static LocationManager gps() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }
}
