/*
 * Opens the checkout screen directly from an intent that carries only an order id. It checks four
 * outcomes: the order loaded into checkoutModel with its notice fragment, the state after
 * recreation, an unknown id, and no connection. OrderFixtures.placeOrder creates the order on the
 * shared backend, and its intent's selected_order_id extra is the id passed to open.
 */
package com.welvevex.buataplikasiandroid.act.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.cart.CheckoutNewFragment;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActTest extends OrderFixtures.Shop {

    /** Nothing in the app starts CheckoutAct (grep of src/main): it is opened as its intent names it. */
    private static CheckoutAct open(String orderId) {
        // The order id extra is the only input the screen gets.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutAct.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_order_id", orderId);
        return Robolectric.buildActivity(CheckoutAct.class, intent).setup().get();
    }

    @Test
    public void aPlacedOrderShowsItsNoticeUntilConfirmed() throws Exception {
        String orderId = OrderFixtures.placeOrder(backend).getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        CheckoutAct activity = open(orderId);
        // The order loads asynchronously; the notice fragment is in the container only after the
        // load succeeds.
        Backends.awaitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) != null);

        assertEquals(orderId, activity.checkoutModel.uniqueId);
        // The total is read from the loaded model and matches the fixture order's 15000.
        assertEquals(15000, activity.checkoutModel.totalPrice);
        CheckoutNewFragment notice = (CheckoutNewFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(activity.getString(R.string.cart_checkout_new_content), notice.views.contentText.getText().toString());
        Backends.tap(notice.views.confirmButton);
        // Confirming the notice closes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPlacedOrderIsShownAgainAfterRotation() throws Exception {
        String orderId = OrderFixtures.placeOrder(backend).getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutAct.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_order_id", orderId);
        // The controller is kept so the same activity can be recreated as after a rotation.
        org.robolectric.android.controller.ActivityController<CheckoutAct> controller = Robolectric.buildActivity(CheckoutAct.class, intent).setup();
        Backends.awaitUntil(() -> controller.get().getSupportFragmentManager().findFragmentById(R.id.container) != null);

        // recreate builds a new instance, so the result is read again through controller.get().
        controller.recreate();
        CheckoutAct rotated = controller.get();
        Backends.awaitUntil(() -> rotated.checkoutModel != null && rotated.getSupportFragmentManager().findFragmentById(R.id.container) != null);
        assertEquals(orderId, rotated.checkoutModel.uniqueId);
        // One fragment after recreation means the restored fragment was not joined by a second
        // copy in the container.
        assertEquals(1, rotated.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void anUnknownOrderShowsTheServerMessage() throws Exception {
        Backends.signIn(backend, "tamu");
        CheckoutAct activity = open("no-such-order");
        // The toast carries the backend's own error text for an id it does not know.
        Backends.awaitUntil(() -> "order not found".equals(ShadowToast.getTextOfLatestToast()));
        // On failure no model is set and the screen stays open rather than finishing.
        assertNull(activity.checkoutModel);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aCheckoutThatCannotReachTheServerSaysSo() throws Exception {
        String orderId = OrderFixtures.placeOrder(backend).getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id");
        // Inside offline the server cannot be reached, so the load shows the app's no-connection
        // text instead.
        Backends.offline(backend, () -> {
            CheckoutAct activity = open(orderId);
            Backends.awaitUntil(() -> activity.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
