package com.welvevex.buataplikasiandroid.act.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.order.ComplainFragment;
import backend.BackendServer;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class OrderGiveComplainActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        OrderFixtures.seller(backend);
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    private static ComplainFragment open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderGiveComplainActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_order_id", orderId);
        OrderGiveComplainActivity activity = Robolectric.buildActivity(OrderGiveComplainActivity.class, intent).setup().get();
        return (ComplainFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aComplaintIsStoredOnTheOrder() throws Exception {
        String orderId = OrderFixtures.placeOrder(backend);
        ComplainFragment fragment = open(orderId);
        fragment.views.noteInput.setText("Barang rusak");
        fragment.views.submitButton.performClick();

        Intent next = Backends.awaitNextActivity(fragment.getActivity());
        assertEquals(OrderSubmittedComplainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Barang rusak", Orders.orders(backend).get(orderId).getString("complain_note"));
        assertTrue(fragment.getActivity().isFinishing());
    }

    @Test
    public void anEmptyComplaintIsRefused() throws Exception {
        String orderId = OrderFixtures.placeOrder(backend);
        ComplainFragment fragment = open(orderId);
        fragment.views.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(fragment.getString(R.string.order_give_complain_no_complain), ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.views.submitButton.isEnabled());
        assertFalse(Orders.orders(backend).get(orderId).has("complain_note"));
    }
}
