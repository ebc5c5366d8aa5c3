/*
 * Walks the place picker through a map component added in the layout editor. Each test adds such a
 * component for a new owner, saves it, and reaches the form for a new location. The form's
 * location button starts PlacePickerAct, which is built from that same intent and driven through
 * its search box or its map and marker. Its result intent is fed back to the form with
 * receiveResult. The form then gets an image result and saves, and the location is read from the
 * backend's store to check its address and coordinates.
 */
package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationCreateActivity;
import com.welvevex.buataplikasiandroid.act.order.Market;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;

import java.util.Map;

import app.inbox.PlacePickerFragment;
import app.mycomponent.MyMapCreateFormFragment;
import app.util2.AppUtils;
import host.MapStandIn;
import host.ShadowMapView;

public class PlacePickerActTest extends com.welvevex.buataplikasiandroid.BackendTest {

    /** A map component added in the owner's layout editor: saved, it opens the new location's form. */
    private static MyMapSetLocationCreateActivity locationForm(app.myapp.layout.MyAppPreviewFragment preview) throws Exception {
        MyComponentCreateActivity map = MyAppLayoutActivityTest.addComponent((MyAppLayoutActivity) preview.getActivity(), preview, 3);
        // The name and icon can only be filled once the handler and its views exist, so the wait
        // comes first.
        Backends.awaitUntil(() -> map.handler != null && map.handler.views != null);
        map.handler.views.nameInput.setText("Cabang");
        MyAppLayoutActivityTest.pickListedIcon(map, map.handler.views.iconView);
        // Clicking the check item saves the component; the location form built on the next line is
        // the activity that save started.
        shadowOf(map).clickMenuItem(com.welvevex.buataplikasiandroid.R.id.check);
        return Robolectric.buildActivity(MyMapSetLocationCreateActivity.class,
                Backends.awaitStarted(MyMapSetLocationCreateActivity.class)).setup().get();
    }

