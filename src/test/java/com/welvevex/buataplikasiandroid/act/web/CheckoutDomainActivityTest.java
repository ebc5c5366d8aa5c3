package com.welvevex.buataplikasiandroid.act.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.checkout.CheckoutDomainFragment;
import app.checkout.ConfirmationFragment;
import backend.BackendServer;
import backend.MyApps;
import backend.Web;

/** Domain checkout: the priced order of a checked domain is paid and its confirmation shows what is owed. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutDomainActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        Web.setPrices(backend, 150000, new JSONArray()
                        .put(new JSONObject().put("type", 0).put("num", 1).put("value", "1 bulan").put("price", 60000).put("discount", 10000).put("note", "Akses web 1 bulan"))
                        .put(new JSONObject().put("type", 1).put("num", 1).put("value", "1 tahun").put("price", 500000).put("note", "Akses web 1 tahun")),
                new JSONArray().put(new JSONObject().put("type", 0).put("title", "Transfer bank").put("icon", "bank.png")));
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    private static String digits(CharSequence text) {
        return text.toString().replaceAll("[^0-9]", "");
    }

    @Test
    public void aDomainOrderIsPricedPaidAndConfirmed() throws Exception {
        Backends.signIn(backend, "sinta");
        JSONObject app = MyApps.addApp(backend, "sinta", "Toko Sinta", "tokosinta");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutDomainActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.domain_name", "tokosinta")
                .putExtra("com.welvevex.buataplikasiandroid.domain_suffix", "com")
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", app.getString("view_uid"));
        CheckoutDomainActivity checkout = Robolectric.buildActivity(CheckoutDomainActivity.class, intent).setup().get();
        CheckoutDomainFragment fragment = (CheckoutDomainFragment) checkout.getSupportFragmentManager()
                .findFragmentById(com.welvevex.buataplikasiandroid.R.id.container);
        Backends.awaitUntil(() -> fragment.selectedOrder != null && fragment.paymentMethods != null);
        assertEquals("150000", digits(fragment.views.domainTotal.getText()));
        assertEquals("50000", digits(fragment.views.webTotal.getText()));
        assertEquals(View.VISIBLE, fragment.views.webDiscount.getVisibility());
        assertEquals("200000", digits(fragment.views.totalPayment.getText()));
        assertEquals("Transfer bank", fragment.views.selectPaymentLabel.getText().toString());

        fragment.views.paymentButton.performClick();
        Intent next = Backends.awaitNextActivity(checkout);
        assertEquals(ConfirmationDomainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(checkout.isFinishing());
        JSONObject order = Web.orders(backend).get(0);
        assertEquals("tokosinta", order.getString("domain_name"));
        assertEquals(app.getString("view_uid"), order.getString("app_vuid"));
        assertEquals(order.getString("unique_id"), next.getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id"));

        ConfirmationDomainActivity confirmation = Robolectric.buildActivity(ConfirmationDomainActivity.class, next).setup().get();
        ConfirmationFragment details = (ConfirmationFragment) confirmation.getSupportFragmentManager()
                .findFragmentById(com.welvevex.buataplikasiandroid.R.id.container);
        Backends.awaitUntil(() -> details.order != null);
        assertEquals("200000", digits(details.holder.totalPayment.getText()));
        assertEquals(order.getString("payment_code"), details.holder.paymentCode.getText().toString());
    }
}
