/*
 * Tests for the product variant create screen. The helpers build a product in a new owner's list
 * editor, reopen it from the list, and make it purchasable with variants so its variant button
 * shows. Pressing that button opens the create screen. The test confirms the form without a name
 * and checks that no create request was sent. It then adds a name and reads the stored variant
 * back from the backend's store under the list id.
 */
package com.welvevex.buataplikasiandroid.act.mylistproductvariant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppUpdateActivityTest;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivityTest;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivity;
import com.welvevex.buataplikasiandroid.act.mylist.MyListUpdateActivityTest;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import app.mycomponent.MyComponentListItemsFragment;
import app.mylist.productvariant.CreateVariantFragment;
import app.mylist3.MyListProductFragment;
import app.mylist3.MyListProductUpdateFragment;

public class MyListProductVariantCreateActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /** A product added in a new owner's list editor and opened again from the list, made purchasable with variants: its form. */
    public static MyListProductUpdateFragment productForm(String username) throws Exception {
        MyComponentListItemsFragment items = MyListCreateActivityTest.listEditor(backend, username);
        MyListProductFragment product = MyListCreateActivityTest.addItem(items, 0, MyListProductFragment.class);
        product.views.listName.setText("Kue lapis");
        product.views.listDescription.setText("Lapis legit buatan sendiri");
        // The product is saved as not purchasable; purchasable and variants are only switched on
        // later, in the reopened form.
        product.views.purchasable.setChecked(false);
        MyListCreateActivityTest.saveItem(items, product, 1);
        MyListUpdateActivity update = MyListUpdateActivityTest.openFirst(items);
        // The reopened editor loads its child form and the product asynchronously, so both are
        // awaited before the form is used.
        Backends.awaitUntil(() -> update.fragment != null && update.fragment.childFragment instanceof MyListProductUpdateFragment
                && ((MyListProductUpdateFragment) update.fragment.childFragment).product != null);
        MyListProductUpdateFragment form = (MyListProductUpdateFragment) update.fragment.childFragment;
        form.views.purchasable.setChecked(true);
        Backends.tap(form.views.useVariant);
        // Idling lets the variant toggle take effect before the button's visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, form.views.useVariantButton.getVisibility());
        return form;
    }

    /** The product form's variant button: the create screen it opens. */
    public static MyListProductVariantCreateActivity addVariant(MyListProductUpdateFragment product) throws Exception {
        Backends.tap(product.views.useVariantButton);
        // The create screen is built from the intent the product's activity started.
        return MyAppUpdateActivityTest.build(MyListProductVariantCreateActivity.class, Backends.awaitNextActivity(product.requireActivity()));
    }

    private static CreateVariantFragment form(Activity activity) {
        // The parameter is a plain Activity, so it is cast to FragmentActivity to reach the
        // fragment manager.
        return (CreateVariantFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aVariantWithoutANameIsNotSentThenOneIsStoredUnderTheProduct() throws Exception {
        MyListProductVariantCreateActivity activity = addVariant(productForm("gita"));
        CreateVariantFragment form = form(activity);
        String listId = activity.getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_list_id");
        form.views.priceInput.setText("45000");
        // The log size is noted so that only requests made after this click are checked.
        int before = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(form.views.nameLayout.getError());
        assertFalse(activity.isFinishing());
        // Without a name, the create request must be absent from the requests logged since the
        // click.
        assertFalse(backend.log.subList(before, backend.log.size()).contains("POST /api/v3/mylistproductvariant/create.php"));

        form.views.nameInput.setText("Loyang kecil");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        // With a name the save finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<Map<String, String>> variants = variants(listId);
        assertEquals(1, variants.size());
        assertEquals("Loyang kecil", variants.get(0).get("name"));
        // The store keeps each variant's fields as strings, so the price compares as "45000".
        assertEquals("45000", variants.get(0).get("price"));
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> variants(String listId) {
        // The backend's "variants" entry maps each list id to its variants; a list id with no
        // entry gives null.
        return ((Map<String, List<Map<String, String>>>) backend.store.get("variants")).get(listId);
    }
}
