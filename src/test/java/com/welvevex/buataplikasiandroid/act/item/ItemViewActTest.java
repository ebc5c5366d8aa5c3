package com.welvevex.buataplikasiandroid.act.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;

import org.json.JSONObject;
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
import backend.Home;

@RunWith(RobolectricTestRunner.class)
public class ItemViewActTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        Home.addItem(backend, blogItem("tokosari", "42", "Kue Lapis", "Kue lapis legit"));
    }

    /** An item of type 2 (a blog entry) with every field the item view reads. */
    private static JSONObject blogItem(String codename, String numberId, String title, String content) throws Exception {
        JSONObject item = new JSONObject().put("codename", codename).put("number_id", numberId).put("view_uid", "item-" + numberId)
                .put("unique_id", "u-" + numberId).put("title", title).put("content", content).put("currency", "IDR")
                .put("purchasable", 0).put("type", 2).put("flag_like", 0).put("image", "kue.png")
                .put("working_hour", 0).put("by_appointment", 0).put("set_origin_flag", 0).put("set_destination_flag", 0)
                .put("reviews", new org.json.JSONArray()).put("price_custom", 0).put("add_service", 0).put("region_flag", 1)
                .put("hide_image_flag", 0).put("negotiable_flag", 0);
        for (String key : new String[] {"image2", "image3", "image4", "image5"}) {
            item.put(key, JSONObject.NULL);
        }
        for (int day = 1; day <= 7; day++) {
            item.put("day_" + day, 1).put("day" + day + "_start_hour", 8).put("day" + day + "_start_minute", 0)
                    .put("day" + day + "_end_hour", 17).put("day" + day + "_end_minute", 0);
        }
        return item;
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
        ItemViewAct act = openShareLink("/s/tokosari/42");
        Backends.awaitUntil(() -> act.getSupportFragmentManager().findFragmentById(R.id.container) != null);

        assertEquals("Kue Lapis", act.item.title);
        ItemViewFragment shown = (ItemViewFragment) act.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("Kue Lapis", shown.views.title.getText().toString());
        assertEquals("Kue lapis legit", shown.views.description.getText().toString());
    }

    @Test
    public void aProductOpensTheProductView() throws Exception {
        Home.addItem(backend, blogItem("tokosari", "43", "Sepatu Kulit", "Ukuran 40").put("type", 0).put("price", 250000).put("purchasable", 1));
        ItemViewAct act = openShareLink("/s/tokosari/43");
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
