package com.welvevex.buataplikasiandroid.act.mylistcourrierprice;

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

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.courier.PriceFormFragment;
import app.session.AppPrefs;
import backend.BackendServer;
import backend.Courier;

@RunWith(RobolectricTestRunner.class)
public class MyListCourrierPriceUpdateActivityTest {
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
    public void theEditedPriceReplacesTheStoredOne() throws Exception {
        Backends.signIn(backend, "kurir");
        String form = "token=" + new AppPrefs(RuntimeEnvironment.getApplication()).getUserToken()
                + "&list_unique_id=list1&greater_than=1000&price=9000";
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.baseUrl() + "/api/v3/mylistcourrierprice/create.php").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
        JSONObject tier = Courier.prices(backend, "kurir", "list1").get(0);

        // The extras the price list row passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListCourrierPriceUpdateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_id", "list1")
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_price_id", tier.getString("unique_id"))
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_price_greater_than", 1000)
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_price_price", 9000);
        MyListCourrierPriceUpdateActivity activity = Robolectric.buildActivity(MyListCourrierPriceUpdateActivity.class, intent).setup().get();
        PriceFormFragment fragment = (PriceFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("1000", fragment.views.greaterThanInput.getText().toString());
        assertEquals("9000", fragment.views.priceInput.getText().toString());

        fragment.views.priceInput.setText("12000");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(12000, tier.getInt("price"));
        assertEquals(1, Courier.prices(backend, "kurir", "list1").size());
    }
}
