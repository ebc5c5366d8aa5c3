/*
 * Checks product search from an app's shop against a BackendServer shared by the class. Products
 * are created once through the app. Each test then signs the seller in, opens the shop's app view
 * from its App tab, and sends it a search intent that leads to SearchAct. Result pages are read
 * through SearchSortTab's fragments, and appView and controller hold both screens so close() can
 * destroy them after each test.
 */
package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.inbox.SearchProductFragment;
import app.util2.SearchSortTab;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActTest {
    private static BackendServer backend;
    /**
     * app and shop are static and filled by the first products() call, so later tests in the class
     * reuse them.
     */
    private static org.json.JSONObject app;
    private static String shop;
    private ActivityController<AppViewAct> appView;
    private ActivityController<SearchAct> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    /** The seller's shop and its four products, made through the app once for the class. */
    @org.junit.Before
    public void products() throws Exception {
        // The null check means the shop and its four products are created only before the first
        // test; without it, each test would add the same products again.
        if (shop == null) {
            app = com.welvevex.buataplikasiandroid.act.order.Market.shop(backend, "toko", "Toko toko", false);
            shop = app.getString("list_component");
            item("Kue Lapis", 15000);
            item("Kue Bolu", 20000);
            item("Kue Cubit", 5000);
            item("Roti Tawar", 12000);
        }
    }

    /** A product of the seller's shop, added on its list form. */
    private static void item(String title, long price) throws Exception {
        com.welvevex.buataplikasiandroid.act.order.Market.addProduct(backend, shop, title, price, 100);
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** The search screen as the app's screen opens it: the App tab's preview of the shop, the query submitted in its search box. */
    private SearchAct search(String query) throws Exception {
        // each test starts signed out: the seller signs in again
        Backends.signIn(backend, "toko");
        Backends.tap(Backends.appTab(app.getString("unique_id")).views.appViewApp);
        appView = Robolectric.buildActivity(AppViewAct.class, Backends.awaitStarted(AppViewAct.class)).setup();
        Backends.awaitUntil(() -> appView.get().contentHolder != null && appView.get().contentHolder.content != null);
        // The search intent goes to the running app view through newIntent, and SearchAct is then
        // built from the intent that awaitStarted hands back.
        appView.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        controller = Robolectric.buildActivity(SearchAct.class, Backends.awaitStarted(SearchAct.class)).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
        // The search screen is torn down before the app view that opened it.
        appView.pause().stop().destroy();
    }

    private static String title(SearchProductFragment page, int position) {
        // shownRow gives the grid's cell at that position, and its title TextView holds the
        // product name.
        View cell = Backends.shownRow(page.views.productGrid, position);
        return ((TextView) cell.findViewById(R.id.title)).getText().toString();
    }

    private static void awaitProducts(SearchProductFragment page, int count) throws InterruptedException {
        // The wait ends only on the exact count, so a grid still holding an earlier result does
        // not satisfy it.
        Backends.awaitUntil(() -> page.views.productGrid.getAdapter() != null && page.views.productGrid.getAdapter().getCount() == count);
    }

    @Test
    public void aQueryListsTheMatchingItemsAndTheTabsSortThem() throws Exception {
        SearchAct act = search("kue");
        // The page comes from the SearchSortTab constant, not the activity; the same POPULAR
        // fragment is read again after the second search below.
        SearchProductFragment popular = (SearchProductFragment) SearchSortTab.POPULAR.fragment;
        // "kue" matches three of the four products: Kue Lapis, Kue Bolu and Kue Cubit, but not
        // Roti Tawar.
        awaitProducts(popular, 3);

        // Tab index 2 is the CHEAPEST tab read on the next line.
        Backends.tap(act.searchFragment.views.tabLayout.getTabAt(2).view);
        SearchProductFragment cheapest = (SearchProductFragment) SearchSortTab.CHEAPEST.fragment;
        awaitProducts(cheapest, 3);
        // Sorted by price, Kue Cubit at 5000 is first, Kue Lapis at 15000 second and Kue Bolu at
        // 20000 last.
        assertEquals("Kue Cubit", title(cheapest, 0));
        assertEquals("Kue Bolu", title(cheapest, 2));
    }

    @Test
    public void aNewSearchFromTheSearchBoxReplacesTheResults() throws Exception {
        SearchAct act = search("kue");
        SearchProductFragment popular = (SearchProductFragment) SearchSortTab.POPULAR.fragment;
        awaitProducts(popular, 3);

        // A second search intent goes to the same SearchAct, so its POPULAR page drops from three
        // results to one and the activity's query becomes "roti".
        controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "roti"));
        awaitProducts(popular, 1);
        assertEquals("Roti Tawar", title(popular, 0));
        assertEquals("roti", act.query);
    }

    @Test
    public void aQueryWithoutMatchesSaysSo() throws Exception {
        search("sate");
        SearchProductFragment popular = (SearchProductFragment) SearchSortTab.POPULAR.fragment;
        // No product matches "sate", so the product layout is hidden and the no-product text is
        // shown.
        Backends.awaitUntil(() -> popular.views.productLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, popular.views.noProductText.getVisibility());
    }
}
