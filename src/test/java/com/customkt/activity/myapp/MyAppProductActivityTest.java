/*
 * Covers the App tab's products screen end to end against the class-wide backend inherited from
 * BackendTest. Before each test a fresh app is created under a new owner name. One test adds two
 * products from picked photos in the multiple-product form and forwards the form's result to the
 * products screen. It then waits for the reloaded list. The other seeds one product and changes
 * its status and stock through the set-product dialog. Both read the backend's stored "lists"
 * entries by title to confirm what was saved.
 */
package com.customkt.activity.myapp;

import static com.welvevex.buataplikasiandroid.act.myapp.MyAppOwnerSettingsTest.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.customkt.activity.MultipleProductActivity;
import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Map;

import app.multiproduct.MultipleProductAdapter;
import app.myapp.MyAppProductFragment;
import app.product.ui.MultipleProductFragment;
import app.productdialog.ProductDialogFragment;
import app.productdialog.ProductSetDialog;

/** The App tab's products: two added at once from their photos, then one's status and stock saved. */
public class MyAppProductActivityTest extends com.welvevex.buataplikasiandroid.BackendTest {
    /**
     * Static, so the count keeps growing across the tests of the class: "penjual1", "penjual2" and
     * so on. No two tests then register the same owner on a backend that lives for the whole
     * class.
     */
    private static int users;

    private JSONObject app;

    @Before
    public void createApp() throws Exception {
        app = AppTab.app(backend, "penjual" + (++users));
    }

    /** A list component of the app, added in its layout editor; returns its unique id. */
    private String listComponent(String name) throws Exception {
        return AppTab.addListComponent(app.getString("unique_id"), name);
    }

    /** The product screen, opened from the App tab, once its list has loaded. */
    private static MyAppProductFragment products(MyAppProductActivity activity) throws Exception {
        MyAppProductFragment list = (MyAppProductFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> list.getProductAdapter() != null);
        return list;
    }

