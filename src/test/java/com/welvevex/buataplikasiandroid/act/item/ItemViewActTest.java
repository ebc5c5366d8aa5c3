/*
 * Opens items through share links against a backend that the class starts once. The tests check
 * that a link leads to its item, that the screen keeps its item through recreation, that
 * recreation closes the variant sheet, how a failed add to cart is reported, and what an unknown
 * number shows. The @Before method builds a shop with three items only on its first run, and every
 * test then reads those items by their number in the link.
 */
package com.welvevex.buataplikasiandroid.act.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.order.Market;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

import app.itemview.ItemViewFragment;
import app.itemview.ProductViewFragment;
import app.ui.ProductVariantSheet;
import backend.BackendServer;
import backend.MyApps;

@RunWith(RobolectricTestRunner.class)
public class ItemViewActTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    /**
     * The flag is static because JUnit makes a new instance for each test, so an instance field
     * would rebuild the shop before every test.
     */
    private static boolean shop;

    /** The shop's first item, a blog entry added on its list form (/s/<codename>/1), a product (/2) and one with variants (/3), made once for the class. */
    @org.junit.Before
    public void blogEntry() throws Exception {
        if (!shop) {
            shop = true;
            String list = OrderFixtures.shop(backend, "sari")[1];
            // The items are added in the order that the link numbers follow: 1 is the blog entry,
            // 2 the product and 3 the item whose form taps useVariant.
            Market.addItem(backend, list, 2, "Kue Lapis", 0, 0);
            Market.addProduct(backend, list, "Kopi", 15000, 200);
            Market.addItem(backend, list, 0, "Teh", 5000, 100, form -> Backends.tap(form.views.useVariant));
        }
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** A share link /s/codename/number opened in MainAct (no one signed in), followed to the item screen it starts. */
    private static ItemViewAct openShareLink(String path) throws Exception {
        // The link path is /s/, then the codename of sari's first app, then the given number,
        // opened as an ACTION_VIEW intent with no one signed in.
        org.robolectric.android.controller.ActivityController<MainAct> home = Robolectric.buildActivity(MainAct.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/s/" + MyApps.apps(backend, "sari").get(0).getString("codename") + path))).setup();
        // Started intents without a component are skipped until the first one naming a class,
        // which must be ItemViewAct.
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(home.get()).getNextStartedActivity();
        }
        // The home screen is torn down before the item screen is built, so no MainAct stays alive
        // beside it.
        home.pause().stop().destroy();
        assertEquals(ItemViewAct.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ItemViewAct.class, next).setup().get();
    }

    @Test
    public void aShareLinkOpensTheItem() throws Exception {
        ItemViewAct act = openShareLink("/1");
        Backends.awaitUntil(() -> act.getSupportFragmentManager().findFragmentById(R.id.container) != null);

        assertEquals("Kue Lapis", act.item.title);
        ItemViewFragment shown = (ItemViewFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Kue Lapis", shown.views.title.getText().toString());
        assertEquals("Kue Lapis buatan sendiri", shown.views.description.getText().toString());
    }

    @Test
    public void aTurnedScreenKeepsTheItemScreen() throws Exception {
        for (String number : new String[] {"/1", "/2"}) {
            // A controller is built from the link's intent so that recreate can be called on it.
            // For both the blog entry and the product, the container fragment must survive
            // recreation.
            org.robolectric.android.controller.ActivityController<ItemViewAct> turned =
                    Robolectric.buildActivity(ItemViewAct.class, openShareLink(number).getIntent()).setup();
            Backends.awaitUntil(() -> turned.get().getSupportFragmentManager().findFragmentById(R.id.container) != null);
            turned.recreate();
            assertNotNull(turned.get().getSupportFragmentManager().findFragmentById(R.id.container));
        }
    }

    /** The product's cart button on its screen: the variant sheet it opens. */
    private static ProductVariantSheet variantSheet(ItemViewAct act) throws Exception {
        // The wait holds until the shown fragment is a product view, then its cart button is
        // tapped. After idling, the sheet is found by the "product_variant" tag, and it is null if
        // it never showed.
        Backends.awaitUntil(() -> Market.shown(act) instanceof ProductViewFragment);
        Backends.tap(((ProductViewFragment) Market.shown(act)).holder.cartButton);
        shadowOf(Looper.getMainLooper()).idle();
        return (ProductVariantSheet) act.getSupportFragmentManager().findFragmentByTag("product_variant");
    }

    @Test
    public void aTurnedScreenClosesTheOpenVariantSheet() throws Exception {
        org.robolectric.android.controller.ActivityController<ItemViewAct> turned =
                Robolectric.buildActivity(ItemViewAct.class, openShareLink("/3").getIntent()).setup();
        variantSheet(turned.get());
        turned.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(turned.get().getSupportFragmentManager().findFragmentByTag("product_variant"));
    }

    @Test
    public void aVariantAddThatFailsSaysSoAndCanBeTriedAgain() throws Exception {
        ProductVariantSheet sheet = variantSheet(openShareLink("/3"));
        Backends.signIn(backend, "rina");
        // no quantity picked: the server refuses
        Backends.tap(sheet.views.cartButton);
        // The refusal and the offline failure each raise their own toast. The cart button must be
        // enabled after both, so the add can be tried again.
        Backends.awaitUntil(() -> "choose a variant".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(sheet.views.cartButton.isEnabled());
        Backends.offline(backend, () -> {
            Backends.tap(sheet.views.cartButton);
            Backends.awaitUntil(() -> sheet.getString(R.string.no_connection_error).equals(ShadowToast.getTextOfLatestToast()));
        });
        assertTrue(sheet.views.cartButton.isEnabled());
    }

    @Test
    public void anUnknownItemShowsTheServersMessage() throws Exception {
        ItemViewAct act = openShareLink("/99");
        Backends.awaitUntil(() -> "item not found".equals(ShadowToast.getTextOfLatestToast()));
        // For number 99 only the server's message appears: act.item stays null and no fragment is
        // placed in the container.
        assertNull(act.item);
        assertNull(act.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
