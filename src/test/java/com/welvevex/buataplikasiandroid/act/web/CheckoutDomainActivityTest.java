package com.welvevex.buataplikasiandroid.act.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.billing.DateUtils;
import app.checkout.CheckoutDomainFragment;
import app.checkout.WebFragment;
import app.checkout.InsightViewFragment;
import app.checkout.WebFragmentTest;
import app.ui.CheckDomainDialog;
import com.welvevex.buataplikasiandroid.R;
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
        WebFragmentTest.webTemplates(backend);
        // The operator's prices of a domain and of web access, and its payment methods.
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

    /** The web tab's buy-domain dialog: the domain typed and checked; returns the dialog once it has answered. */
    private static CheckDomainDialog checkDomain(WebFragment web, String domain) throws Exception {
        Backends.tap(web.views.buyDomainButton);
        shadowOf(Looper.getMainLooper()).idle();
        CheckDomainDialog dialog = (CheckDomainDialog) web.getParentFragmentManager().findFragmentByTag("check_domain_dialog");
        dialog.domainViews.domainInput.setText(domain);
        Backends.tap(dialog.domainViews.checkDomainButton);
        Backends.awaitUntil(() -> dialog.domainViews.domainStatus.getVisibility() == View.VISIBLE || dialog.domainViews.continueBuyButton.isEnabled());
        return dialog;
    }

    /**
     * From the web tab of an owner who chose web mode: a free domain checked leads to the checkout
     * (domain, discounted web access and total priced), whose payment opens the confirmation with the
     * transfer's code; while unpaid the domain is held (a second check finds it taken) and the web
     * keeps its free address; once the payment arrives the domain shows with the web's visits.
     */
    @Test
    public void aDomainIsCheckedPricedOrderedAndShownOnceItsPaymentArrives() throws Exception {
        Backends.signIn(backend, "bima");
        JSONObject app = Backends.createApp(backend, "bima", "Toko Bima", true);
        // A visitor opens the owner's published app: another user, in the app made, not in this one.
        Backends.signIn(backend, "tamu");
        Backends.postAsSignedIn(backend, "/api/v3/app/view.php", "view_uid=" + app.getString("view_uid"));
        Backends.signIn(backend, "bima");

        WebFragment web = WebFragmentTest.webHome();
        assertEquals(View.VISIBLE, web.views.buyDomainLayout.getVisibility());
        CheckDomainDialog dialog = checkDomain(web, "tokobima.com");
        CheckoutDomainActivity checkout = Backends.tapAndBuild(dialog.domainViews.continueBuyButton, CheckoutDomainActivity.class);
        CheckoutDomainFragment fragment = (CheckoutDomainFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> fragment.selectedOrder != null && fragment.paymentMethods != null);
        assertEquals("150000", digits(fragment.views.domainTotal.getText()));
        assertEquals("50000", digits(fragment.views.webTotal.getText()));
        assertEquals(View.VISIBLE, fragment.views.webDiscount.getVisibility());
        assertEquals("200000", digits(fragment.views.totalPayment.getText()));
        assertEquals("Transfer bank", fragment.views.selectPaymentLabel.getText().toString());

        Backends.tap(fragment.views.paymentButton);
        // the confirmation goes to the background before its details arrive, then comes back
        org.robolectric.android.controller.ActivityController<ConfirmationDomainActivity> shown = org.robolectric.Robolectric
                .buildActivity(ConfirmationDomainActivity.class, Backends.awaitStarted(ConfirmationDomainActivity.class)).create().start().stop();
        ConfirmationDomainActivity confirmation = shown.restart().start().resume().visible().get();
        assertTrue(checkout.isFinishing());
        JSONObject order = Web.orders(backend).get(0);
        assertEquals("tokobima", order.getString("domain_name"));
        assertEquals(app.getString("view_uid"), order.getString("app_vuid"));
        assertEquals(0, order.getInt("order_status"));
        assertEquals(order.getString("unique_id"), confirmation.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id"));
        ConfirmationFragment details = (ConfirmationFragment) confirmation.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> details.order != null);
        assertEquals("200000", digits(details.holder.totalPayment.getText()));
        assertEquals(order.getString("payment_code"), details.holder.paymentCode.getText().toString());

        WebFragment unpaid = WebFragmentTest.webHome();
        assertEquals(View.VISIBLE, unpaid.views.buyDomainLayout.getVisibility());
        CheckDomainDialog again = checkDomain(unpaid, "tokobima.com");
        assertEquals(unpaid.getString(R.string.dialog_check_domain_not_available), again.domainViews.domainStatus.getText().toString());
        assertFalse(again.domainViews.continueBuyButton.isEnabled());
        // the web tab's waiting order opens its payment, whose button leads to the transfer's confirmation
        Backends.tap(unpaid.views.orderStatusLayout);
        // the payment's screen too goes to the background before its details arrive, then comes back
        org.robolectric.android.controller.ActivityController<CompletePaymentActivity> paying = org.robolectric.Robolectric
                .buildActivity(CompletePaymentActivity.class, Backends.awaitStarted(CompletePaymentActivity.class)).create().start().stop();
        CompletePaymentActivity completing = paying.restart().start().resume().visible().get();
        android.widget.TextView owed = completing.findViewById(R.id.complete_total_payment);
        Backends.awaitUntil(() -> owed.length() > 0);
        assertEquals("200000", digits(owed.getText()));
        Backends.tap(completing.findViewById(R.id.complete_payment_button));
        Backends.tap(((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals(order.getString("unique_id"), Backends.awaitStarted(ConfirmPaymentActivity.class).getStringExtra("com.welvevex.buataplikasiandroid.selected_unique_id"));

        // the payment arrives, as the payment provider reports it
        Web.settleOrder(backend, order.getString("unique_id"));
        WebFragment owned = WebFragmentTest.webHome();
        assertEquals(View.VISIBLE, owned.views.domainLayout.getVisibility());
        assertEquals("tokobima.com", owned.views.domainValue.getText().toString());
        // the month of web access it included runs from the payment
        assertTrue(owned.views.accessWebDate.getText().toString().contains(java.time.LocalDate.now(DateUtils.SERVER_TIME_ZONE.toZoneId()).plusMonths(1).toString()));
        InsightViewActivity insights = Backends.tapAndBuild(owned.views.insightViewButton, InsightViewActivity.class);
        InsightViewFragment insight = (InsightViewFragment) insights.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> insight.insight != null);
        assertEquals("1", insight.views.visitors.getText().toString());
        assertEquals("1", insight.views.pageViews.getText().toString());
    }
}
