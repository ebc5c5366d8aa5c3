/*
 * Checks the driver address screen against a backend started once for the class. Each test opens a
 * driver's update screen through DriverUpdateActivityTest.open and seeds that driver's address in
 * the backend with Drivers.seedAddress. It then taps the form's address button and builds the
 * started address screen. The first test edits and saves one field and checks that the other
 * stored fields are kept. The second makes the device look offline while the screen opens,
 * restores the network, and expects the address to load when the screen is returned to.
 */
package com.welvevex.buataplikasiandroid.act.driver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        // Each test uses its own user and driver id, so the address stored by one test is not read
        // by the other.
        DriverUpdateActivity driver = DriverUpdateActivityTest.open(backend, "hadi", "drv-12");
        // The driver keeps their address in the driver app, which only the test stands in for.
        Drivers.seedAddress(backend, "drv-12", new JSONObject().put("full_name", "Bayu").put("address", "Jl. Melati 3")
                .put("phone_number", "0812111222").put("province", 11).put("city", 101).put("district", 1001)
                .put("province_name", "Jawa Barat").put("city_name", "Bandung").put("district_name", "Coblong"));

        // The driver form's edit-address button.
        Backends.tap(DriverUpdateActivityTest.form(driver).views.addressButton);
        // The address screen is built from the intent the button tap started.
        DriverAddressUpdateActivity activity = AppTab.start(Backends.awaitStarted(DriverAddressUpdateActivity.class), DriverAddressUpdateActivity.class);
        DriverAddressFragment form = (DriverAddressFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The address arrives asynchronously; the form fields are read only after it is set.
        Backends.awaitUntil(() -> form.address != null);
        assertEquals("Bayu", form.views.driverName.getText().toString());
        // The city field shows the seeded city_name, not the numeric city id.
        assertEquals("Bandung", form.views.driverCity.getText().toString());

        form.views.driverAddress.setText("Jl. Mawar 10");
        // The check item saves the form, and the screen finishes with RESULT_OK.
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("address saved", ShadowToast.getTextOfLatestToast());
        JSONObject stored = Drivers.address(backend, "drv-12");
        // Only the address changed; the name and the numeric city id come through from the seed
        // unchanged.
        assertEquals("Jl. Mawar 10", stored.getString("address"));
        assertEquals("Bayu", stored.getString("full_name"));
        assertEquals(101, stored.getInt("city"));
    }

    @Test
    public void anAddressOpenedOfflineLoadsWhenTheOwnerComesBackOnline() throws Exception {
        DriverUpdateActivity driver = DriverUpdateActivityTest.open(backend, "rudi", "drv-13");
        Drivers.seedAddress(backend, "drv-13", new JSONObject().put("full_name", "Sari").put("address", "Jl. Kenanga 7")
                .put("phone_number", "0812333444").put("province", 11).put("city", 101).put("district", 1001)
                .put("province_name", "Jawa Barat").put("city_name", "Bandung").put("district_name", "Coblong"));
        Backends.tap(DriverUpdateActivityTest.form(driver).views.addressButton);
        Intent opened = Backends.awaitStarted(DriverAddressUpdateActivity.class);

        // The connection drops as the address screen opens, and is back when the owner returns to it.
        ConnectivityManager connectivity = driver.getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be put back after the offline opening.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the screen's first load reports no connection instead of calling
        // the backend.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<DriverAddressUpdateActivity> screen = Robolectric.buildActivity(DriverAddressUpdateActivity.class, opened).setup();
        // The toast is already shown when setup returns, before any wait.
        assertEquals(driver.getString(R.string.no_connection_error), ShadowToast.getTextOfLatestToast());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Going through pause, stop and restart back to resume with the network restored makes the
        // screen load the address.
        screen.pause().stop().restart().start().resume();

        DriverAddressFragment form = (DriverAddressFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> form.address != null);
        assertEquals("Sari", form.views.driverName.getText().toString());
        shadowOf(screen.get()).clickMenuItem(R.id.check);
        Backends.awaitUntil(screen.get()::isFinishing);
        // Saving without edits stores the seeded address unchanged.
        assertEquals("Jl. Kenanga 7", Drivers.address(backend, "drv-13").getString("address"));
    }
}
