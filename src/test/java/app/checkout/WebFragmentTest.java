/*
 * Robolectric tests of web mode against a local backend server, started once per class and loaded
 * with one web banner and a price list. One test creates an app in web mode and checks the web
 * tab; one changes the website builder's colours and checks both the preview and the saved app
 * record; one switches mode from the App tab and follows the restarted MainAct. Each test signs in
 * its own user and creates its own app. webTemplates and webHome are public and static, so other
 * test classes can reuse them.
 */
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

import android.widget.TextView;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.web.myweb.MyWebLayoutActivity;

import app.builder.handlers.MyWebLayoutPreviewFragment;
import app.inbox.MainFragment;
import app.ui.EditColorDialogFragment;
import app.myapp3.MyAppDashboardFragment;
import app.session.AppPrefs;
import app.ui.CheckDomainDialog;
import backend.BackendServer;
import backend.MyApps;
import backend.Web;

/** Web switch mode: chosen on the switch-mode screen or the App tab, MainAct shows the owner's web with the operator's banners. */
@RunWith(RobolectricTestRunner.class)
public class WebFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // The property is set from baseUrl after start, so it carries the address the server
        // actually bound.
        System.setProperty("backend.url", backend.baseUrl());
        // The operator's web banners and price list.
        Web.addBanners(backend, new JSONArray().put(new JSONObject().put("image", "https://promo.example/web.png").put("url", "https://promo.example")));
        // Registers the web prices: a base amount, one plan entry and one payment method.
        Web.setPrices(backend, 150000, new JSONArray().put(new JSONObject().put("type", 0).put("num", 1).put("value", "1 bulan")
                .put("price", 60000).put("note", "Akses web 1 bulan")),
                new JSONArray().put(new JSONObject().put("type", 0).put("title", "Transfer bank").put("icon", "bank.png")));
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before stopping, so later classes do not pick up this server's address.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** The operator's template catalogue, of which the create screen in web mode takes the first. */
    public static void webTemplates(BackendServer backend) throws Exception {
        // The two tests that create an app in web mode call this first; the mode-switch test
        // creates its app with web off and does not.
        MyApps.setTemplates(backend, new JSONArray().put(new JSONObject().put("name", "Toko Online").put("type", 3)
                .put("icon", "shop.png").put("sample", "shop_sample.png")));
    }

    /** MainAct as it opens for an owner in web mode (Web chosen when the app was made): its web tab, once the web's data has loaded. */
    public static WebFragment webHome() throws Exception {
        // Builds a new MainAct each call, so each call reloads the web data from the backend.
        MainAct main = Robolectric.buildActivity(MainAct.class).setup().get();
        // In web mode MainAct opens straight on WebFragment; this assertion stops the test early
        // otherwise.
        assertTrue(main.currentFragment instanceof WebFragment);
        WebFragment web = (WebFragment) main.currentFragment;
        // appDetail and webInfo both load asynchronously; the views are read only after both are
        // set.
        Backends.awaitUntil(() -> web.appDetail != null && web.webInfo != null);
        return web;
    }

    @Test
    public void webChosenOnTheSwitchModeScreenOpensTheWebWithItsBanners() throws Exception {
        webTemplates(backend);
        Backends.signIn(backend, "yanti");
        JSONObject app = Backends.createApp(backend, "yanti", "Toko Yanti", true);

        // Creating the app with web on has already stored switch mode 1 before MainAct is built.
        assertEquals(1, new AppPrefs(RuntimeEnvironment.getApplication()).getSwitchMode());
        WebFragment web = webHome();
        assertEquals("Toko Yanti", web.views.appName.getText().toString());
        // startBackend registered one banner, so the adapter holds exactly one item.
        assertEquals(1, web.views.bannerWeb.getAdapter().getItemCount());
    }

    @Test
    public void theWebsiteBuildersCustomAndFontColoursAreShownAndSaved() throws Exception {
        webTemplates(backend);
        Backends.signIn(backend, "sari");
        JSONObject app = Backends.createApp(backend, "sari", "Toko Sari", true);
        MyWebLayoutPreviewFragment builder = websiteBuilder();
        MyWebLayoutActivity activity = (MyWebLayoutActivity) builder.getActivity();
        EditColorDialogFragment colours = MyAppLayoutActivityTest.colourSheet(activity, builder.views.editColorLayout);
        // the sheet's first swatch, the custom colour, then the font colour
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(colours.viewHolder.colorList, 0).findViewById(R.id.list_color));
        MyAppLayoutActivityTest.pickColour(activity, "43A047");
        com.welvevex.buataplikasiandroid.Backends.tap(colours.viewHolder.fontColorLayout);
        MyAppLayoutActivityTest.pickColour(activity, "212121");
        // The picked hex comes back with full alpha added, e.g. "43A047" becomes 0xFF43A047, and
        // the preview header shows it before saving.
        assertEquals(0xFF43A047, MyAppLayoutActivityTest.headerColour(builder.views.mainLayout));
        assertEquals(0xFF212121, ((TextView) builder.views.mainLayout.findViewById(R.id.header_text)).getCurrentTextColor());
        colours.dismiss();

        // Saving happens only through the check menu item; the activity finishing marks the save
        // as done.
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        // The created app's record holds both colours once the save has finished.
        assertEquals(0xFF43A047, app.getInt("color_custom"));
        assertEquals(0xFF212121, app.getInt("color_font"));
        // A fresh builder reloads the colours from the saved app, so these checks do not read the
        // first screen's state.
        MyWebLayoutPreviewFragment again = websiteBuilder();
        assertEquals(0xFF43A047, MyAppLayoutActivityTest.headerColour(again.views.mainLayout));
        assertEquals(0xFF212121, ((TextView) again.views.mainLayout.findViewById(R.id.header_text)).getCurrentTextColor());

        // the sheet's last swatch, the purple preset, shown and saved
        MyWebLayoutActivity reopened = (MyWebLayoutActivity) again.getActivity();
        EditColorDialogFragment sheet = MyAppLayoutActivityTest.colourSheet(reopened, again.views.editColorLayout);
        // Row 5 is the last swatch of the list, a preset colour.
        com.welvevex.buataplikasiandroid.Backends.tap(com.welvevex.buataplikasiandroid.Backends.shownRow(sheet.viewHolder.colorList, 5).findViewById(R.id.list_color));
        // The preview shows the preset's colour resource right after the tap.
        assertEquals(reopened.getColor(R.color.app_purple), MyAppLayoutActivityTest.headerColour(again.views.mainLayout));
        sheet.dismiss();
        shadowOf(reopened).clickMenuItem(R.id.check);
        Backends.awaitUntil(reopened::isFinishing);
        // After the preset is saved the record has header 4 and color_custom_flag 0.
        assertEquals(4, app.getInt("header"));
        assertEquals(0, app.getInt("color_custom_flag"));
    }

    /** The website builder, from the web tab's edit button, once its layout has loaded. */
    private static MyWebLayoutPreviewFragment websiteBuilder() throws Exception {
        // tapAndBuild taps the web tab's edit button and builds the activity that tap started.
        MyWebLayoutActivity layout = Backends.tapAndBuild(webHome().views.editWeb, MyWebLayoutActivity.class);
        // The activity's fragment is set asynchronously; the wait lasts until it is the preview
        // fragment with its layout loaded, then the main looper is idled so posted view updates
        // run.
        Backends.awaitUntil(() -> layout.fragment instanceof MyWebLayoutPreviewFragment && ((MyWebLayoutPreviewFragment) layout.fragment).layout != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (MyWebLayoutPreviewFragment) layout.fragment;
    }

    @Test
    public void theAppTabsSwitchToWebShowsTheWebWithItsBanners() throws Exception {
        Backends.signIn(backend, "wulan");
        JSONObject app = Backends.createApp(backend, "wulan", "Toko Wulan", false);
        MyAppDashboardFragment tab = Backends.appTab(app.getString("unique_id"));
        MainAct main = (MainAct) tab.getActivity();

        // The tap finishes this MainAct and starts a new one rather than switching tabs in place.
        Backends.tap(tab.views.switchModeWeb);
        Intent restart = Backends.awaitStarted(MainAct.class);
        assertTrue(main.isFinishing());
        // The new MainAct is built only once the app record's app_mode is 1, so it opens on
        // WebFragment.
        Backends.awaitUntil(() -> app.optInt("app_mode") == 1);
        MainAct web = Robolectric.buildActivity(MainAct.class, restart).setup().get();
        assertTrue(web.currentFragment instanceof WebFragment);
        WebFragment screen = (WebFragment) web.currentFragment;
        Backends.awaitUntil(() -> screen.appDetail != null && screen.webInfo != null);
        // linkWeb shows the web address the backend gives this app.
        assertEquals("https://tokowulan.site.example", screen.views.linkWeb.getText().toString());
        assertEquals(1, screen.views.bannerWeb.getAdapter().getItemCount());
        // The buy-domain row is shown for this app.
        assertEquals(View.VISIBLE, screen.views.buyDomainLayout.getVisibility());
    }
}
