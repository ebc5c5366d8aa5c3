package com.welvevex.buataplikasiandroid.act.mylistproductvariant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import app.mylist.productvariant.UpdateVariantFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MyListProductVariantUpdateActivityTest {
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

    /** A product with one variant made on the create screen; returns the product's id. */
    private static String productWithVariant(String user) throws Exception {
        Backends.signIn(backend, user);
        String listId = MyListCreateActivityTest.createProduct(backend, "Kue lapis");
        Intent create = new Intent(RuntimeEnvironment.getApplication(), MyListProductVariantCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_id", listId);
        MyListProductVariantCreateActivity creating = Robolectric.buildActivity(MyListProductVariantCreateActivity.class, create).setup().get();
        ((app.mylist.productvariant.CreateVariantFragment) creating.getSupportFragmentManager().findFragmentById(R.id.container))
                .views.nameInput.setText("Loyang kecil");
        shadowOf(creating).clickMenuItem(R.id.check);
        Backends.awaitUntil(creating::isFinishing);
        return listId;
    }

    /** Opens the screen with the extras of a variant in the product's list. */
    private static MyListProductVariantUpdateActivity open(String listId, String variantId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyListProductVariantUpdateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_id", listId)
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_product_variant_id", variantId)
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_product_variant_name", "Loyang kecil")
                .putExtra("com.welvevex.buataplikasiandroid.selected_list_product_variant_price", 45000);
        return Robolectric.buildActivity(MyListProductVariantUpdateActivity.class, intent).setup().get();
    }

    private static UpdateVariantFragment form(MyListProductVariantUpdateActivity activity) {
        return (UpdateVariantFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void updatingAVariantChangesWhatIsStored() throws Exception {
        String listId = productWithVariant("joko");
        String variantId = variants(listId).get(0).get("unique_id");
        MyListProductVariantUpdateActivity activity = open(listId, variantId);
        UpdateVariantFragment form = form(activity);
        assertEquals("Loyang kecil", form.views.nameInput.getText().toString());
        assertEquals("45000", form.views.priceInput.getText().toString());

        form.views.nameInput.setText("Loyang besar");
        form.views.priceInput.setText("90000");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Loyang besar", variants(listId).get(0).get("name"));
        assertEquals("90000", variants(listId).get(0).get("price"));
    }

    @Test
    public void deletingAVariantAfterConfirmingRemovesIt() throws Exception {
        String listId = productWithVariant("kiki");
        MyListProductVariantUpdateActivity activity = open(listId, variants(listId).get(0).get("unique_id"));
        shadowOf(activity).clickMenuItem(R.id.delete);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(variants(listId).isEmpty());
    }

    @Test
    public void anEmptyPriceIsNotSentAndAnUnknownVariantShowsTheServerMessage() throws Exception {
        String listId = productWithVariant("lina");
        MyListProductVariantUpdateActivity activity = open(listId, "var-missing");
        UpdateVariantFragment form = form(activity);
        form.views.priceInput.setText("");
        int before = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(String.format(activity.getString(R.string.form_error_empty),
                activity.getString(R.string.my_list_product_variant_price_button_description)),
                String.valueOf(form.views.priceLayout.getError()));
        assertFalse(backend.log.subList(before, backend.log.size()).contains("POST /api/v3/mylistproductvariant/update.php"));

        form.views.priceInput.setText("50000");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(() -> "variant not found".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> variants(String listId) {
        return ((Map<String, List<Map<String, String>>>) backend.store.get("variants")).get(listId);
    }
}
