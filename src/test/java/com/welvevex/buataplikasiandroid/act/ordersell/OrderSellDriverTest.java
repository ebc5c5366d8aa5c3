package com.welvevex.buataplikasiandroid.act.ordersell;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.order.OrderDriverFindActivityTest;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

import org.json.JSONObject;
import org.junit.Test;

import app.ordersell.OrderSellDetailFragment;
import app.request.LocationTrackingActivity;

/** The seller follows the driver of an order that the shop's drivers carry. */
public class OrderSellDriverTest extends com.welvevex.buataplikasiandroid.BackendTest {

    /** The order's screen subscribes to its driver's positions: each one the driver posts moves the driver's marker. */
    @Test
    public void theDriversMarkerMovesAsTheDriverPostsPositions() throws Exception {
        JSONObject order = OrderDriverFindActivityTest.driverOrder(backend);
        Backends.awaitUntil(() -> order.has("driver_assigned"));
        OrderSellDetailFragment detail = OrderFixtures.openFromSales(backend, "sopir");
        LocationTrackingActivity screen = (LocationTrackingActivity) detail.getActivity();
        Backends.awaitUntil(() -> screen.locationEnabled && screen.markerFactory != null);

        // the driver app posts the driver's position for the order every few seconds
        Backends.signIn(backend, "joko");
        for (double[] at : new double[][] {{-8.66, 115.21}, {-8.67, 115.20}}) {
            LatLng position = new LatLng(at[0], at[1]);
            Backends.awaitUntil(() -> {
                try {
                    Backends.postAsSignedIn(backend, "/api/v3/basic/location_update_order.php",
                            "order_unique_id=" + order.getString("unique_id") + "&lat=" + at[0] + "&lng=" + at[1]);
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
                // the marker glides to a new position over a second
                org.robolectric.shadows.ShadowLooper.idleMainLooper(1100, java.util.concurrent.TimeUnit.MILLISECONDS);
                return screen.driverMarker != null && near(position, screen.driverMarker.getPosition());
            });
        }
        assertEquals(-8.67, screen.driverMarker.getPosition().latitude, 1e-3);
        assertEquals(115.20, screen.driverMarker.getPosition().longitude, 1e-3);
    }

    /** Within a metre or so: the marker's last frame may pass its target by a hair. */
    private static boolean near(LatLng a, LatLng b) {
        return Math.abs(a.latitude - b.latitude) < 1e-4 && Math.abs(a.longitude - b.longitude) < 1e-4;
    }
}
