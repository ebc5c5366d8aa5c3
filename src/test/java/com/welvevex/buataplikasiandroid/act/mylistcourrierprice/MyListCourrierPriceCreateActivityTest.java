package com.welvevex.buataplikasiandroid.act.mylistcourrierprice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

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

import java.util.List;

import app.courier.PriceFormFragment2;
import backend.BackendServer;
import backend.Courier;

@RunWith(RobolectricTestRunner.class)
public class MyListCourrierPriceCreateActivityTest {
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

    private static MyListCourrierPriceCreateActivity open(String listId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListCourrierPriceCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_id", listId);
        return Robolectric.buildActivity(MyListCourrierPriceCreateActivity.class, intent).setup().get();
    }

    private static PriceFormFragment2 form(MyListCourrierPriceCreateActivity activity) {
        return (PriceFormFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aNewPriceIsStoredInTheList() throws Exception {
        Backends.signIn(backend, "kurir1");
        MyListCourrierPriceCreateActivity activity = open("list1");
        form(activity).views.greaterThanEdit.setText("1000");
        form(activity).views.priceEdit.setText("9000");
        shadowOf(activity).clickMenuItem(R.id.check);

        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<JSONObject> prices = Courier.prices(backend, "kurir1", "list1");
        assertEquals(1, prices.size());
        assertEquals(1000, prices.get(0).getInt("greater_than"));
        assertEquals(9000, prices.get(0).getInt("price"));
    }

    @Test
    public void emptyFieldsAreMarkedAndNothingIsSent() throws Exception {
        Backends.signIn(backend, "kurir2");
        MyListCourrierPriceCreateActivity activity = open("list1");
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(form(activity).views.greaterThanLayout.getError());
        assertNotNull(form(activity).views.priceLayout.getError());
        assertFalse(activity.isFinishing());
        assertTrue(Courier.prices(backend, "kurir2", "list1").isEmpty());
    }

    @Test
    public void aRefusedPriceShowsTheServerMessageAndStaysOpen() throws Exception {
        Backends.signIn(backend, "kurir3");
        MyListCourrierPriceCreateActivity first = open("list1");
        form(first).views.greaterThanEdit.setText("1000");
        form(first).views.priceEdit.setText("9000");
        shadowOf(first).clickMenuItem(R.id.check);
        Backends.awaitUntil(first::isFinishing);

        MyListCourrierPriceCreateActivity second = open("list1");
        form(second).views.greaterThanEdit.setText("1000");
        form(second).views.priceEdit.setText("5000");
        shadowOf(second).clickMenuItem(R.id.check);
        Backends.awaitUntil(() -> "a price for this weight already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals(1, Courier.prices(backend, "kurir3", "list1").size());
    }
}
