/*
 * Checks the category screen against a backend started once for the class. The item helper adds a
 * product through a seller's shop and then sets its category_id directly in the backend store.
 * Each test opens CategoryAct and reads the product grid of the tab fragments held on CategoryTab
 * constants. Tests use the first ProductCategory's id for products meant to be listed and that id
 * plus one for others. close tears the activity down and drops the stored lists, so each test sees
 * only its own products.
 */
package com.welvevex.buataplikasiandroid.act.category;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.util2.CategoryTab;
import app.util2.ProductCategory;
import backend.BackendServer;
import category.CategoryFragment;
import category.ProductFragment;

@RunWith(RobolectricTestRunner.class)
public class CategoryActTest {
    private static BackendServer backend;
    /**
     * Filled by the first item call and reused by later ones; it is the second element of the
     * array OrderFixtures.shop returns.
     */
    private static String shop;
    /**
     * Kept so close can take the activity down after each test.
     */
    private ActivityController<CategoryAct> controller;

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

    /** A product of a seller's shop, added on its list form, in a category. */
    @SuppressWarnings("unchecked")
    private static void item(String title, int categoryId, long price) throws Exception {
        // The shop is created only once for the whole class; the lists of later tests still go
        // into it.
        if (shop == null) {
            shop = OrderFixtures.shop(backend, "toko")[1];
        }
        Backends.signIn(backend, "toko");
        String product = Market.addProduct(backend, shop, title, price, 100);
        // the marketplace's category is given by its backend (no screen of this app sends a category id)
        for (java.util.Map<String, String> stored : (java.util.List<java.util.Map<String, String>>) backend.store.get("lists")) {
            if (product.equals(stored.get("view_uid"))) {
                stored.put("category_id", String.valueOf(categoryId));
            }
        }
    }

    private CategoryAct open() {
        controller = Robolectric.buildActivity(CategoryAct.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        // The lifecycle is run to destroy so the next test's activity starts without the previous
        // one alive.
        if (controller != null) controller.pause().stop().destroy();
        // Removing the stored lists clears every product, so the counts awaited in the next test
        // start from zero.
        backend.store.remove("lists");
    }

    private static String title(ProductFragment page, int position) {
        // The grid cell at this position must be shown for its title to be read.
        View cell = Backends.shownRow(page.holder.productGrid, position);
        return ((TextView) cell.findViewById(R.id.title)).getText().toString();
    }

    private static void awaitProducts(ProductFragment page, int count) throws InterruptedException {
        Backends.awaitUntil(() -> page.holder.productGrid.getAdapter() != null && page.holder.productGrid.getAdapter().getCount() == count);
    }

    @Test
    public void theCategoryListsItsItemsAndTheTabsSortThem() throws Exception {
        int shown = ProductCategory.values()[0].categoryId;
        item("Blus Batik", shown, 150000);
        item("Kemeja Linen", shown, 90000);
        // Sepatu Lari sits in the next category id, so only two products are expected in the shown
        // category.
        item("Sepatu Lari", shown + 1, 300000);

        CategoryAct act = open();
        ProductFragment popular = (ProductFragment) CategoryTab.POPULAR.tabFragment;
        awaitProducts(popular, 2);
        assertEquals("Kemeja Linen", title(popular, 0));

        CategoryFragment category = (CategoryFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
        // Tab 3 is the one read back as MOST_EXPENSIVE below; Blus Batik at 150000 beats Kemeja
        // Linen at 90000, so it comes first.
        Backends.tap(category.holder.categoryTab.getTabAt(3).view);
        ProductFragment dearest = (ProductFragment) CategoryTab.MOST_EXPENSIVE.tabFragment;
        awaitProducts(dearest, 2);
        assertEquals("Blus Batik", title(dearest, 0));
    }

    @Test
    public void anEmptyCategorySaysSo() throws Exception {
        item("Sepatu Lari", ProductCategory.values()[0].categoryId + 1, 300000);
        open();
        ProductFragment popular = (ProductFragment) CategoryTab.POPULAR.tabFragment;
        // With no products in the shown category, the product layout is hidden and the empty text
        // is shown.
        Backends.awaitUntil(() -> popular.holder.productLayout.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, popular.holder.emptyText.getVisibility());
    }

    @Test
    public void aCategoryThatCannotLoadSaysSoAndLoadsOnReload() throws Exception {
        item("Blus Batik", ProductCategory.values()[0].categoryId, 150000);
        ProductFragment popular = (ProductFragment) CategoryTab.POPULAR.tabFragment;
        Backends.offline(backend, () -> {
            open();
            Backends.awaitUntil(() -> popular.holder.reloadButton.getVisibility() == View.VISIBLE);
        });
        // The toast is read after the offline block, and it still holds the no-connection text
        // shown while the load failed.
        assertEquals(controller.get().getString(R.string.no_connection_error), ShadowToast.getTextOfLatestToast());

        // The backend is reachable again, so the reload fetches the one stored product.
        Backends.tap(popular.holder.reloadButton);
        awaitProducts(popular, 1);
        assertEquals("Blus Batik", title(popular, 0));
    }
}
