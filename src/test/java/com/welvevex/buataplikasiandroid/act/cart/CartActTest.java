/*
 * Runs the shop cart screens against the backend inherited from OrderFixtures.Shop. Each test
 * signs a buyer in and adds the shop's products from their product screens. It then works the cart
 * or the per-shop cart list and reads the outcome back from the backend through Orders, not from
 * the screen. Each test signs in its own buyer, so the cart sizes it waits on and checks count
 * only that buyer's additions. The buy helper is the shared way in for tests that need a CartAct
 * intent.
 */
package com.welvevex.buataplikasiandroid.act.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.cart.CartFragment;
import app.cart.CartHeaderFragment;
import app.itemview.ProductViewFragment;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class CartActTest extends OrderFixtures.Shop {

    /** A new buyer finds the product and taps its buy button: the cart it opens is for the product's shop. */
    private static Intent buy(String buyer) throws Exception {
        Backends.signIn(backend, buyer);
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("kopi").holder.addCartButton);
        // Market.started hands back the intent that asked for CartAct; the tests that use buy then
        // build the activity from it themselves.
        Intent cart = Market.started(CartAct.class);
        assertEquals(OrderFixtures.shopApp, cart.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id"));
        return cart;
    }

    @Test
    public void buyingFromTheProductScreenFillsTheCartWhichAsksForAnAddress() throws Exception {
        // The tap only recorded the start request, so the returned intent is replayed into a real
        // CartAct here.
        CartAct cart = Robolectric.buildActivity(CartAct.class, buy("ayu")).setup().get();
        CartFragment fragment = (CartFragment) Market.shown(cart);
        // The checkout model is filled asynchronously; reading items before it is set would fail
        // on null.
        Backends.awaitUntil(() -> fragment.checkout != null);
        assertEquals("Kopi", fragment.checkout.items.get(0).title);
        assertEquals(1, fragment.views.cartList.getAdapter().getCount());
        // The backend's stored cart agrees with the single adapter row checked above.
        assertEquals(1, Orders.cart(backend, "ayu").size());
        // no address saved yet: the cart opens the address form
        Market.started(MyUserAddressUpdateActivity.class);
    }

    @Test
    public void whatWasAddedTwiceIsCheckedOutAsOneLineOfTwo() throws Exception {
        Backends.signIn(backend, "bayu");
        ProductViewFragment product = Market.find("kopi");
        com.welvevex.buataplikasiandroid.Backends.tap(product.holder.cartButton);
        // Waiting until the first add is stored means the second tap acts on a cart that already
        // holds Kopi, which is why one line of quantity two is expected.
        Backends.awaitUntil(() -> Orders.cart(backend, "bayu").size() == 1);
        com.welvevex.buataplikasiandroid.Backends.tap(product.holder.addCartButton);

        // The returned intent is for the screen opened after checkout; its selected_order_id extra
        // is the key into the backend's order map.
        Intent next = Market.checkout(backend, "", 1);
        JSONObject order = Orders.orders(backend).get(next.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
        // Two Kopi at 15000 each: 2 × 15000 = 30000, the same unit price that gives the 15000
        // total in the test below.
        assertEquals(30000, order.getLong("total_price"));
        assertEquals(2, order.getJSONArray("lines").getJSONObject(0).getInt("quantity"));
        assertEquals(2, order.getInt("payment_type"));
        // Placing the order also empties the buyer's stored cart.
        assertTrue(Orders.cart(backend, "bayu").isEmpty());
    }

    @Test
    public void aLineTakenDownToNoneIsLeftOutOfTheOrder() throws Exception {
        // the seller adds a second product
        Backends.signIn(backend, "toko");
        // Teh, priced 5000, goes under the same component id as the first stored product, so it
        // appears in the same cart as Kopi.
        Market.addProduct(backend, Orders.products(backend).get(0).getString("component_unique_id"), "Teh", 5000, 100);
        Backends.signIn(backend, "dodi");
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("kopi").holder.cartButton);
        Backends.awaitUntil(() -> Orders.cart(backend, "dodi").size() == 1);
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("teh").holder.addCartButton);

        // the cart's minus button takes the tea down to none
        Intent next = Market.checkout(backend, "", 1, fragment -> {
            // Row order is not fixed, so the tea's index comes from the first row's title: 0 if
            // that row is Teh, otherwise 1.
            int tea = "Teh".equals(fragment.checkout.items.get(0).title) ? 0 : 1;
            // Scrolling the row into view first lets shownRow find a real child view to tap.
            fragment.views.cartList.setSelection(tea);
            com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(fragment.views.cartList, tea).findViewById(R.id.minus));
        });
        JSONObject order = Orders.orders(backend).get(next.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
        assertEquals(1, order.getJSONArray("lines").length());
        assertEquals("Kopi", order.getJSONArray("lines").getJSONObject(0).getString("title"));
        // Only Kopi is charged; had the tea stayed at one, the total would be 15000 + 5000 =
        // 20000.
        assertEquals(15000, order.getLong("total_price"));
        // nor is it left in the cart for a later purchase
        assertTrue(Orders.cart(backend, "dodi").isEmpty());
    }

    @Test
    public void plusOnAShopsRowScrolledIntoViewCountsThatRowsProduct() throws Exception {
        Backends.signIn(backend, "toko");
        Market.addProduct(backend, Orders.products(backend).get(0).getString("component_unique_id"), "Susu", 8000, 100);
        Backends.signIn(backend, "eka");
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("kopi").holder.cartButton);
        Backends.awaitUntil(() -> Orders.cart(backend, "eka").size() == 1);
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("susu").holder.cartButton);
        Backends.awaitUntil(() -> Orders.cart(backend, "eka").size() == 2);

        // The cart list groups lines by shop; row 0 is this shop, and its nested list_item list
        // holds the Kopi and Susu lines.
        CartHeaderAct shops = Robolectric.buildActivity(CartHeaderAct.class).setup().get();
        Backends.awaitUntil(() -> Market.shown(shops) instanceof CartHeaderFragment);
        CartHeaderFragment fragment = (CartHeaderFragment) Market.shown(shops);
        ListView lines = com.welvevex.buataplikasiandroid.Backends.shownRow(fragment.viewHolder.listView, 0).findViewById(R.id.list_item);
        // The inner row must be scrolled into view before shownRow can return it.
        lines.setSelection(1);
        // The loop below expects row 1 to be Susu: after this tap Susu must have qty 2 and Kopi
        // qty 1.
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(lines, 1).findViewById(R.id.plus));
        com.welvevex.buataplikasiandroid.Backends.tap(fragment.viewHolder.checkoutButton);

        Market.started(CartAct.class);
        for (JSONObject line : Orders.cart(backend, "eka")) {
            // The line's title is the assertion message, so a failure names the product whose
            // count is off.
            assertEquals(line.getString("title"), "Susu".equals(line.getString("title")) ? 2 : 1, line.getInt("qty"));
        }
    }

    @Test
    public void checkoutWaitsForAPaymentType() throws Exception {
        CartAct cart = Robolectric.buildActivity(CartAct.class, buy("citra")).setup().get();
        CartFragment fragment = (CartFragment) Market.shown(cart);
        Intent addressForm = Market.started(MyUserAddressUpdateActivity.class);
        // Sending the filled form back as RESULT_OK makes the cart reload; the wait below ends
        // only once the district name has arrived.
        Market.fillAddress(addressForm);
        shadowOf(cart).receiveResult(addressForm, Activity.RESULT_OK, null);
        Backends.awaitUntil(() -> fragment.checkout != null && fragment.checkout.districtName != null);
        // Counted before the tap so the test can show that no order was created.
        int ordersBefore = Orders.orders(backend).size();

        com.welvevex.buataplikasiandroid.Backends.tap(fragment.views.checkoutButton);
        // Idling the main looper lets the posted toast appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(cart.getString(R.string.cart_payment_type_not_select_payment_type), ShadowToast.getTextOfLatestToast());
        // The button stays enabled, so the buyer can pick a payment type and try again.
        assertTrue(fragment.views.checkoutButton.isEnabled());
        assertEquals(ordersBefore, Orders.orders(backend).size());
    }
}
