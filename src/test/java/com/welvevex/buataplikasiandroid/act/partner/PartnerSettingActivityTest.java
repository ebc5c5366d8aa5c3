/*
 * Robolectric test that drives the partner setting screen against an in-process backend shared by
 * the whole class. It builds a premium owner's app with two products and two expedition items,
 * registers partner ptn-5 on it and opens that partner's update form. It then follows the form's
 * setting button, ticks one courier and both products, saves, and checks the pair the backend
 * stored for the partner. The backend address reaches the app through a system property that is
 * set before any test runs and cleared after all of them.
 */
package com.welvevex.buataplikasiandroid.act.partner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.order.Market;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.partner.PartnerSettingFragment;
import backend.BackendServer;
import backend.Members;

@RunWith(RobolectricTestRunner.class)
public class PartnerSettingActivityTest {
    /**
     * Shared by every test in the class: startBackend creates it and stopBackend stops it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // The property is set from the started server's baseUrl, so it has to follow start and
        // precede any screen a test opens.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before stopping, so no later class in the same JVM picks up this server's
        // address.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * Returns the check control of one list row. A RecyclerView creates view holders only during
     * layout, so the list is measured and laid out at a fixed 480 by 2000 size first. Without
     * this, findViewHolderForAdapterPosition returns null and the call fails. The 2000 height has
     * to leave the wanted position on screen.
     */
    private static CompoundButton row(RecyclerView list, int position, int checkId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(checkId);
    }

    @Test
    public void thePartnersExpeditionsAndProductsAreSaved() throws Exception {
        // The owner's premium app with its own products and courier, made through its screens.
        JSONObject app = AppTab.app(backend, "wulan", "premium");
        String component = AppTab.addListComponent(app.getString("unique_id"), "Produk");
        String coffee = Market.addProduct(backend, component, "Kopi", 15000, 200);
        Market.addItem(backend, component, 3, "Kurir Kilat", 3000, 0);
        String tea = Market.addProduct(backend, component, "Teh", 12000, 100);
        Market.addItem(backend, component, 3, "Ojek Toko", 2000, 0);
        // Joins ptn-5 to this existing app rather than making a new app, so the products and
        // couriers above belong to the partner's app.
        PartnerUpdateActivity partner = PartnerUpdateActivityTest.open(backend, app, "ptn-5");

        // The partner form's setting button.
        Backends.tap(PartnerUpdateActivityTest.form(partner).views.settingButton);
        PartnerSettingActivity activity = AppTab.start(Backends.awaitStarted(PartnerSettingActivity.class), PartnerSettingActivity.class);
        PartnerSettingFragment settings = (PartnerSettingFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The adapters appear only once the settings have loaded, so counting rows before this
        // wait would fail.
        Backends.awaitUntil(() -> settings.views.productList.getAdapter() != null);
        assertEquals(2, settings.views.expeditionList.getAdapter().getItemCount());
        assertEquals(2, settings.views.productList.getAdapter().getItemCount());

        // Position 1 is the second courier added, Ojek Toko; both product rows, positions 0 and 1,
        // are then ticked.
        Backends.tap(row(settings.views.expeditionList, 1, R.id.expedition_check));
        Backends.tap(row(settings.views.productList, 0, R.id.product_check));
        Backends.tap(row(settings.views.productList, 1, R.id.product_check));
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The stored choice is the courier's name followed by the product ids joined with a comma,
        // each id with its first three characters cut off, so a nine-character id keeps its last
        // six.
        assertArrayEquals(new String[] {"Ojek Toko", coffee.substring(3) + "," + tea.substring(3)}, Members.partnerChoice(backend, "ptn-5"));
    }
}
