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

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.web.SelectSwitchModeActivity;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
