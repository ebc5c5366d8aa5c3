package com.welvevex.buataplikasiandroid.act.mylistproductvariant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import app.mylist.productvariant.CreateVariantFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyListProductVariantCreateActivityTest {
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

    /** Opens the screen as the product form does when it asks for a first variant. */
    private static MyListProductVariantCreateActivity open(String listId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListProductVariantCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_id", listId)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_use_quantity", 1);
        return Robolectric.buildActivity(MyListProductVariantCreateActivity.class, intent).setup().get();
    }

    private static CreateVariantFragment form(Activity activity) {
        return (CreateVariantFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void creatingAVariantStoresItUnderTheProduct() throws Exception {
        Backends.signIn(backend, "gita");
        String listId = MyListCreateActivityTest.createProduct(backend, "Kue lapis");
        MyListProductVariantCreateActivity activity = open(listId);
        CreateVariantFragment form = form(activity);
        assertEquals(View.VISIBLE, form.views.quantityLayout.getVisibility());

        form.views.nameInput.setText("Loyang kecil");
        form.views.priceInput.setText("45000");
        form.views.quantityInput.setText("12");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, String>> variants = variants(listId);
        assertEquals(1, variants.size());
        assertEquals("Loyang kecil", variants.get(0).get("name"));
        assertEquals("45000", variants.get(0).get("price"));
        assertEquals("12", variants.get(0).get("quantity"));
    }

    @Test
    public void aVariantWithoutANameIsNotSent() throws Exception {
        Backends.signIn(backend, "hadi");
        MyListProductVariantCreateActivity activity = open("lst-any");
        CreateVariantFragment form = form(activity);
        form.views.priceInput.setText("1000");
        int before = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(form.views.nameLayout.getError());
        assertFalse(activity.isFinishing());
        assertFalse(backend.log.subList(before, backend.log.size()).contains("POST /api/v3/mylistproductvariant/create.php"));
    }

    @Test
    public void aProductTheServerDoesNotKnowShowsItsMessage() throws Exception {
        Backends.signIn(backend, "indra");
        MyListProductVariantCreateActivity activity = open("lst-missing");
        form(activity).views.nameInput.setText("Besar");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(() -> "list not found".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(backend.log.contains("POST /api/v3/mylistproductvariant/create.php"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> variants(String listId) {
        return ((Map<String, List<Map<String, String>>>) backend.store.get("variants")).get(listId);
    }
}
