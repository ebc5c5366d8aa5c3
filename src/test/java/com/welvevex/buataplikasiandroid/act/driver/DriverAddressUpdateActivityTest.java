package com.welvevex.buataplikasiandroid.act.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.driver.DriverAddressFragment;
import backend.BackendServer;
import backend.Drivers;

@RunWith(RobolectricTestRunner.class)
public class DriverAddressUpdateActivityTest {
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

    @Test
    public void theDriversAddressLoadsAndAnEditIsSaved() throws Exception {
        Backends.signIn(backend, "hadi");
        Drivers.seedAddress(backend, "drv-12", new JSONObject().put("full_name", "Bayu").put("address", "Jl. Melati 3")
                .put("phone_number", "0812111222").put("province", 11).put("city", 101).put("district", 1001)
                .put("province_name", "Jawa Barat").put("city_name", "Bandung").put("district_name", "Coblong"));

        // As the driver detail's edit-address button starts it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverAddressUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_view_id", "drv-12");
        DriverAddressUpdateActivity activity = Robolectric.buildActivity(DriverAddressUpdateActivity.class, intent).setup().get();
        DriverAddressFragment form = (DriverAddressFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.address != null);
        assertEquals("Bayu", form.views.driverName.getText().toString());
        assertEquals("Bandung", form.views.driverCity.getText().toString());

        form.views.driverAddress.setText("Jl. Mawar 10");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("address saved", ShadowToast.getTextOfLatestToast());
        JSONObject stored = Drivers.address(backend, "drv-12");
        assertEquals("Jl. Mawar 10", stored.getString("address"));
        assertEquals("Bayu", stored.getString("full_name"));
        assertEquals(101, stored.getInt("city"));
    }
}
