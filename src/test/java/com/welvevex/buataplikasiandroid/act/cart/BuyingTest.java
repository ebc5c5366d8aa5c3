package com.welvevex.buataplikasiandroid.act.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.item.ItemViewAct;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.main.SearchAct;
import com.welvevex.buataplikasiandroid.act.myapp.setting.MyAppSettingOrderActivity;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.act.main.NotificationAct;
import com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderDetailPaymentActivity;

import app.address.AddressFormFragment;
import app.cart.CartFragment;
import app.cart.CheckoutFragment2;
import app.cart.ExpeditionFragment;
import app.cart.ExpeditionTypeFragment;
import app.cart.PaymentTypeFragment;
import app.inbox.NotificationFragment;
import app.order.OrderDetailFragment;
import app.util2.NotificationTab;
import app.order.PaymentDetailFragment;
import app.inbox.SearchProductFragment;
import app.itemview.ProductViewFragment;
import app.myapp5.MyAppOrderSettingFragment;
import app.ui.OrderSettingDialog;
import app.util2.SearchSortTab;
import backend.BackendServer;
import backend.Orders;

@RunWith(RobolectricTestRunner.class)
public class BuyingTest {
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

    /** The seller's app, sending by JNE, with two products added through its list form. */
    private static JSONObject sellerWithTwoProducts() throws Exception {
        Backends.signIn(backend, "sari");
        JSONObject app = Backends.createApp(backend, "sari", "Toko Sari", false);
        String component = OrderFixtures.listComponent(backend, "sari", app.getString("view_uid"));
        Market.addProduct(backend, component, "Kue Lapis", 15000, 500);
        Market.addProduct(backend, component, "Roti Sobek", 13000, 700);

        MyAppSettingOrderActivity settings = Robolectric.buildActivity(MyAppSettingOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyAppSettingOrderActivity.class)
                        .putExtra("com.welvevex.buataplikasiandroid.selected_app_id", app.getString("unique_id"))).setup().get();
        MyAppOrderSettingFragment form = (MyAppOrderSettingFragment) Market.shown(settings);
        Backends.awaitUntil(() -> form.settings != null);
        form.views.useExpeditionSwitch.setChecked(true);
        form.views.expeditionLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OrderSettingDialog couriers = (OrderSettingDialog) settings.getSupportFragmentManager().findFragmentByTag("order_dialog");
        couriers.views.jneCheckBox.setChecked(true);
        couriers.views.saveButton.performClick();
        shadowOf(settings).clickMenuItem(R.id.check);
        Backends.awaitUntil(settings::isFinishing);
        return app;
    }

    /** The address form as the cart opens it: the region picked from its lists, the street typed, saved. */
    private static void fillAddress(Intent started) throws Exception {
        MyUserAddressUpdateActivity form = Robolectric.buildActivity(MyUserAddressUpdateActivity.class, started).setup().get();
        Backends.awaitUntil(() -> Market.shown(form) instanceof AddressFormFragment && ((AddressFormFragment) Market.shown(form)).address != null);
        AddressFormFragment address = (AddressFormFragment) Market.shown(form);
        address.views.provinceButton.performClick();
        Market.tap(() -> Market.listOf(form), "Bali");
        address.views.cityButton.performClick();
        Market.tap(() -> Market.listOf(form), "Denpasar");
        address.views.districtButton.performClick();
        Market.tap(() -> Market.listOf(form), "Denpasar Selatan");
        address = (AddressFormFragment) Market.shown(form);
        address.views.nameInput.setText("Budi Santoso");
        address.views.addressInput.setText("Jalan Mawar 1");
        shadowOf(form).clickMenuItem(R.id.check);
        Backends.awaitUntil(form::isFinishing);
    }

    @Test
    public void aBuyerFindsBothProductsPaysByTransferAndSeesTheOrder() throws Exception {
        JSONObject app = sellerWithTwoProducts();
        Backends.signIn(backend, "budi");

        // search finds the first product, which goes into the cart from its screen
        Robolectric.buildActivity(SearchAct.class, new Intent().putExtra("com.welvevex.buataplikasiandroid.search_query", "kue")).setup();
        SearchProductFragment results = (SearchProductFragment) SearchSortTab.POPULAR.fragment;
        Backends.awaitUntil(() -> results.views.productGrid.getAdapter() != null && results.views.productGrid.getAdapter().getCount() == 1);
        results.views.productGrid.getAdapter().getView(0, null, results.views.productGrid).performClick();
        ItemViewAct item = Robolectric.buildActivity(ItemViewAct.class, Market.started(ItemViewAct.class)).setup().get();
        Backends.awaitUntil(() -> Market.shown(item) instanceof ProductViewFragment);
        ProductViewFragment kue = (ProductViewFragment) Market.shown(item);
        assertEquals("Kue Lapis", kue.holder.a.getText().toString());
        kue.holder.K.performClick();
        Backends.awaitUntil(() -> Orders.cart(backend, "budi").size() == 1);

        // the second comes by its share link, opened in MainAct: buying it opens the cart
        String roti = Orders.products(backend).get(1).getString("share");
        Robolectric.buildActivity(MainAct.class, new Intent(Intent.ACTION_VIEW, Uri.parse(roti))).setup();
        ItemViewAct second = Robolectric.buildActivity(ItemViewAct.class, Market.started(ItemViewAct.class)).setup().get();
        Backends.awaitUntil(() -> Market.shown(second) instanceof ProductViewFragment);
        ((ProductViewFragment) Market.shown(second)).holder.w.performClick();
        Intent toCart = Market.started(CartAct.class);

        // the cart: both lines; a new buyer is asked for an address first
        CartAct cart = Robolectric.buildActivity(CartAct.class, toCart).setup().get();
        CartFragment fragment = (CartFragment) Market.shown(cart);
        Intent addressForm = Market.started(MyUserAddressUpdateActivity.class);
        assertEquals(2, fragment.checkout.items.size());
        fillAddress(addressForm);
        shadowOf(cart).receiveResult(addressForm, android.app.Activity.RESULT_OK, null);
        // with the address known, the shop's couriers open: JNE, then its services for the weight to Denpasar
        Backends.awaitUntil(() -> Market.shown(cart) instanceof ExpeditionFragment);
        assertTrue(fragment.views.addressDetails.getText().toString().contains("Budi Santoso"));
        Market.tap(() -> ((ExpeditionFragment) Market.shown(cart)).views.list, "JNE");
        Backends.awaitUntil(() -> Market.shown(cart) instanceof CartFragment);
        fragment.views.expeditionTypeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Market.tap(() -> ((ExpeditionTypeFragment) Market.shown(cart)).viewHolder.list, "JNE REG");
        Backends.awaitUntil(() -> Market.shown(cart) instanceof CartFragment && fragment.checkout.shipping != null && fragment.checkout.shipping.price > 0);
        // 1.2 kg from Kuta (Badung) to Denpasar, both in Bali: 2 kg at 9000, times 1.5
        assertEquals(27000, fragment.checkout.shipping.price);

        fragment.views.noteField.setText("Tolong dibungkus rapi");
        fragment.views.paymentTypeButton2.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaymentTypeFragment payment = (PaymentTypeFragment) Market.shown(cart);
        Backends.awaitUntil(() -> payment.views.listView.getAdapter() != null);
        shadowOf(payment.views.listView).populateItems();
        payment.views.listView.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment.views.checkoutButton.performClick();

        // the order is placed: the checkout notice, then the Shopping list and the order's payment details
        Intent checkout = Market.started(CheckoutAct.class);
        assertEquals(CheckoutAct.class.getName(), checkout.getComponent().getClassName());
        JSONObject order = Orders.orders(backend).get(checkout.getStringExtra("com.welvevex.buataplikasiandroid.selected_order_id"));
        assertEquals(15000 + 13000 + 27000, order.getLong("total_price"));
        assertEquals("Tolong dibungkus rapi", order.getString("note"));
        assertEquals(1, order.getInt("payment_type"));
        assertEquals("jne", order.getString("expedition"));
        assertTrue(Orders.cart(backend, "budi").isEmpty());
        CheckoutAct notice = Robolectric.buildActivity(CheckoutAct.class, checkout).setup().get();
        Backends.awaitUntil(() -> Market.shown(notice) instanceof CheckoutFragment2);

        NotificationAct notifications = Robolectric.buildActivity(NotificationAct.class).setup().get();
        Backends.awaitUntil(() -> notifications.notifications != null);
        NotificationFragment shopping = (NotificationFragment) NotificationTab.SHOPPING.fragment;
        assertEquals(order.getString("order_no"), notifications.notifications.get(0).attrName);
        RecyclerView list = shopping.viewHolder.notificationList;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = Market.started(OrderDetailActivity.class);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, detailIntent).setup().get();
        OrderDetailFragment shown = (OrderDetailFragment) Market.shown(detail);
        Backends.awaitUntil(() -> shown.order != null);
        shown.detailHolder.viewDetailButton.performClick();
        OrderDetailPaymentActivity paymentDetail = Robolectric.buildActivity(OrderDetailPaymentActivity.class, Market.started(OrderDetailPaymentActivity.class)).setup().get();
        PaymentDetailFragment amounts = (PaymentDetailFragment) Market.shown(paymentDetail);
        Backends.awaitUntil(() -> amounts.order != null);
        assertEquals(27000, amounts.order.freightCharge);
        assertEquals(28000, amounts.order.totalItem);
    }
}
