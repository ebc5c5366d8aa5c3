package app.melsato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import app.melsato.ui.HeaderAdapter;
import app.melsato.ui.PrepaidAdapter;
import backend.BackendServer;
import backend.Ppob;
import invoice.ConfirmPpobDialog;

/**
 * Prepaid purchase: the PPOB component lists its lines, a line opens the products of its code, a
 * product and a customer number lead to the inquiry and the price confirmation. The component is
 * hosted as ComponentRenderer hosts it in an app view (AppViewAct), in an activity's container.
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        Ppob.setHeader(backend, new JSONArray().put(new JSONObject().put("name", "Prabayar").put("column", 3)
                .put("lines", new JSONArray().put(new JSONObject().put("category", 3).put("name", "Token PLN")
                        .put("code", "PLN").put("column", 2)))));
        Ppob.setProducts(backend, "PLN", new JSONObject().put("name", "Token Listrik").put("image", "pln.png"),
                new JSONArray()
                        .put(new JSONObject().put("name", "Token 20.000").put("product_code", "PLN20").put("price", 20500))
                        .put(new JSONObject().put("name", "Token 50.000").put("product_code", "PLN50").put("price", 50500)));
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void aPrepaidProductIsPickedAndItsPriceConfirmed() throws Exception {
        Backends.signIn(backend, "dewi");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.act_default);
        PpobHeaderFragment header = new PpobHeaderFragment();
        Bundle args = new Bundle();
        args.putString("component_view_uid", "cmp-ppob-1");
        header.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, header).commitNow();

        Backends.awaitUntil(() -> header.binding.recyclerView.getChildCount() > 0);
        RecyclerView lines = ((HeaderAdapter.HeaderViewHolder) header.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.listView;
        Backends.awaitUntil(() -> lines.getChildCount() > 0);
        lines.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PrepaidFragment prepaid = (PrepaidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> prepaid.products != null && prepaid.binding.listView.getChildCount() == 2);

        // Next needs a customer number, then a product.
        prepaid.binding.submitButton.performClick();
        assertEquals(activity.getString(R.string.component_ppob_prepaid_code_warning), ShadowToast.getTextOfLatestToast());
        prepaid.binding.inputEdit.setText("14001234567");
        prepaid.binding.submitButton.performClick();
        assertEquals(activity.getString(R.string.component_ppob_prepaid_nominal_warning), ShadowToast.getTextOfLatestToast());
        ((PrepaidAdapter.ItemViewHolder) prepaid.binding.listView.findViewHolderForAdapterPosition(1)).binding.cardView.performClick();
        prepaid.binding.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(top instanceof PrepaidConfirmFragment);
        PrepaidConfirmFragment confirm = (PrepaidConfirmFragment) top;
        Backends.awaitUntil(() -> confirm.product != null);
        assertEquals("Token Listrik", confirm.binding.label4.getText().toString());
        JSONObject inquiry = Ppob.inquiries(backend).get(0);
        assertEquals("14001234567", inquiry.getString("code"));
        assertEquals("PLN50", inquiry.getString("product_code"));
        assertEquals("cmp-ppob-1", inquiry.getString("view_uid"));

        confirm.binding.buttonConfirmPayment.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmPpobDialog dialog = (ConfirmPpobDialog) activity.getSupportFragmentManager().findFragmentByTag("button_confirm");
        assertTrue(dialog.binding.priceText.getText().toString().replaceAll("[.,]", "").endsWith("50500"));
        dialog.binding.submitButton.performClick();
        assertEquals(activity.getString(R.string.component_ppob_confirm_warning), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCodeWithoutProductsShowsTheServersMessageAndNoList() throws Exception {
        Backends.signIn(backend, "eko");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setContentView(R.layout.act_default);
        PrepaidFragment prepaid = new PrepaidFragment();
        Bundle args = new Bundle();
        args.putString("view_uid", "cmp-ppob-1");
        args.putInt("category", 3);
        args.putString("code", "PDAM");
        args.putInt("column", 2);
        prepaid.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container, prepaid).commitNow();

        Backends.awaitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no products for PDAM", ShadowToast.getTextOfLatestToast());
        assertNull(prepaid.products);
    }
}