    /** A new location of a map component: its place typed in the picker's search comes back to the form and is saved. */
    @Test
    @SuppressWarnings("unchecked")
    public void aPlaceTypedInThePickerIsSavedAsTheLocation() throws Exception {
        MyMapSetLocationCreateActivity activity = locationForm(MyAppLayoutActivityTest.layoutEditor(backend, "rina"));
        MyMapCreateFormFragment form = (MyMapCreateFormFragment) Market.shown(activity);
        form.views.name.setText("Toko Pusat");

        Backends.tap(form.views.locationButton);
        // The starting intent is kept: Robolectric's receiveResult matches it to the form's
        // original request, so the picker's result reaches the form's handler for that request.
        Intent pick = Market.started(PlacePickerAct.class);
        PlacePickerAct picker = Robolectric.buildActivity(PlacePickerAct.class, pick).setup().get();
        PlacePickerFragment places = (PlacePickerFragment) Market.shown(picker);
        places.views.searchInput.setText("Jalan Sudirman 1");
        // IME_ACTION_SEARCH acts as the keyboard's search key, which makes the picker take the
        // typed text and close.
        places.views.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backends.awaitUntil(picker::isFinishing);
        // The result code is checked here because receiveResult below is given RESULT_OK whatever
        // the picker set.
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Jalan Sudirman 1", form.views.location.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        // The read permission is granted first, and the image result with request code 203 goes
        // straight to the form's onActivityResult rather than through the activity.
        form.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("pin.png")));
        Backends.tap(form.views.saveLocation);
        Backends.awaitUntil(activity::isFinishing);
        Map<String, String> location = saved("Toko Pusat");
        assertEquals("Jalan Sudirman 1", location.get("address"));
        // With delta 0, the stored lat must be exactly the double the picker returned; the -1
        // default only appears if place_lat were absent, and then the values would not match.
        assertEquals(shadowOf(picker).getResultIntent().getDoubleExtra("place_lat", -1), Double.parseDouble(location.get("lat")), 0);
    }

    /** The picker's map dragged to a place and its marker tapped twice (fix, then use): the place saved is the map's centre, marked in the app's preview. */
    @Test
    @SuppressWarnings("unchecked")
    public void thePlaceAtTheMapsCentreIsSavedAndMarkedInThePreview() throws Exception {
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "sinta");
        MyMapSetLocationCreateActivity activity = locationForm(preview);
        MyMapCreateFormFragment form = (MyMapCreateFormFragment) Market.shown(activity);
        form.views.name.setText("Gudang");
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.locationButton);
        Intent pick = Market.started(PlacePickerAct.class);
        PlacePickerAct picker = Robolectric.buildActivity(PlacePickerAct.class, pick).setup().get();
        PlacePickerFragment places = (PlacePickerFragment) Market.shown(picker);
        // The drag goes through mapCallback, so the test waits until the picker has set it.
        Backends.awaitUntil(() -> places.mapCallback != null);
        // The map's centre is moved to -8.6705, 115.2126; the two marker taps then settle that
        // centre as the place.
        MapStandIn.of(places.mapCallback).drag(new LatLng(-8.6705, 115.2126));
        com.welvevex.buataplikasiandroid.Backends.tap(places.views.markerText);
        // Between the taps the test waits for selectedAddress, so the second tap uses a place that
        // is already fixed; the quick-tap test below skips this wait.
        Backends.awaitUntil(() -> places.selectedAddress != null);
        com.welvevex.buataplikasiandroid.Backends.tap(places.views.markerText);
        Backends.awaitUntil(picker::isFinishing);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        form.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("gudang.png")));
        com.welvevex.buataplikasiandroid.Backends.tap(form.views.saveLocation);
        Backends.awaitUntil(activity::isFinishing);
        Map<String, String> location = saved("Gudang");
        // With a tolerance of 1e-9, the dragged coordinates must come back unchanged after being
        // stored as strings.
        assertEquals(-8.6705, Double.parseDouble(location.get("lat")), 1e-9);
        assertEquals(115.2126, Double.parseDouble(location.get("lng")), 1e-9);

        // the layout editor opened again: the map component's map marks the place
        MyAppLayoutActivity again = Robolectric.buildActivity(MyAppLayoutActivity.class, preview.getActivity().getIntent()).setup().get();
        // Each step guards the next: a null fragment or view, or no MapView yet, would otherwise
        // throw before the marker list is checked.
        Backends.awaitUntil(() -> again.fragment != null && again.fragment.getView() != null && mapOf(again.fragment.getView()) != null
                && !((ShadowMapView) Shadow.extract(mapOf(again.fragment.getView()))).map.markers.isEmpty());
        // The first marker must sit at the saved place; LatLng equality compares the two
        // coordinates.
        assertEquals(new LatLng(-8.6705, 115.2126), ((ShadowMapView) Shadow.extract(mapOf(again.fragment.getView()))).map.markers.get(0).get("position"));
    }

    /** The picker's marker tapped twice at once (fix, then use), and again until it closes: the place comes back with its centre's address. */
    @Test
    public void aQuickSecondTapOnTheMarkerReturnsTheCentresAddress() throws Exception {
        MyMapSetLocationCreateActivity activity = locationForm(MyAppLayoutActivityTest.layoutEditor(backend, "dewi"));
        Backends.tap(((MyMapCreateFormFragment) Market.shown(activity)).views.locationButton);
        PlacePickerAct picker = Robolectric.buildActivity(PlacePickerAct.class, Market.started(PlacePickerAct.class)).setup().get();
        PlacePickerFragment places = (PlacePickerFragment) Market.shown(picker);
        Backends.awaitUntil(() -> places.mapCallback != null);
        MapStandIn.of(places.mapCallback).drag(new LatLng(-8.6705, 115.2126));
        Backends.tap(places.views.markerText);
        // The second tap follows at once, with no wait for selectedAddress in between.
        Backends.tap(places.views.markerText);
        // tapped again until the picker closes
        Backends.awaitUntil(() -> picker.isFinishing() || places.views.markerText.performClick() && picker.isFinishing());
        // place_name carries the dragged centre with five decimals, so -8.6705 becomes -8.67050
        // and 115.2126 becomes 115.21260.
        assertEquals("-8.67050, 115.21260", shadowOf(picker).getResultIntent().getStringExtra("place_name"));
    }

    /** The stored location of the given name. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> saved(String name) {
        // get() throws NoSuchElementException when no stored location has that name; if several
        // match, the first in the store map's iteration order is returned.
        return ((Map<String, Map<String, String>>) backend.store.get("locations")).values().stream()
                .filter(location -> name.equals(location.get("name"))).findFirst().get();
    }

    private static MapView mapOf(View view) {
        // This is a depth-first search of the view tree: a MapView is returned as it is, and a
        // ViewGroup's children are searched in order until one yields a MapView.
        if (view instanceof MapView) {
            return (MapView) view;
        }
        // The instanceof test in the loop condition makes a view that is not a group skip the loop
        // and return null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            MapView found = mapOf(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
