/*
 * Host stand-in (Robolectric), not app code: the device has Play services, as the map and
 * location stand-ins here take it to have (GooglePlayServicesUtil's availability check answers
 * success). Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GooglePlayServicesUtil.class, isInAndroidSdk = false)
public class ShadowPlayServicesUtil {
    @Implementation
    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
