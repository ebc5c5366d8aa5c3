/*
 * Host stand-in (Robolectric), not app code: the fused location client of Play services answers
 * with the device's own location service, the one a test sets as a GPS would (Robolectric's
 * ShadowLocationManager.simulateLocation, on the application's LocationManager): the last location,
 * and the updates as they come.
 * Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.app.Activity;
import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.Map;

/**
 * Returns a proxy client over the application's GPS LocationManager; UPDATES keeps each callback's
 * bridging listener for removeLocationUpdates to unregister.
 */
@Implements(value = LocationServices.class, isInAndroidSdk = false)
public class ShadowFusedLocation {
    private static final Map<LocationCallback, LocationListener> UPDATES = Collections.synchronizedMap(new java.util.WeakHashMap<>());

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return getFusedLocationProviderClient((Context) activity);
    }

    @Implementation
    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager gps = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (self, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                        case "getCurrentLocation":
                            // Unlike Play services, getCurrentLocation asks for no fresh fix here:
                            // it gives the last GPS fix, which may be null.
                            return Tasks.forResult(gps.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates":
                            // Only a LocationCallback is served, with every fix whatever the
                            // request's interval; the other forms just get a successful Task and
                            // no updates.
                            if (args[1] instanceof LocationCallback) {
                                LocationCallback callback = (LocationCallback) args[1];
                                LocationListener listener = location -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                                UPDATES.put(callback, listener);
                                gps.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener,
                                        args.length > 2 && args[2] instanceof Looper ? (Looper) args[2] : Looper.getMainLooper());
                            }
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            LocationListener listener = UPDATES.remove(args[0]);
                            if (listener != null) {
                                gps.removeUpdates(listener);
                            }
                            return Tasks.forResult(null);
                        case "hashCode":
                            return System.identityHashCode(self);
                        case "equals":
                            return self == args[0];
                        case "toString":
                            return "fused location stand-in";
                        default:
                            return method.getReturnType() == com.google.android.gms.tasks.Task.class ? Tasks.forResult(null) : null;
                    }
                });
    }
}
