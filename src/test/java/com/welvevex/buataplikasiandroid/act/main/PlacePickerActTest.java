package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationCreateActivity;
import com.welvevex.buataplikasiandroid.act.order.Market;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.inbox.PlacePickerFragment;
import app.mycomponent.MyMapFormFragment2;
import app.util2.AppUtils;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PlacePickerActTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** A new location of a map component: its place typed in the picker's search comes back to the form and is saved. */
    @Test
    @SuppressWarnings("unchecked")
    public void aPlaceTypedInThePickerIsSavedAsTheLocation() throws Exception {
        Backends.signIn(backend, "rina");
        JSONObject app = Backends.createApp(backend, "rina", "Toko Rina", false);
        // the app's map component (category 2), as the component form stores it
        String componentId = Backends.postAsSignedIn(backend, "/api/mycomponent", "app_uid=" + app.getString("unique_id")
                + "&category=2&name=Cabang").getJSONObject("data").getString("unique_id");
        MyMapSetLocationCreateActivity activity = Robolectric.buildActivity(MyMapSetLocationCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyMapSetLocationCreateActivity.class)
                        .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.getString("unique_id"))
                        .putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId)).setup().get();
        MyMapFormFragment2 form = (MyMapFormFragment2) Market.shown(activity);
        form.views.name.setText("Toko Pusat");

        form.views.locationButton.performClick();
        Intent pick = Market.started(PlacePickerAct.class);
        PlacePickerAct picker = Robolectric.buildActivity(PlacePickerAct.class, pick).setup().get();
        PlacePickerFragment places = (PlacePickerFragment) Market.shown(picker);
        places.views.searchInput.setText("Jalan Sudirman 1");
        places.views.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backends.awaitUntil(picker::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("Jalan Sudirman 1", form.views.location.getText().toString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        form.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("pin.png")));
        form.views.saveLocation.performClick();
        Backends.awaitUntil(activity::isFinishing);
        Map<String, String> location = ((Map<String, Map<String, String>>) backend.store.get("locations")).values().iterator().next();
        assertEquals("Toko Pusat", location.get("name"));
        assertEquals("Jalan Sudirman 1", location.get("address"));
        assertEquals(shadowOf(picker).getResultIntent().getDoubleExtra("place_lat", -1), Double.parseDouble(location.get("lat")), 0);
    }
}
