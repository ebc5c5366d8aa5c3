/*
 * Base activity that follows an order on a map. It gets fused location fixes through Google Play
 * services, posts each fix for the order and lets the response listener place the driver and
 * customer markers. initTracking must run first: it stores the map, the order id and the order,
 * builds the location request and client, and sets connected, which the lifecycle callbacks check
 * before touching the client. Updates are requested from onConnected, onStart, onResume and after
 * a permission grant; they are removed on destroy or when the server changes the interval. The
 * pending Volley request is cancelled in onStop.
 */
package app.request;

import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.android.volley.toolbox.StringRequest;
import app.locale.LocaleActivity;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.MapMarkerFactory;
import app.model.Order;

import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.Toast;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.DateFormat;
import java.util.Date;
import java.util.Set;



public abstract class LocationTrackingActivity extends LocaleActivity implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final int LOG_TAG;
    public AppPrefs settingsHelper;
    public Marker driverMarker;
    public Marker customerMarker;
    /**
     * Map the markers are added to; it is set by initTracking and used here and by
     * OrderLocationResponseListener.
     */
    public GoogleMap markerFactory;
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public Location lastLocation;
    public String orderUniqueId;
    public Order orderData;
    public StringRequest pendingRequest;
    public long lastUpdateTime;
    /**
     * True only after initTracking has built apiClient, so a true value guarantees a non-null
     * client for the checks that follow it.
     */
    public boolean connected = false;
    /**
     * Update interval in seconds, default 5; the response listener replaces it with the server's
     * check_duration.
     */
    public int updateIntervalSec = 5;
    public boolean locationEnabled = false;

    static {
        LOG_TAG = 0;
    }

    @Override
    public void onLocationChanged(Location location) {
        this.lastLocation = location;
        DateFormat.getTimeInstance().format(new Date());
        // A fix is posted only when there is a location, a network connection and a logged-in
        // user; otherwise it is stored and nothing is sent.
        if (this.lastLocation != null && AppUtils.isNetworkConnected(this) && this.settingsHelper.isLoggedIn()) {
            String latitude = String.valueOf(this.lastLocation.getLatitude());
            String longitude = String.valueOf(this.lastLocation.getLongitude());
            this.pendingRequest = new LocationUpdateRequest(this, com.android.volley.Request.Method.POST, "https://rtd.service.example/api/v3/basic/location_update_order.php", new OrderLocationResponseListener(this), new OrderLocationErrorListener(this), latitude, longitude);
            AppController.getInstance().addRequestShortTimeout(this.pendingRequest, "location_update_order");
        }
    }

    /**
     * Adds the driver marker at latLng, titled with the order's operator name or a default string,
     * and i is the courier type. When the order has a driver icon name, the icon is downloaded and
     * the marker is added only once the bitmap arrives, so driverMarker stays null until then.
     * Otherwise i picks a built-in icon and the marker is added at once.
     */
    public void updateDriverMarker(LatLng latLng, int i) {
        MarkerOptions markerOptions = MapMarkerFactory.createMarker(latLng);
        if (this.orderData.driverOperator != null) {
            markerOptions.title(this.orderData.driverOperator);
        } else {
            markerOptions.title(getString(R.string.item_view_courrier_driver));
        }
        if (this.orderData.driverIcon != null) {
            RequestBuilder<Bitmap> builder = Glide.with(getApplicationContext()).asBitmap();
            builder.load("https://www.service.example/api/appdrivericon/" + this.orderData.driverIcon);
            builder.into(new com.bumptech.glide.request.target.SimpleTarget() {
                @Override
                public void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
                    Bitmap bitmap = (Bitmap) obj;
                    // Icons narrower than 100 pixels are scaled to 80 by 80, so a 64 by 64 icon
                    // becomes 80 by 80; wider icons are used as they are.
                    if (bitmap.getWidth() < 100) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, false);
                    }
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                    LocationTrackingActivity.this.driverMarker = LocationTrackingActivity.this.markerFactory.addMarker(markerOptions);
                }
            });
        } else {
            // Courier types 1 to 8 map to their own icons; 0, the listener's default when
            // courrier_type is missing, and any other value get the generic driver icon.
            if (i == 1) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_car_circle));
            } else if (i == 2) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_truck_mini_circle));
            } else if (i == 3) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_truck_circle));
            } else if (i == 4) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_mini_circle));
            } else if (i == 5) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_bus_circle));
            } else if (i == 6) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_tricycle_circle));
            } else if (i == 7) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_service_circle));
            } else if (i == 8) {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_other_circle));
            } else {
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_driver_circle));
            }
            this.driverMarker = this.markerFactory.addMarker(markerOptions);
        }
        // Recorded when the marker is requested, which on the download path is before the marker
        // actually exists.
        this.lastUpdateTime = SystemClock.uptimeMillis();
    }

    /**
     * Seconds are converted to milliseconds for the request, so 5 gives a 5000 ms interval;
     * priority 100 is high accuracy.
     */
    public void updateLocationRequest(int interval, int fastestInterval) {
        this.updateIntervalSec = interval;
        this.locationRequest = new LocationRequest();
        this.locationRequest.setInterval(this.updateIntervalSec * 1000);
        long fastest = fastestInterval * 1000;
        this.locationRequest.setFastestInterval(fastest);
        this.locationRequest.setPriority(100);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.settingsHelper = new AppPrefs(this);
        // Stays false until initTracking succeeds, so the lifecycle callbacks leave the client
        // alone before then.
        this.connected = false;
    }

    public void initTracking(GoogleMap markerFactory, String str, Order order) {
        this.markerFactory = markerFactory;
        this.orderUniqueId = str;
        this.orderData = order;
        this.customerMarker = null;
        this.driverMarker = null;
        // Status 0 means the services are available; any other status shows the platform's
        // resolution dialog and tracking is not started.
        int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        int available;
        if (status == 0) {
            available = 1;
        } else {
            GooglePlayServicesUtil.getErrorDialog(status, this, 0).show();
            available = 0;
        }
        if (available != 0) {
            updateLocationRequest(this.updateIntervalSec, this.updateIntervalSec);
            // Builds and connects a client for the location services API. This activity receives
            // both connection and failure callbacks.
            this.apiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            // Set before connect so that onConnected, which connect triggers asynchronously,
            // requests updates; the isConnected check below covers a client that is already
            // connected.
            this.connected = true;
            this.apiClient.connect();
            if (this.apiClient.isConnected()) {
                requestLocationUpdates();
            }
        }
    }

    public void removeLocationUpdates() {
        if (this.connected && this.apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.apiClient, this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Updates are removed before the client is disconnected, while the connection still
        // exists.
        if (this.connected) {
            removeLocationUpdates();
            GoogleApiClient client = this.apiClient;
            if (client != null && client.isConnected()) {
                this.apiClient.disconnect();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // 222 is the request code used by requestLocationUpdates. Only the first result is
        // checked; after a grant, holding either permission is enough to request updates.
        if (i == 222) {
            if (iArr.length <= 0 || iArr[0] != 0) {
                Toast.makeText(this, getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
            } else if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == android.content.pm.PackageManager.PERMISSION_GRANTED || androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                if (this.connected) {
                    requestLocationUpdates();
                }
            } else {
                Toast.makeText(this, getString(R.string.permission_location_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.connected && this.apiClient.isConnected()) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.connected) {
            // Reconnects a client that may have been disconnected; if it is already connected,
            // updates are requested here, otherwise onConnected does it.
            this.apiClient.connect();
            if (this.apiClient.isConnected()) {
                requestLocationUpdates();
            }
        }
    }

    @Override
    public void onStop() {
        // Cancels the most recent location post so its listener does not run after the activity
        // stops.
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
        }
        super.onStop();
    }

    public void requestLocationUpdates() {
        // Asks for both permissions only when neither is held, and the answer arrives in
        // onRequestPermissionsResult with code 222. With either one held, updates are requested
        // using the current locationRequest.
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != android.content.pm.PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 222);
        } else {
            LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient, this.locationRequest, this);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        if (this.connected) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }
}
