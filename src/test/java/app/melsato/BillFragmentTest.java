package app.melsato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.Ppob;
import invoice.RegionPickerDialog;

/**
 * Water bill (PDAM): a region and a customer number find the bill, which the confirmation shows.
 * The screen gets the arguments the PPOB component's line gives it (HeaderLinesAdapter, category 4).
 */
@RunWith(RobolectricTestRunner.class)
public class BillFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        Ppob.setProducts(backend, "PD", new JSONObject().put("name", "PDAM").put("image", "pdam.png"), new JSONArray()
                .put(new JSONObject().put("name", "PDAM Kota Bandung").put("product_code", "PDAMBDG"))
                .put(new JSONObject().put("name", "PDAM Kota Bogor").put("product_code", "PDAMBGR")));
        Ppob.setBill(backend, "PDAMBGR", "0012345", new JSONObject().put("customer_name", "Budi").put("total_price", 87500)
                .put("detail", new JSONArray().put(new JSONObject().put("periode", "2026-11").put("nilai_tagihan", "85000")
                        .put("biaya_lain", "2500"))));
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void aWaterBillIsFoundByRegionAndCustomerNumber() throws Exception {
        Backends.signIn(backend, "tari");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.act_default);
        BillFragment bill = new BillFragment();
        Bundle args = new Bundle();
        args.putString("view_uid", "cmp-ppob-2");
        args.putInt("category", 4);
        args.putInt("column", 1);
        args.putString("code", "PD");
        args.putString("name", "PDAM");
        args.putInt("input", 2);
        args.putString("label", "Nomor pelanggan");
        bill.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, bill).commitNow();
        Backends.awaitUntil(() -> bill.productList != null);

        // Neither region nor number yet.
        bill.binding.submitButton.performClick();
        assertEquals(activity.getString(R.string.fragment_component_ppob_bill_warning_region_and_value_empty, "Nomor pelanggan"),
                ShadowToast.getTextOfLatestToast());

        bill.binding.valueLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RegionPickerDialog picker = (RegionPickerDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog_region");
        picker.binding.listView.findViewHolderForAdapterPosition(1).itemView.performClick();
        picker.binding.applyButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("PDAMBGR", bill.ppobCode);
        assertEquals("PDAM Kota Bogor", bill.binding.regionText.getText().toString());

        // A number without a bill stays on this screen.
        bill.binding.inputText.setText("0099999");
        bill.binding.submitButton.performClick();
        Backends.awaitUntil(() -> bill.binding.submitButton.isEnabled());
        assertEquals(bill, activity.getSupportFragmentManager().findFragmentById(R.id.container));

        bill.binding.inputText.setText("0012345");
        bill.binding.submitButton.performClick();
        Backends.awaitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ConfirmBillFragment);
        ConfirmBillFragment confirm = (ConfirmBillFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> confirm.selectedProduct != null);
        assertEquals("2026-11", confirm.binding.value6.getText().toString());
        assertTrue(confirm.binding.value2.getText().toString().replaceAll("[.,]", "").endsWith("85000"));
        JSONObject last = Ppob.inquiries(backend).get(Ppob.inquiries(backend).size() - 1);
        assertEquals("PDAMBGR", last.getString("code_ppob"));
        assertEquals("0012345", last.getString("customer_no"));
    }
}