    /**
     * A RecyclerView that has never been measured and laid out binds no rows, so
     * findViewHolderForAdapterPosition would return null. An exact 800 by 3000 pass gives every
     * row room to bind.
     */
    private static void layout(RecyclerView rows) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 3000);
    }

    @Test
    public void twoProductsAddedAtOnceAreListed() throws Exception {
        listComponent("Kue kering");
        listComponent("Kue basah");
        MyAppProductActivity activity = open(AppTab.tab(AppTab.open(app)).views.manageProduct, MyAppProductActivity.class);
        MyAppProductFragment list = products(activity);
        // The new app has no products yet, so any product counted later comes from this test.
        assertEquals(0, list.getProducts().size());

        com.welvevex.buataplikasiandroid.Backends.tap(list.getBinding().add_product_button);
        shadowOf(Looper.getMainLooper()).idle();
        ProductDialogFragment choice = (ProductDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("create_product_dialog");
        com.welvevex.buataplikasiandroid.Backends.tap(choice.getBinding().contentLayout);
        // The choice dialog is a fragment, so its start goes through the application;
        // awaitStartedActivity watches there rather than on the activity.
        Intent many = Backends.awaitStartedActivity();
        MultipleProductActivity form = Robolectric.buildActivity(MultipleProductActivity.class, many).setup().get();
        MultipleProductFragment rows = (MultipleProductFragment) form.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> rows.binding.submitButton.isEnabled());

        // Two photos from the gallery, one row each: a title, a price and the list it goes in.
        Intent picker = shadowOf(form).getNextStartedActivityForResult().intent;
        ClipData photos = ClipData.newRawUri("", Uri.fromFile(Backends.imageFile("nastar.png")));
        photos.addItem(new ClipData.Item(Uri.fromFile(Backends.imageFile("lapis.png"))));
        Intent picked = new Intent();
        picked.setClipData(photos);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
        // The rows only exist once the picked photos have been turned into items and the list has
        // been laid out again.
        layout(rows.binding.recyclerView);
        String[][] typed = {{"Nastar keju", "85000", "Kue kering"}, {"Lapis legit", "120000", "Kue basah"}};
        for (int i = 0; i < typed.length; i++) {
            MultipleProductAdapter.ProductViewHolder row = (MultipleProductAdapter.ProductViewHolder)
                    rows.binding.recyclerView.findViewHolderForAdapterPosition(i);
            row.getBinding().title.setText(typed[i][0]);
            row.getBinding().price.setText(typed[i][1]);
            // The spinner is indexed by position in imagePaths, so indexOf maps a component name
            // to its entry; animate is false so the selection applies at once.
            row.getBinding().menuSpinner.setSelection(rows.imagePaths.indexOf(typed[i][2]), false);
            // Laying out again after each row's edits keeps the next row's view holder bound
            // before it is looked up.
            layout(rows.binding.recyclerView);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(form).clickMenuItem(R.id.check);
        Backends.awaitUntil(form::isFinishing);
        // The second upload runs on a queue of its own, as the first one's reply closes the form.
        Backends.awaitUntil(() -> stored("Lapis legit") != null && stored("Nastar keju") != null);

        // Back on the product screen, which loads its list again.
        shadowOf(activity).receiveResult(many, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        Backends.awaitUntil(() -> list.getProducts().size() == 2);
        for (app.model.ShopItem product : list.getProducts()) {
            // The list's order is not assumed: each product is matched to its typed row by title,
            // and any title other than the first falls to the second row.
            String[] row = product.title.equals(typed[0][0]) ? typed[0] : typed[1];
            assertEquals(row[0], product.title);
            // The typed price is parsed as a long, so "85000" is compared as 85000 with the stored
            // price.
            assertEquals(Long.parseLong(row[1]), product.price);
            assertEquals(row[2], product.componentName);
        }
    }

    @Test
    public void aProductsStatusAndStockAreSaved() throws Exception {
        String component = listComponent("Minuman");
        String product = com.welvevex.buataplikasiandroid.act.order.Market.addProduct(backend, component, "Es teh", 5000, 250);
        MyAppProductActivity activity = open(AppTab.tab(AppTab.open(app)).views.manageProduct, MyAppProductActivity.class);
        MyAppProductFragment list = products(activity);
        // The product list must be laid out before its first row can be looked up.
        layout(list.getBinding().list_product);
        // its row reads its price in rupiah
        assertEquals("IDR " + java.text.NumberFormat.getNumberInstance(java.util.Locale.getDefault()).format(5000), ((android.widget.TextView) list.getBinding()
                .list_product.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.price)).getText().toString());
        com.welvevex.buataplikasiandroid.Backends.tap(((com.welvevex.buataplikasiandroid.widget.customfont.CustomFontButton) list.getBinding().list_product
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.set_product_button)));
        shadowOf(Looper.getMainLooper()).idle();
        ProductSetDialog settings = (ProductSetDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog_set_product");
        // The dialog fills its item after a load, so the title is checked only once the item is
        // set.
        Backends.awaitUntil(() -> settings.item != null);
        assertEquals("20", settings.getBinding().titleText.getText().toString());

        // Out of stock for now: the switch off, the stock one up.
        settings.getBinding().toggle.setChecked(false);
        com.welvevex.buataplikasiandroid.Backends.tap(settings.getBinding().closeIcon);
        com.welvevex.buataplikasiandroid.Backends.tap(settings.getBinding().submitButton);
        // The entry is looked up once, and the wait below reads status from this same map until
        // the save sets it to -1.
        Map<String, String> stored = stored("Es teh");
        Backends.awaitUntil(() -> "-1".equals(stored.get("status")));
        assertEquals("21", stored.get("quantity"));
        // view_uid holds the id that addProduct returned, which shows that the existing product
        // was updated.
        assertEquals(product, stored.get("view_uid"));
    }

    /** The item of the one list store with this title, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, String> stored(String title) {
        // With no "lists" key in the store the stream runs over an empty list and yields null
        // rather than failing; otherwise the first entry whose title matches is returned.
        return ((java.util.List<Map<String, String>>) backend.store.getOrDefault("lists", new java.util.ArrayList<>())).stream()
                .filter(item -> title.equals(item.get("title"))).findFirst().orElse(null);
    }
}
