package com.welvevex.buataplikasiandroid.act.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welvevex.buataplikasiandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.order.GiveReviewFragment;
import app.order.OrderDetailFragment;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class OrderGiveReviewActivityTest extends OrderFixtures.Shop {

    /** A review without stars (one with stars, a note and a photo: SellingTest) is refused on the form the received order opens. */
    @Test
    public void aReviewNeedsARating() throws Exception {
        OrderDetailFragment order = OrderFixtures.receivedOrder(backend);
        GiveReviewFragment fragment = (GiveReviewFragment) Market.shown(OrderFixtures.open(order.buttonHolder.giveReviewButton, OrderGiveReviewActivity.class));
        fragment.views.giveReviewNote.setText("Mantap");
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.giveReviewButton);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(fragment.getString(R.string.order_give_review_no_rating), ShadowToast.getTextOfLatestToast());
        assertTrue(fragment.views.giveReviewButton.isEnabled());
        assertFalse(Orders.orders(backend).get(order.order.uniqueId).has("review_rating"));
    }
}
