/*
 * Checks that each tab of the help screen shows the page stored for it on a local BackendServer.
 * The server runs once for the whole class, and its address reaches the app through backend.url,
 * which is cleared afterward. The test stores three pages and builds AccountHelpAct directly. For
 * each tab it taps the tab and waits until that tab's WebView has loaded data ending with the
 * stored HTML.
 */
package com.welvevex.buataplikasiandroid.act.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.welvevex.buataplikasiandroid.Backends;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.welvevex.buataplikasiandroid.R;

import app.account.AccountHelpFaqFragment;
import app.account.AccountHelpFragment;
import app.account.HelpAppFragment;
import app.account.HelpShopFragment;
import app.util2.HelpTab;
import backend.BackendServer;
import backend.Pages;

@RunWith(RobolectricTestRunner.class)
public class AccountHelpActTest {
    /**
     * This server is shared by every test in the class: it starts before the first test and stops
     * after the last.
     */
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

    /** Picks the tab as a user does and waits for its page to show the content. */
    private static void awaitPage(AccountHelpFragment help, HelpTab tab, java.util.function.Supplier<WebView> page, String content) throws InterruptedException {
        // The tab is picked by tapping the layout's tab at the enum's ordinal, so HelpTab's order
        // must match the order of the tabs.
        Backends.tap(help.views.tabLayout.getTabAt(tab.ordinal()).view);
        // The page supplier runs only after the tab's fragment has a view, since its WebView does
        // not exist before then. The wait ends at the first loadDataWithBaseURL call on that view.
        Backends.awaitUntil(() -> tab.fragment.getView() != null && shadowOf(page.get()).getLastLoadDataWithBaseURL() != null);
        // Only the end of the loaded data is compared, so markup placed ahead of the stored
        // content does not fail the check.
        assertTrue(shadowOf(page.get()).getLastLoadDataWithBaseURL().data.endsWith(content));
    }

    @Test
    public void theHelpTabsShowTheOperatorsPages() throws Exception {
        // the operator's pages, which its own admin writes
        Pages.setPage(backend, "help_faq", new JSONObject().put("content", "<p>Bagaimana membuat aplikasi?</p>"));
        Pages.setPage(backend, "help_shop", new JSONObject().put("content", "<p>Cara menambah produk</p>"));
        Pages.setPage(backend, "help_app", new JSONObject().put("content", "<p>Cara menerbitkan aplikasi</p>"));
        // no screen of the app starts AccountHelpAct (the profile's help entry opens the home feed): it is opened as it stands
        AccountHelpAct act = Robolectric.buildActivity(AccountHelpAct.class).setup().get();
        // The help fragment comes from the activity's container, while each tab's fragment is
        // reached through its HelpTab constant.
        AccountHelpFragment help = (AccountHelpFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);

        // The tabs are checked in the order APP, SHOP, FAQ. The SHOP page's WebView is reached
        // through holder, not views.
        awaitPage(help, HelpTab.APP, () -> ((HelpAppFragment) HelpTab.APP.fragment).views.webView, "<p>Cara menerbitkan aplikasi</p>");
        awaitPage(help, HelpTab.SHOP, () -> ((HelpShopFragment) HelpTab.SHOP.fragment).holder.webView, "<p>Cara menambah produk</p>");
        awaitPage(help, HelpTab.FAQ, () -> ((AccountHelpFaqFragment) HelpTab.FAQ.fragment).views.webView, "<p>Bagaimana membuat aplikasi?</p>");
    }
}
