package com.welvevex.buataplikasiandroid.act.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.main.NotificationAct;
import com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailPaymentActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.inbox.NotificationFragment;
import app.itemview.ItemViewCourierFragment;
import app.itemview.ProductViewFragment;
import app.order.OrderDetailFragment;
import app.order.PaymentDetailFragment;
import backend.Orders;

/** A buyer finds a seller's products and orders them, from the search, a share link and the cart to the Shopping list. */
public class BuyingTest extends com.welvevex.buataplikasiandroid.BackendTest {

    @Test
    public void aBuyerFindsBothProductsPaysByTransferAndSeesTheOrder() throws Exception {
        JSONObject shop = Market.shop(backend, "sari", "Toko Sari", true);
        Market.addProduct(backend, shop.getString("list_component"), "Kue Lapis", 15000, 500);
        Market.addProduct(backend, shop.getString("list_component"), "Roti Sobek", 13000, 700);
        Backends.signIn(backend, "budi");

        // search finds the first product, which goes into the cart from its screen
        ProductViewFragment kue = Market.find("kue");
        assertEquals("Kue Lapis", kue.holder.toolbarTitle.getText().toString());
        com.welvevex.buataplikasiandroid.Backends.tap(kue.holder.cartButton);
        Backends.awaitUntil(() -> Orders.cart(backend, "budi").size() == 1);

        // the second comes by its share link, opened in MainAct: buying it opens the cart
        String link = Orders.products(backend).get(1).getString("share");
        Robolectric.buildActivity(MainAct.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        ItemViewAct second = Robolectric.buildActivity(ItemViewAct.class, Market.started(ItemViewAct.class)).setup().get();
        Backends.awaitUntil(() -> Market.shown(second) instanceof ProductViewFragment);
        assertEquals("Roti Sobek", second.product.title);
        com.welvevex.buataplikasiandroid.Backends.tap(((ProductViewFragment) Market.shown(second)).holder.addCartButton);

        // the cart: the address form, JNE REG, the note, a bank transfer; the order's screen opens
        Intent checkout = Market.checkout(backend, "Tolong dibungkus rapi", 0);
        JSONObject order = Orders.orders(backend).get(checkout.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
        assertEquals(2, order.getJSONArray("lines").length());
        // 1.2 kg from Kuta (Badung) to Denpasar, both in Bali: 2 kg at 9000, times 1.5
        assertEquals(27000, order.getLong("freight_charge"));
        assertEquals(15000 + 13000 + 27000, order.getLong("total_price"));
        assertEquals("Tolong dibungkus rapi", order.getString("note"));
        assertEquals("Budi Santoso", order.getString("full_name"));
        assertEquals(1, order.getInt("payment_type"));
        assertEquals("REG", order.getString("service"));
        assertTrue(Orders.cart(backend, "budi").isEmpty());

        // the Shopping list holds the order; it opens with its payment details
        NotificationAct notifications = Robolectric.buildActivity(NotificationAct.class).setup().get();
        NotificationFragment shopping = com.welvevex.buataplikasiandroid.act.order.OrderFixtures.page(notifications, NotificationFragment.class);
        Backends.awaitUntil(() -> notifications.notifications != null
                && shopping.viewHolder.notificationList.getAdapter() != null);
        assertEquals(order.getString("order_no"), notifications.notifications.get(0).attrName);
        // the order's one step so far, noticed once
        assertEquals(1, notifications.notifications.size());
        RecyclerView list = shopping.viewHolder.notificationList;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        com.welvevex.buataplikasiandroid.Backends.tap(list.findViewHolderForAdapterPosition(0).itemView);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, Market.started(OrderDetailActivity.class)).setup().get();
        OrderDetailFragment shown = (OrderDetailFragment) Market.shown(detail);
        Backends.awaitUntil(() -> shown.order != null);
        com.welvevex.buataplikasiandroid.Backends.tap(shown.detailHolder.viewDetailButton);
        OrderDetailPaymentActivity payment = Robolectric.buildActivity(OrderDetailPaymentActivity.class,
                Market.started(OrderDetailPaymentActivity.class)).setup().get();
        PaymentDetailFragment amounts = (PaymentDetailFragment) Market.shown(payment);
        Backends.awaitUntil(() -> amounts.order != null);
        assertEquals(28000, amounts.order.totalItem);
        assertEquals(27000, amounts.order.freightCharge);
    }

    /** A shop that sends with its own courier: the cart's courier list opens that courier's screen with its route form. */
    @Test
    public void theShopsOwnCourierOpensFromTheCart() throws Exception {
        JSONObject shop = Market.shop(backend, "tini", "Toko Tini", true, false);
        Market.addProduct(backend, shop.getString("list_component"), "Bolu Pandan", 30000, 800);
        // the shop's own courier is for premium members: the owner buys a month first
        Backends.membershipPaid(backend, "type=0&num=1&level=1");
        Market.addItem(backend, shop.getString("list_component"), 3, "Kurir Tini", 4000, 0);
        Backends.signIn(backend, "wawan");
        com.welvevex.buataplikasiandroid.Backends.tap(Market.find("bolu").holder.addCartButton);
        CartAct cart = Robolectric.buildActivity(CartAct.class, Market.started(CartAct.class)).setup().get();
        Intent addressForm = Market.started(MyUserAddressUpdateActivity.class);
        Market.fillAddress(addressForm);
        shadowOf(cart).receiveResult(addressForm, Activity.RESULT_OK, null);

        // the shop's one courier is picked at once: its screen opens to choose the route
        Intent courier = Market.started(ItemViewAct.class);
        assertEquals(1, courier.getIntExtra("com.welvevex.buataplikasiandroid.selected_list_courrier_flag", 0));
        ItemViewAct screen = Robolectric.buildActivity(ItemViewAct.class, courier).setup().get();
        Backends.awaitUntil(() -> Market.shown(screen) instanceof ItemViewCourierFragment);
        ItemViewCourierFragment route = (ItemViewCourierFragment) Market.shown(screen);
        assertEquals("Kurir Tini", route.views.toolbarTitle.getText().toString());
        assertEquals(View.VISIBLE, route.views.originFragment.getView().getVisibility());
    }
}
