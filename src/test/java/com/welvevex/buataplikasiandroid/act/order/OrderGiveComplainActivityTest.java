/*
 * Checks that the buyer's complaint form refuses a submission with no note. The inherited Shop
 * setup starts a backend for the class and builds the seller's shop once for it. The test then
 * places a fresh order through checkout, opens that order's screen from the checkout intent,
 * follows the complain button to the form and taps submit without filling anything in.
 */
package com.welvevex.buataplikasiandroid.act.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.order.ComplainFragment;
import app.order.OrderDetailFragment;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class OrderGiveComplainActivityTest extends OrderFixtures.Shop {

    /** A new order's complaint form, opened from the order's screen that the checkout opens. */
    private static ComplainFragment open(Intent placed) throws Exception {
        // placeOrder returns the intent that checkout started, so building the detail activity
        // from it opens that very order; the fragment loads the order asynchronously, which is why
        // the wait on order comes before its complain button is used.
        OrderDetailFragment order = (OrderDetailFragment) Market.shown(Robolectric.buildActivity(OrderDetailActivity.class, placed).setup().get());
        Backends.awaitUntil(() -> order.order != null);
        return (ComplainFragment) Market.shown(OrderFixtures.open(order.buttonHolder.complainButton, OrderGiveComplainActivity.class));
    }

    /** A complaint without a note (the one with a note and a photo: SellingTest) is refused on the form. */
    @Test
    public void anEmptyComplaintIsRefused() throws Exception {
        Intent placed = OrderFixtures.placeOrder(backend);
        ComplainFragment fragment = open(placed);
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.giveButton);
        // Idling the main looper runs the work the click posted, so the refusal toast exists
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(fragment.getString(R.string.order_give_complain_no_complain), ShadowToast.getTextOfLatestToast());
        // An enabled button means the form did not stay in a sending state after the refusal.
        assertTrue(fragment.views.giveButton.isEnabled());
        // The order id is taken from the same extra the checkout intent carries; a missing
        // complain_note on the backend's stored order shows that nothing was sent.
        assertFalse(Orders.orders(backend).get(placed.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id")).has("complain_note"));
    }
}
