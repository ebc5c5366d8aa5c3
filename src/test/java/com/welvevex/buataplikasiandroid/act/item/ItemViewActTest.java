package com.welvevex.buataplikasiandroid.act.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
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
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ItemViewActTest {
    private static BackendServer backend;
    private static String shop;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        Backends.register(backend, "sari", "sari@mail.example", "rahasia");
        shop = OrderFixtures.shop(backend, "sari")[1];
        // the shop's first item, a blog entry (type 2): /s/tokosari/1
        OrderFixtures.item(backend, "sari", shop, "type=2&title=Kue+Lapis&content=Kue+lapis+legit&image=kue.png");
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** A share link /s/codename/number opened in MainAct (no one signed in), followed to the item screen it starts. */
    private static ItemViewAct openShareLink(String path) throws Exception {
        org.robolectric.android.controller.ActivityController<MainAct> home = Robolectric.buildActivity(MainAct.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example" + path))).setup();
        Intent next = shadowOf(home.get()).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(home.get()).getNextStartedActivity();
        }
        home.pause().stop().destroy();
        assertEquals(ItemViewAct.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(ItemViewAct.class, next).setup().get();
    }

    @Test
    public void aShareLinkOpensTheItem() throws Exception {
        ItemViewAct act = openShareLink("/s/tokosari/1");
        Backends.awaitUntil(() -> act.getSupportFragmentManager().findFragmentById(R.id.container) != null);

        assertEquals("Kue Lapis", act.item.title);
        ItemViewFragment shown = (ItemViewFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Kue Lapis", shown.views.title.getText().toString());
        assertEquals("Kue lapis legit", shown.views.description.getText().toString());
    }

    @Test
    public void aProductOpensTheProductView() throws Exception {
        OrderFixtures.item(backend, "sari", shop, "type=0&title=Sepatu+Kulit&content=Ukuran+40&price=250000&purchasable=1");
        ItemViewAct act = openShareLink("/s/tokosari/2");
        Backends.awaitUntil(() -> act.getSupportFragmentManager().findFragmentById(R.id.container) != null);

        assertEquals(250000, act.product.price);
        assertEquals(app.itemview.ProductViewFragment.class, act.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
    }

    @Test
    public void anUnknownItemShowsTheServersMessage() throws Exception {
        ItemViewAct act = openShareLink("/s/tokosari/99");
        Backends.awaitUntil(() -> "item not found".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(act.item);
        assertNull(act.getSupportFragmentManager().findFragmentById(R.id.container));
    }
}
