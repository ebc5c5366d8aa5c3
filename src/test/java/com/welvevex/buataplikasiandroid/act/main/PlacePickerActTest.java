package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationCreateActivity;
import com.welvevex.buataplikasiandroid.act.order.Market;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.inbox.PlacePickerFragment;
import app.mycomponent.MyMapFormFragment2;
import app.util2.AppUtils;

public class PlacePickerActTest extends com.welvevex.buataplikasiandroid.BackendTest {

    /** A new location of a map component: its place typed in the picker's search comes back to the form and is saved. */
    @Test
    @SuppressWarnings("unchecked")
    public void aPlaceTypedInThePickerIsSavedAsTheLocation() throws Exception {
        // a map component added in the app's layout editor: saved, it opens the new location's form
        app.myapp.layout.MyAppPreviewFragment preview = MyAppLayoutActivityTest.layoutEditor(backend, "rina");
        MyComponentCreateActivity map = MyAppLayoutActivityTest.addComponent((MyAppLayoutActivity) preview.getActivity(), preview, 3);
        Backends.awaitUntil(() -> map.handler != null && map.handler.views != null);
        map.handler.views.nameInput.setText("Cabang");
        MyAppLayoutActivityTest.pickListedIcon(map, map.handler.views.iconView);
        shadowOf(map).clickMenuItem(com.welvevex.buataplikasiandroid.R.id.check);
        MyMapSetLocationCreateActivity activity = Robolectric.buildActivity(MyMapSetLocationCreateActivity.class,
                Backends.awaitStarted(MyMapSetLocationCreateActivity.class)).setup().get();
        MyMapFormFragment2 form = (MyMapFormFragment2) Market.shown(activity);
        form.views.name.setText("Toko Pusat");

        Backends.tap(form.views.locationButton);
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
        Backends.tap(form.views.saveLocation);
        Backends.awaitUntil(activity::isFinishing);
        Map<String, String> location = ((Map<String, Map<String, String>>) backend.store.get("locations")).values().iterator().next();
        assertEquals("Toko Pusat", location.get("name"));
        assertEquals("Jalan Sudirman 1", location.get("address"));
        assertEquals(shadowOf(picker).getResultIntent().getDoubleExtra("place_lat", -1), Double.parseDouble(location.get("lat")), 0);
    }
}
