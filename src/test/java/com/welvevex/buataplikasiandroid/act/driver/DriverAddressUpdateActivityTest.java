package com.welvevex.buataplikasiandroid.act.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        DriverUpdateActivity driver = DriverUpdateActivityTest.open(backend, "hadi", "drv-12");
        // The driver keeps their address in the driver app, which only the test stands in for.
        Drivers.seedAddress(backend, "drv-12", new JSONObject().put("full_name", "Bayu").put("address", "Jl. Melati 3")
                .put("phone_number", "0812111222").put("province", 11).put("city", 101).put("district", 1001)
                .put("province_name", "Jawa Barat").put("city_name", "Bandung").put("district_name", "Coblong"));

        // The driver form's edit-address button.
        Backends.tap(DriverUpdateActivityTest.form(driver).views.addressButton);
        DriverAddressUpdateActivity activity = AppTab.start(Backends.awaitStarted(DriverAddressUpdateActivity.class), DriverAddressUpdateActivity.class);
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
