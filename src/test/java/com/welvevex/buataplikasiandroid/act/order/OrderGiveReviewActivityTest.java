package com.welvevex.buataplikasiandroid.act.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import app.order.GiveReviewFragment;
import backend.BackendServer;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class OrderGiveReviewActivityTest {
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

    private static GiveReviewFragment open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderGiveReviewActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_order_id", orderId);
        OrderGiveReviewActivity activity = Robolectric.buildActivity(OrderGiveReviewActivity.class, intent).setup().get();
        return (GiveReviewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void theChosenStarsAndNoteAreStored() throws Exception {
        String orderId = OrderFixtures.receivedOrder(backend);
        GiveReviewFragment fragment = open(orderId);
        fragment.stars[3].performClick();
        fragment.views.noteInput.setText("Mantap");
        fragment.views.submitButton.performClick();

        Backends.awaitUntil(() -> fragment.getActivity().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(fragment.getActivity()).getResultCode());
        JSONObject order = Orders.orders(backend).get(orderId);
        assertEquals("4", order.getString("review_rating"));
        assertEquals("Mantap", order.getString("review_note"));
    }

    @Test
    public void aReviewNeedsARating() throws Exception {
        String orderId = OrderFixtures.receivedOrder(backend);
        GiveReviewFragment fragment = open(orderId);
        fragment.views.noteInput.setText("Mantap");
        fragment.views.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(fragment.getString(R.string.order_give_review_no_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.views.submitButton.isEnabled());
        assertFalse(Orders.orders(backend).get(orderId).has("review_rating"));
    }
}
