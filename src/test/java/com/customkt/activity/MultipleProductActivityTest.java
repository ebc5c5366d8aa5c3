/*
 * Drives the App tab's multiple-product form against a local BackendServer started once for the
 * class. The test creates an app with two list components and opens the products screen. Its add
 * button and choice dialog lead to MultipleProductActivity, whose fragment loads the components
 * and then opens an image picker. A two-image result is fed back through the activity's shadow,
 * and the fragment's per-row checks are exercised. The fragment's fields and the backend's request
 * log are read directly to confirm that invalid rows block the upload.
 */
package com.customkt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.customkt.activity.myapp.MyAppProductActivity;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import javax.imageio.ImageIO;

import app.multiproduct.MultipleProductAdapter;
import app.myapp.MyAppProductFragment;
import app.productdialog.ProductDialogFragment;
import app.product.ui.MultipleProductFragment;
import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MultipleProductActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server is started before any screen is built, so the URL published below is in place
        // for every request made in the class.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the server stops, so a later test class does not see this
        // class's address.
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void picksImagesForTheAppsListsAndChecksEachRowBeforeSaving() throws Exception {
        // two list components added in the app's layout editor
        org.json.JSONObject app = AppTab.app(backend, "sinta");
        AppTab.addListComponent(app.getString("unique_id"), "Kue kering");
        AppTab.addListComponent(app.getString("unique_id"), "Kue basah");
        // the App tab's products screen, its add button, the choice of many at once
        MyAppProductActivity products = OrderFixtures.open(AppTab.tab(AppTab.open(app)).views.manageProduct, MyAppProductActivity.class);
        MyAppProductFragment list = (MyAppProductFragment) products.getSupportFragmentManager().findFragmentById(R.id.container);
        // awaitUntil idles the main looper and sleeps 20 ms between checks, for at most 1500
        // rounds (about 30 s), until the adapter exists.
        Backends.awaitUntil(() -> list.getProductAdapter() != null);
        Backends.tap(list.getBinding().add_product_button);
        // Showing the dialog fragment commits asynchronously, so the looper must run before
        // findFragmentByTag can return it.
        shadowOf(Looper.getMainLooper()).idle();
        ProductDialogFragment choice = (ProductDialogFragment) products.getSupportFragmentManager().findFragmentByTag("create_product_dialog");
        MultipleProductActivity activity = OrderFixtures.open(choice.getBinding().contentLayout, MultipleProductActivity.class);
        MultipleProductFragment fragment = (MultipleProductFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // the app's list components load, then the image picker opens
        Backends.awaitUntil(() -> fragment.binding.submitButton.isEnabled());
        // One image item per list component; the component names themselves are kept in
        // imagePaths.
        assertEquals(2, fragment.imageItems.size());
        assertTrue(fragment.imagePaths.contains("Kue kering") && fragment.imagePaths.contains("Kue basah"));
        // The picker was launched for a result; its intent is kept so that receiveResult below can
        // route the reply back to the same request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());

        // saving before any image is picked only warns
        shadowOf(activity).clickMenuItem(R.id.check);
        assertEquals(activity.getString(R.string.fragment_multiple_product_save_warning), ShadowToast.getTextOfLatestToast());

        // two photos in the gallery
        byte[] png = png();
        // Each Uri gets a supplier that builds a new stream over the same bytes, so every read of
        // either image starts at byte 0.
        for (String id : new String[]{"1", "2"}) {
            shadowOf(activity.getContentResolver()).registerInputStreamSupplier(
                    Uri.parse("content://media/external/images/media/" + id), () -> new ByteArrayInputStream(png));
        }
        Intent picked = new Intent();
        // The first item carries an empty label and the second is appended, giving the two-item
        // ClipData shape that a multi-select gallery returns.
        ClipData images = ClipData.newRawUri("", Uri.parse("content://media/external/images/media/1"));
        images.addItem(new ClipData.Item(Uri.parse("content://media/external/images/media/2")));
        picked.setClipData(images);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picked);
        // idleFor advances the looper's clock by 100 ms, so delayed posts due within that window
        // also run, which a plain idle() would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // One product row per picked image.
        assertEquals(2, fragment.products.size());

        // a row with a short title and no price is marked, and nothing is sent
        MultipleProductAdapter.ProductViewHolder row = (MultipleProductAdapter.ProductViewHolder)
                fragment.binding.recyclerView.findViewHolderForAdapterPosition(0);
        row.getBinding().title.setText("Kue");
        // The log size is taken before the save, so only requests made by this click are searched.
        int before = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, row.getBinding().titleWarning.getVisibility());
        assertEquals(View.VISIBLE, row.getBinding().priceWarning.getVisibility());
        assertFalse(backend.log.subList(before, backend.log.size()).contains("POST /api/v2/owner/mylist"));

        // a price past the integer range is marked as well
        row.getBinding().price.setText("99999999999");
        shadowOf(activity).clickMenuItem(R.id.check);
        assertEquals(View.VISIBLE, row.getBinding().priceWarning.getVisibility());
    }

    /**
     * An 8 by 8 blank RGB image encoded as PNG by ImageIO; the same bytes serve both gallery Uris.
     */
    private static byte[] png() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", out);
        return out.toByteArray();
    }
}
