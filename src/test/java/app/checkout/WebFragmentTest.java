package app.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.web.CheckoutDomainActivity;
import com.welvevex.buataplikasiandroid.act.web.InsightViewActivity;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.inbox.MainFragment;
import app.myapp3.MyAppFragment3;
import app.session.AppPrefs;
import app.ui.CheckDomainDialog;
import backend.BackendServer;
import backend.MyApps;
import backend.Web;

/** Web switch mode: MainAct shows the owner's web app and its domain as the stand-in has them. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        // The operator's web banners and price list.
        Web.addBanners(backend, new JSONArray().put(new JSONObject().put("image", "https://promo.example/web.png").put("url", "https://promo.example")));
        Web.setPrices(backend, 150000, new JSONArray().put(new JSONObject().put("type", 0).put("num", 1).put("value", "1 bulan")
                .put("price", 60000).put("note", "Akses web 1 bulan")),
                new JSONArray().put(new JSONObject().put("type", 0).put("title", "Transfer bank").put("icon", "bank.png")));
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    private static MainAct startInWebMode() {
        new AppPrefs(RuntimeEnvironment.getApplication()).setSwitchMode(1);
        return Robolectric.buildActivity(MainAct.class).setup().get();
    }

    @Test
    public void webModeShowsTheOwnersAppAndItsDomain() throws Exception {
        Backends.signIn(backend, "sari");
        JSONObject app = MyApps.addApp(backend, "sari", "Toko Sari", "tokosari")
                .put("message_type", 1).put("is_visible", 1).put("web", "https://tokosari.example");
        Web.setWebInfo(backend, "sari", app, new JSONObject().put("domain_name", "tokosari").put("domain_suffix", "example")
                .put("domain_date_flag", 1).put("domain_date", "2027-01-31").put("order_status", 2));
        MainAct main = startInWebMode();
        assertTrue(main.currentFragment instanceof WebFragment);
        WebFragment web = (WebFragment) main.currentFragment;

        Backends.awaitUntil(() -> web.webInfo != null && web.appDetail != null);
        assertEquals("Toko Sari", web.views.appName.getText().toString());
        assertEquals("https://tokosari.example", web.views.linkWeb.getText().toString());
        assertTrue(web.views.domainValue.getText().toString().contains("tokosari"));
        assertEquals(View.VISIBLE, web.views.domainLayout.getVisibility());
        assertEquals(View.GONE, web.views.buyDomainLayout.getVisibility());
        assertEquals(View.VISIBLE, web.views.orderStatusLayout.getVisibility());
    }

    @Test
    public void aVisitorInWebModeIsAskedToSignIn() {
        MainAct main = startInWebMode();
        WebFragment web = (WebFragment) main.currentFragment;
        assertEquals(View.VISIBLE, web.views.needLoginLayout.getVisibility());
        assertEquals(View.GONE, web.views.mainLayout.getVisibility());
    }

    @Test
    public void anOwnerWithoutAnAppIsAskedToChooseAMode() throws Exception {
        Backends.signIn(backend, "tono");
        MainAct main = startInWebMode();
        Intent next = Backends.awaitNextActivity(main);
        assertEquals(SelectSwitchModeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aDomainIsCheckedAndOnlyAFreeOneLeadsToCheckout() throws Exception {
        Backends.signIn(backend, "rina");
        JSONObject other = MyApps.addApp(backend, "rina", "Toko Lama", "tokolama");
        Web.setWebInfo(backend, "rina", other, new JSONObject().put("domain_name", "tokolama").put("domain_suffix", "com")
                .put("domain_date_flag", 1));
        JSONObject app = MyApps.addApp(backend, "rina", "Toko Rina", "tokorina");
        Web.setWebInfo(backend, "rina", app, new JSONObject().put("view_uid", app.getString("view_uid"))
                .put("domain_date_flag", 0).put("price_domain", 150000).put("price_website", 50000));
        new AppPrefs(RuntimeEnvironment.getApplication()).editor.putInt("selected_app", 1).commit();
        MainAct main = startInWebMode();
        WebFragment web = (WebFragment) main.currentFragment;
        Backends.awaitUntil(() -> web.webInfo != null);
        assertEquals(View.VISIBLE, web.views.buyDomainLayout.getVisibility());

        web.views.buyDomainButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CheckDomainDialog dialog = (CheckDomainDialog) main.getSupportFragmentManager().findFragmentByTag("check_domain_dialog");
        dialog.domainViews.domainInput.setText("tokolama.com");
        dialog.domainViews.checkDomainButton.performClick();
        Backends.awaitUntil(() -> dialog.domainViews.domainStatus.getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.dialog_check_domain_not_available), dialog.domainViews.domainStatus.getText().toString());
        assertFalse(dialog.domainViews.continueBuyButton.isEnabled());

        dialog.domainViews.domainInput.setText("tokorina.com");
        dialog.domainViews.checkDomainButton.performClick();
        Backends.awaitUntil(() -> dialog.domainViews.continueBuyButton.isEnabled());
        dialog.domainViews.continueBuyButton.performClick();
        Intent checkout = shadowOf(main).getNextStartedActivity();
        assertEquals(CheckoutDomainActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("tokorina", checkout.getStringExtra("com.welvevex.buataplikasiandroid.domain_name"));
        assertEquals(app.getString("view_uid"), checkout.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id"));
    }

    @Test
    public void webChosenOnTheSwitchModeScreenOpensTheWebWithItsBanners() throws Exception {
        MyApps.setTemplates(backend, new JSONArray().put(new JSONObject().put("name", "Toko Online").put("type", 3)
                .put("icon", "shop.png").put("sample", "shop_sample.png")));
        Backends.signIn(backend, "yanti");
        JSONObject app = Backends.createApp(backend, "yanti", "Toko Yanti", true);

        assertEquals(1, new AppPrefs(RuntimeEnvironment.getApplication()).getSwitchMode());
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        assertTrue(main.currentFragment instanceof WebFragment);
        WebFragment web = (WebFragment) main.currentFragment;
        Backends.awaitUntil(() -> web.appDetail != null && web.webInfo != null);
        assertEquals("Toko Yanti", web.views.appName.getText().toString());
        assertEquals(1, web.views.bannerWeb.getAdapter().getItemCount());
    }

    @Test
    public void theAppTabsSwitchToWebShowsTheWebWithItsBanners() throws Exception {
        Backends.signIn(backend, "wulan");
        JSONObject app = Backends.createApp(backend, "wulan", "Toko Wulan", false);
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        MainFragment home = (MainFragment) main.currentFragment;
        Backends.awaitUntil(() -> home.apps != null && main.appUniqueId != null);
        MyAppFragment3 tab = (MyAppFragment3) home.pagerAdapter.getItem(1);
        Backends.awaitUntil(() -> tab.views != null);

        tab.views.switchModeWeb.performClick();
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertTrue(main.isFinishing());
        Backends.awaitUntil(() -> app.optInt("app_mode") == 1);
        MainAct web = Robolectric.buildActivity(MainAct.class, restart).setup().get();
        assertTrue(web.currentFragment instanceof WebFragment);
        WebFragment screen = (WebFragment) web.currentFragment;
        Backends.awaitUntil(() -> screen.appDetail != null && screen.webInfo != null);
        assertEquals("https://tokowulan.site.example", screen.views.linkWeb.getText().toString());
        assertEquals(1, screen.views.bannerWeb.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.views.buyDomainLayout.getVisibility());
    }

    @Test
    public void aDomainBoughtAndPaidIsShownAndTheWebsVisitsCounted() throws Exception {
        Backends.signIn(backend, "bima");
        JSONObject app = Backends.createApp(backend, "bima", "Toko Bima", false);
        // A visitor opens the app.
        Backends.signIn(backend, "tamu");
        Robolectric.buildActivity(com.welvevex.buataplikasiandroid.act.app.AppViewAct.class,
                new Intent(RuntimeEnvironment.getApplication(), com.welvevex.buataplikasiandroid.act.app.AppViewAct.class)
                        .putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", app.getString("view_uid"))).setup();
        Backends.awaitUntil(() -> backend.log.contains("POST /api/v3/app/view.php"));

        Backends.signIn(backend, "bima");
        MainAct main = startInWebMode();
        WebFragment web = (WebFragment) main.currentFragment;
        Backends.awaitUntil(() -> web.webInfo != null);
        web.views.buyDomainButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CheckDomainDialog dialog = (CheckDomainDialog) main.getSupportFragmentManager().findFragmentByTag("check_domain_dialog");
        dialog.domainViews.domainInput.setText("tokobima.com");
        dialog.domainViews.checkDomainButton.performClick();
        Backends.awaitUntil(() -> dialog.domainViews.continueBuyButton.isEnabled());
        dialog.domainViews.continueBuyButton.performClick();
        CheckoutDomainActivity checkout = Robolectric.buildActivity(CheckoutDomainActivity.class, Backends.awaitStarted(CheckoutDomainActivity.class)).setup().get();
        CheckoutDomainFragment order = (CheckoutDomainFragment) checkout.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> order.selectedOrder != null && order.paymentMethods != null);
        order.views.paymentButton.performClick();
        Backends.awaitStarted(com.welvevex.buataplikasiandroid.act.web.ConfirmationDomainActivity.class);
        JSONObject made = Web.orders(backend).get(Web.orders(backend).size() - 1);
        assertEquals(0, made.getInt("order_status"));

        // Unpaid, the web still has its free domain; once the payment arrives, the domain is its own.
        MainAct waiting = startInWebMode();
        WebFragment unpaid = (WebFragment) waiting.currentFragment;
        Backends.awaitUntil(() -> unpaid.webInfo != null);
        assertEquals(View.VISIBLE, unpaid.views.buyDomainLayout.getVisibility());
        Web.settleOrder(backend, made.getString("unique_id"));
        MainAct paid = startInWebMode();
        WebFragment owned = (WebFragment) paid.currentFragment;
        Backends.awaitUntil(() -> owned.webInfo != null);
        assertEquals(View.VISIBLE, owned.views.domainLayout.getVisibility());
        assertTrue(owned.views.domainValue.getText().toString().contains("tokobima"));

        owned.views.insightViewButton.performClick();
        InsightViewActivity insights = Robolectric.buildActivity(InsightViewActivity.class, Backends.awaitStartedActivity()).setup().get();
        InsightViewFragment insight = (InsightViewFragment) insights.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> insight.insight != null);
        assertEquals("1", insight.views.visitors.getText().toString());
        assertEquals("1", insight.views.pageViews.getText().toString());
    }
}
