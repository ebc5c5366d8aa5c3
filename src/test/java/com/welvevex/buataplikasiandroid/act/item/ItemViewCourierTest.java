package com.welvevex.buataplikasiandroid.act.item;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import com.google.android.gms.maps.model.LatLng;
import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.order.Market;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.NumberFormat;
import java.util.Locale;

import app.itemview.ItemViewCourierFragment;
import host.MapStandIn;

/** A shop's own courier, priced by the kilometre, as a buyer finds it and picks its route on the map. */
public class ItemViewCourierTest extends com.welvevex.buataplikasiandroid.BackendTest {

    /** The device's position as its GPS gives it, with the app allowed to read it. */
    public static void deviceAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
    }

    /**
     * The route picked on a courier's screen once the map knows the device's position: the origin
     * typed (the place search finds it where the device is, deviceAt(-8.65, 115.22)), the
     * destination by dragging the map to -8.70, 115.17 and tapping its marker; the price shown.
     */
    public static void route(ItemViewCourierFragment courier) throws InterruptedException {
        Backends.awaitUntil(() -> courier.currentPosition != null);
        courier.views.originInput.setText("Jalan Kuta 1");
        courier.views.originInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        MapStandIn.of(courier.map).drag(new LatLng(-8.70, 115.17));
        com.welvevex.buataplikasiandroid.Backends.tap(courier.views.locationMarkerButton);
        Backends.awaitUntil(() -> courier.price > 0 && courier.views.priceText.getText().toString().endsWith(
                NumberFormat.getNumberInstance(Locale.getDefault()).format(courier.price)));
    }

    @Test
    public void theRoutesPriceAndDistanceComeFromATypedOriginAndADestinationDraggedOnTheMap() throws Exception {
        JSONObject shop = Market.shop(backend, "ojek", "Ojek Kilat", false);
        // the shop's own courier is for premium members: the owner buys a month first
        Backends.membershipPaid(backend, "type=0&num=1&level=1");
        Market.addItem(backend, shop.getString("list_component"), 3, "Kurir Kilat", 3000, 0);
        Backends.signIn(backend, "budi");
        deviceAt(-8.65, 115.22);
        ItemViewCourierFragment courier = Market.find("kurir", ItemViewCourierFragment.class);
        route(courier);

        // 7.8 km between the two points: 8 km at 3000
        assertEquals(String.format(Locale.getDefault(), "(%.1f Km)", 7.8), courier.views.distanceText.getText().toString());
        assertEquals(courier.order.currency + " " + NumberFormat.getNumberInstance(Locale.getDefault()).format(24000),
                courier.views.priceText.getText().toString());
        assertEquals(2, MapStandIn.of(courier.map).markers.size());
        // the route line runs from the origin to the destination
        Backends.awaitUntil(() -> !MapStandIn.of(courier.map).lines.isEmpty());
        assertEquals(java.util.List.of(new LatLng(-8.65, 115.22), new LatLng(-8.70, 115.17)),
                ((com.google.android.gms.maps.model.PolylineOptions) MapStandIn.of(courier.map).lines.get(0)).getPoints());
    }

    @Test
    public void aTappedPointStaysTheDestinationWhenTheMapMovesOnBeforeItsAddressComes() throws Exception {
        JSONObject shop = Market.shop(backend, "antar", "Antar Cepat", false);
        Backends.membershipPaid(backend, "type=0&num=1&level=1");
        Market.addItem(backend, shop.getString("list_component"), 3, "Antar Cepat", 3000, 0);
        Backends.signIn(backend, "sinta");
        deviceAt(-8.65, 115.22);
        ItemViewCourierFragment courier = Market.find("antar", ItemViewCourierFragment.class);
        Backends.awaitUntil(() -> courier.currentPosition != null);
        courier.views.originInput.setText("Jalan Kuta 1");
        courier.views.originInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        MapStandIn.of(courier.map).drag(new LatLng(-8.70, 115.17));
        Backends.tap(courier.views.locationMarkerButton);
        // the map is dragged on before the tapped point's address is found
        MapStandIn.of(courier.map).drag(new LatLng(-8.75, 115.10));

        Backends.awaitUntil(() -> courier.price > 0 && !MapStandIn.of(courier.map).lines.isEmpty());
        assertEquals(java.util.List.of(new LatLng(-8.65, 115.22), new LatLng(-8.70, 115.17)),
                ((com.google.android.gms.maps.model.PolylineOptions) MapStandIn.of(courier.map).lines.get(0)).getPoints());
    }
}
