/*
 * Host stand-in (Robolectric), not app code: a device's MimeTypeMap knows no ".aab" (an app bundle,
 * which the store page saves), and the device's media provider keeps a download whose type it can't
 * name as application/octet-stream under the name given; Robolectric's media provider refuses that
 * name instead. So the map answers "aab" with the type the device's provider keeps it under, and every
 * other extension as the platform's map does. Registered in src/test/resources/robolectric.properties.
 */
package host;

import android.webkit.MimeTypeMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMimeTypeMap;

@Implements(MimeTypeMap.class)
public class ShadowMimeTypeMapBundle extends ShadowMimeTypeMap {

    @Implementation
    @Override
    protected String getMimeTypeFromExtension(String extension) {
        return "aab".equals(extension) ? "application/octet-stream" : super.getMimeTypeFromExtension(extension);
    }
}
