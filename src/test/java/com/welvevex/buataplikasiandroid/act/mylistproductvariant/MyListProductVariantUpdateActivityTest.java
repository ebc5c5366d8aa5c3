/*
 * Tests the screen that edits one stored product variant. The `productWithVariant` helper gets
 * there through the real flow: open a product form, create a variant, hand the create screen's
 * result back, and tap the new row's edit button. The two tests then save a changed name and
 * price, or delete the variant after the confirm dialog. Both tests check the shared backend's
 * `variants` store, which holds each list id's variant maps, and the OK result code.
 */
package com.welvevex.buataplikasiandroid.act.mylistproductvariant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;
import app.mylist3.MyListProductUpdateFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.mylist.productvariant.UpdateVariantFragment;

public class MyListProductVariantUpdateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** A product's first variant made on its create screen, then its row's edit button in the product form: the edit screen. */
    private static MyListProductVariantUpdateActivity productWithVariant(String user) throws Exception {
        // The product form comes from the create-screen test's helper, so this flow starts with a
        // signed-in owner and an open product form.
        MyListProductUpdateFragment product = MyListProductVariantCreateActivityTest.productForm(user);
        MyListProductVariantCreateActivity creating = MyListProductVariantCreateActivityTest.addVariant(product);
        ((app.mylist.productvariant.CreateVariantFragment) creating.getSupportFragmentManager().findFragmentById(R.id.container))
                .views.nameInput.setText("Loyang kecil");
        ((app.mylist.productvariant.CreateVariantFragment) creating.getSupportFragmentManager().findFragmentById(R.id.container))
                .views.priceInput.setText("45000");
        // The check menu item saves the new variant. The helper then waits for the create screen
        // to finish before going back to the product form.
        shadowOf(creating).clickMenuItem(R.id.check);
        Backends.awaitUntil(creating::isFinishing);
        // back in the product form, which loads its variants again
        Activity update = product.requireActivity();
        // Robolectric does not deliver activity results by itself. Handing the create screen's OK
        // result to the product form is what makes the form load its variants again.
        shadowOf(update).receiveResult(creating.getIntent(), Activity.RESULT_OK, null);
        // The wait needs exactly one variant and an adapter on the list. Without them, `shownRow`
        // at row 0 could find no row to tap.
        Backends.awaitUntil(() -> product.product.productVariants != null && product.product.productVariants.size() == 1
                && product.views.useVariantList.getAdapter() != null);
        android.widget.ListAdapter rows = product.views.useVariantList.getAdapter();
        // The update button inside row 0 starts the edit screen, whose intent `awaitNextActivity`
        // picks up from the product form's activity.
        Backends.tap(Backends.shownRow(product.views.useVariantList, 0).findViewById(R.id.update_button));
        return MyAppUpdateActivityTest.build(MyListProductVariantUpdateActivity.class, Backends.awaitNextActivity(update));
    }

    /**
     * Takes the edit fragment from the activity's container. It is called again after each save,
     * so it reads the fragment currently attached.
     */
    private static UpdateVariantFragment form(MyListProductVariantUpdateActivity activity) {
        return (UpdateVariantFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void updatingAVariantChangesWhatIsStored() throws Exception {
        MyListProductVariantUpdateActivity activity = productWithVariant("joko");
        // The list id passed in the intent is the key into the backend's `variants` map. Both
        // tests use it to find the stored rows.
        String listId = activity.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        UpdateVariantFragment form = form(activity);
        // The form must show the values saved on the create screen, which proves it loaded the
        // stored variant before any edit.
        assertEquals("Loyang kecil", form.views.nameInput.getText().toString());
        assertEquals("45000", form.views.priceInput.getText().toString());

        form.views.nameInput.setText("Loyang besar");
        form.views.priceInput.setText("90000");
        shadowOf(activity).clickMenuItem(R.id.check);
        // Finishing is the signal that the save round trip is over. Checking the store any earlier
        // could still find the old name and price.
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The variant keeps index 0 after the update, and the price is stored as the typed string
        // "90000", not as a number.
        assertEquals("Loyang besar", variants(listId).get(0).get("name"));
        assertEquals("90000", variants(listId).get(0).get("price"));
    }

    @Test
    public void deletingAVariantAfterConfirmingRemovesIt() throws Exception {
        MyListProductVariantUpdateActivity activity = productWithVariant("kiki");
        String listId = activity.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        shadowOf(activity).clickMenuItem(R.id.delete);
        // The dialog is posted to the main looper, so idling it is needed before `getLatestDialog`
        // can return it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button confirms the delete. The test then expects the list id's
        // variant list to be empty, not removed.
        Backends.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(variants(listId).isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> variants(String listId) {
        // The store is untyped, so the cast assumes `variants` maps list ids to lists of string
        // maps. A list id with no entry returns null.
        return ((Map<String, List<Map<String, String>>>) backend.store.get("variants")).get(listId);
    }
}
