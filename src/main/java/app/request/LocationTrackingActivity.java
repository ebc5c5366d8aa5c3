package app.request;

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

import androidx.lifecycle.h0_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import r7.e0_2;

import y6.p2;
import y6.q0;

/**
 * Base activity that posts the device position for an order on each fix and shows driver and
 * customer markers. Subclasses must call initTracking before tracking starts.
 */
public abstract class LocationTrackingActivity extends LocaleActivity implements w7.d_2, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public static final int LOG_TAG;
    public AppPrefs settingsHelper;
    public z7.d_2 driverMarker;
    public z7.d_2 customerMarker;
    public x7.b_2 markerFactory;
    public GoogleApiClient apiClient;
    public LocationRequest locationRequest;
    public Location lastLocation;
    public String orderUniqueId;
    public Order orderData;
    public s2.l_2 pendingRequest;
    public long lastUpdateTime;
    /**
     * True once the client is built. It guards lifecycle calls, because apiClient stays null until
     * then.
     */
    public boolean connected = false;
    /**
     * Seconds. Replaced by the server's check_duration.
     */
    public int updateIntervalSec = 5;
    public boolean locationEnabled = false;

    static {
        LOG_TAG = 0;
    }

    @Override
    public void h(Location location) {
        this.lastLocation = location;
        DateFormat.getTimeInstance().format(new Date());
        if (this.lastLocation != null && AppUtils.isNetworkConnected(this) && this.settingsHelper.isLoggedIn()) {
            String latitude = String.valueOf(this.lastLocation.getLatitude());
            String longitude = String.valueOf(this.lastLocation.getLongitude());
            this.pendingRequest = new LocationUpdateRequest(this, 1, "https://rtd.service.example/api/v3/basic/location_update_order.php", new OrderLocationResponseListener(this), new OrderLocationErrorListener(this), latitude, longitude);
            AppController.getInstance().addRequestShortTimeout(this.pendingRequest, "location_update_order");
        }
    }

    public void updateDriverMarker(LatLng latLng, int i) {
        z7.e markerOptions = MapMarkerFactory.createMarkerOptions(latLng);
        // The operator name is the marker title when present, otherwise the generic driver label.
        if (this.orderData.driverOperator != null) {
            markerOptions.o = this.orderData.driverOperator;
        } else {
            markerOptions.o = getString(R.string.item_view_courrier_driver);
        }
        if (this.orderData.driverIcon != null) {
            RequestBuilder<Bitmap> builder = Glide.d(getApplicationContext()).l();
            builder.y("https://www.service.example/api/appdrivericon/" + this.orderData.driverIcon);
            builder.v(new q3.g_2() {
                @Override
                public void h(Object obj, r3.b_2 transition) {
                    Bitmap bitmap = (Bitmap) obj;
                    // Icons narrower than 100 px are scaled to 80 by 80, e.g. 64 px becomes 80.
                    // Wider icons are used as loaded.
                    if (bitmap.getWidth() < 100) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, 80, 80, false);
                    }
                    markerOptions.q = h0_2.g(bitmap);
                    // Set only when the icon has loaded, so driverMarker stays null until then.
                    LocationTrackingActivity.this.driverMarker = LocationTrackingActivity.this.markerFactory.a(markerOptions);
                }
            });
        } else {
            // Courier types 1 to 8 choose vehicle icons. Any other value, including the default 0,
            // uses the generic icon.
            if (i == 1) {
                markerOptions.q = h0_2.h(R.drawable.ic_car_circle);
            } else if (i == 2) {
                markerOptions.q = h0_2.h(R.drawable.ic_truck_mini_circle);
            } else if (i == 3) {
                markerOptions.q = h0_2.h(R.drawable.ic_truck_circle);
            } else if (i == 4) {
                markerOptions.q = h0_2.h(R.drawable.ic_bus_mini_circle);
            } else if (i == 5) {
                markerOptions.q = h0_2.h(R.drawable.ic_bus_circle);
            } else if (i == 6) {
                markerOptions.q = h0_2.h(R.drawable.ic_tricycle_circle);
            } else if (i == 7) {
                markerOptions.q = h0_2.h(R.drawable.ic_service_circle);
            } else if (i == 8) {
                markerOptions.q = h0_2.h(R.drawable.ic_other_circle);
            } else {
                markerOptions.q = h0_2.h(R.drawable.ic_driver_circle);
            }
            this.driverMarker = this.markerFactory.a(markerOptions);
        }
        // Stamped when creation is requested, even while an icon is still loading.
        this.lastUpdateTime = SystemClock.uptimeMillis();
    }

    /**
     * Both arguments are in seconds, e.g. 5 becomes 5000 ms.
     */
    public void updateLocationRequest(int interval, int fastestInterval) {
        this.updateIntervalSec = interval;
        this.locationRequest = new LocationRequest();
        this.locationRequest.O(this.updateIntervalSec * 1000);
        LocationRequest request = this.locationRequest;
        // The product is computed in int, so values above 2147483 seconds overflow before
        // widening.
        long fastest = fastestInterval * 1000;
        Objects.requireNonNull(request);
        LocationRequest.Q(fastest);
        request.q = true;
        request.p = fastest;
        this.locationRequest.P(100);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.settingsHelper = new AppPrefs(this);
        this.connected = false;
    }

    /**
     * Clears both markers so a new order starts without old ones. If services are unavailable, a
     * dialog is shown and connected stays false.
     */
    public void initTracking(x7.b_2 markerFactory, String str, Order order) {
        this.markerFactory = markerFactory;
        this.orderUniqueId = str;
        this.orderData = order;
        this.customerMarker = null;
        this.driverMarker = null;
        int versionCode = w6.g_2.e;
        int status = w6.h_2.b(this, 12451000);
        int available;
        // Status 0 means the check passed.
        if (status == 0) {
            available = 1;
        } else {
            int errorCode = true == w6.h_2.c(this, status) ? 18 : status;
            Object sync = w6.e.c;
            w6.e.d.d(this, errorCode, 0, null).show();
            available = 0;
        }
        if (available != 0) {
            updateLocationRequest(this.updateIntervalSec, this.updateIntervalSec);
            // Builds and connects a client for the location services API.
            Set scopes = new HashSet<>();
            Set allScopes = new HashSet<>();
            o0.a_2 settingsMap = new o0.a_2<>();
            Map apis = new o0.a_2<>();
            Object sync = w6.e.c;
            w6.e availability = w6.e.d;
            Api.AbstractClientBuilder<e8.a_2, d8.a_2> signInClientBuilder = d8.c_2.a;
            ArrayList<GoogleApiClient.ConnectionCallbacks> connectionCallbacks = new ArrayList<>();
            ArrayList<GoogleApiClient.OnConnectionFailedListener> failedListeners = new ArrayList<>();
            Looper mainLooper = getMainLooper();
            String packageName = getPackageName();
            String name = getClass().getName();
            Api locationApi = w7.e.a;
            z6.p.k(locationApi, "Api must not be null");
            apis.put(locationApi, null);
            Api.BaseClientBuilder baseBuilder = locationApi.a;
            z6.p.k(baseBuilder, "Base client builder must not be null");
            List impliedScopes = baseBuilder.a(null);
            allScopes.addAll(impliedScopes);
            scopes.addAll(impliedScopes);
            // This activity receives both connection and failure callbacks.
            connectionCallbacks.add(this);
            failedListeners.add(this);
            // At least one API is required. The location API was added above.
            z6.p.b(!apis.isEmpty(), "must call addApi() to add at least one API");
            d8.a_2 defaultOptions = d8.a_2.n;
            Api<d8.a_2> signInApi = d8.c_2.b;
            d8.a_2 signInOptions = apis.containsKey(signInApi) ? (d8.a_2) apis.get(signInApi) : defaultOptions;
            z6.d_2 clientSettings = new z6.d_2(null, scopes, settingsMap, 0, null, packageName, name, signInOptions);
            Map settingsApis = clientSettings.d;
            o0.a_2 optionalFlags = new o0.a_2<>();
            o0.a_2 clients = new o0.a_2<>();
            ArrayList<p2> callbacks = new ArrayList<>();
            Api exclusiveApi = null;
            for (Api api : (Set<Api>) apis.keySet()) {
                Object options = apis.get(api);
                boolean optional;
                if (settingsApis.get(api) != null) {
                    optional = true;
                } else {
                    optional = false;
                }
                optionalFlags.put(api, optional);
                p2 callback = new p2(api, optional);
                callbacks.add(callback);
                Api.AbstractClientBuilder clientBuilder = api.a;
                Objects.requireNonNull(clientBuilder, "null reference");
                Api.Client client = clientBuilder.b(this, mainLooper, clientSettings, options, callback, callback);
                clients.put(api.b, client);
                if (client.c()) {
                    // Only one client may report c(); a second one throws.
                    if (exclusiveApi != null) {
                        String apiName = api.c;
                        String otherName = exclusiveApi.c;
                        // 21 is the length of " cannot be used with ".
                        int capacity = String.valueOf(apiName).length() + 21 + String.valueOf(otherName).length();
                        String message = new StringBuilder(capacity).append(apiName).append(" cannot be used with ").append(otherName).toString();
                        throw new IllegalStateException(message);
                    }
                    exclusiveApi = api;
                }
            }
            if (exclusiveApi != null) {
                // With such a client, the scopes must equal those implied by the APIs.
                boolean equals = scopes.equals(allScopes);
                Object[] args = {exclusiveApi.c};
                if (!equals) {
                    String message = String.format("Must not set scopes in GoogleApiClient.Builder when using %s. Set account in GoogleSignInOptions.Builder instead.",
                            args);
                    throw new IllegalStateException(message);
                }
            }
            int signInMode = q0.l(clients.values(), true);
            ReentrantLock lock = new ReentrantLock();
            GoogleApiClient newClient = new q0(this, lock, mainLooper, clientSettings, availability, signInClientBuilder, optionalFlags, connectionCallbacks, failedListeners, clients,
                    -1, signInMode, callbacks);
            Set<GoogleApiClient> allClients = GoogleApiClient.n;
            // The shared set is guarded by its own monitor.
            synchronized (allClients) {
                allClients.add(newClient);
            }
            this.apiClient = newClient;
            // Set before connecting so that onConnected, which checks this flag, requests updates.
            this.connected = true;
            newClient.a();
            // If already connected, request now; otherwise onConnected does it.
            if (this.apiClient.h()) {
                requestLocationUpdates();
            }
        }
    }

    public void removeLocationUpdates() {
        // connected is checked first, so a null apiClient is never touched.
        if (this.connected && this.apiClient.h()) {
            w7.a_2 locationApi = w7.e.b;
            GoogleApiClient client = this.apiClient;
            Objects.requireNonNull((r7.h0_2) locationApi);
            client.f(new e0_2(client, this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.connected) {
            // Updates are removed while the client is still connected, because removal is skipped
            // once it is not.
            removeLocationUpdates();
            GoogleApiClient client = this.apiClient;
            if (client != null && client.h()) {
                this.apiClient.e();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // Only request code 222 is handled. A denied first result shows the error toast. Otherwise
        // either granted permission resumes updates if the client exists.
        if (i == 222) {
            if (iArr.length <= 0 || iArr[0] != 0) {
                Toast.makeText(this, getString(R.string.permission_location_error), 1).show();
            } else if (z0.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") == 0 || z0.a_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") == 0) {
                if (this.connected) {
                    requestLocationUpdates();
                }
            } else {
                Toast.makeText(this, getString(R.string.permission_location_error), 1).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.connected && this.apiClient.h()) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.connected) {
            // Reconnects each time the activity starts. apiClient is non-null whenever connected
            // is true.
            this.apiClient.a();
            if (this.apiClient.h()) {
                requestLocationUpdates();
            }
        }
    }

    @Override
    public void onStop() {
        // Only the most recent location post is cancelled.
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
        }
        super.onStop();
    }

    public void requestLocationUpdates() {
        // Either permission is enough. If both are missing, both are asked for and no updates
        // start until a later call.
        if (z0.a_2.a(this, "android.permission.ACCESS_FINE_LOCATION") != 0 && z0.a_2.a(this, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
            y0.b_2.e(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 220);
        } else {
            w7.a_2 locationApi = w7.e.b;
            GoogleApiClient client = this.apiClient;
            LocationRequest request = this.locationRequest;
            Objects.requireNonNull((r7.h0_2) locationApi);
            // Must run on a thread with a prepared Looper.
            z6.p.k(Looper.myLooper(), "Calling thread must be a prepared Looper thread.");
            client.f(new r7.d0_2(client, request, this));
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Ignored until initTracking has built the client.
        if (this.connected) {
            requestLocationUpdates();
        }
    }

    @Override
    public void onConnectionFailed(w6.b_2 result) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }
}
