/*
 * Turns a location result into a widget template request. A null result is ignored. For each
 * non-null location, it calls WidgetWebViewHelper.requestWidgetTemplate with the fields stored on
 * the listener, the location, and fixed HTML head, closing-tag and style strings, then removes the
 * updates registered with WidgetWebViewHelper.locationCallback.
 */
package app.util2;

import com.google.android.gms.location.LocationCallback;
import android.location.Location;

import com.google.android.gms.location.LocationResult;

public class LocationUpdateCallback extends LocationCallback {
    public final LocationListener listener;

    public LocationUpdateCallback(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult == null) {
            return;
        }

        for (Location location : locationResult.getLocations()) {
            if (location != null) {
                WidgetWebViewHelper.requestWidgetTemplate(listener.url, listener.context, listener.fragment, listener.callback, listener.widgetName,
                        listener.webView, location, "<html><head><meta name=\"viewport\" content=\"width=" +
                                "device-width, initial-scale=1\"><link rel=\"stylesheet\" href=\"https://www" +
                                ".w3schools.com/w3css/4/w3pro.css\"></head><body>",
                        "</body></html>",
                        "<style type=\"text/css\">body,* {font-size: large;}img{display: inline;height: auto;" +
                                "max-width: 100% !important;}</style>", listener.allowZoom, listener.showHeader,
                        listener.showFooter, listener.darkTheme, listener.templateId);

                // Removing the updates does not stop this loop, so a result with two non-null
                // locations sends two template requests.
                listener.locationClient.removeLocationUpdates(WidgetWebViewHelper.locationCallback);
            }
        }
    }
}
