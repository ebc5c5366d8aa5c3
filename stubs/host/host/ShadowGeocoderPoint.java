/*
 * Host stand-in (Robolectric), not app code: the device's geocoder, which would ask a map service
 * for a point's address, answers with the point itself as its one address line ("lat, lng"), so
 * that a place picked on the map has an address. Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowGeocoderPoint {

    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.getDefault());
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        address.setAddressLine(0, String.format(Locale.ROOT, "%.5f, %.5f", latitude, longitude));
        return Collections.singletonList(address);
    }
}
