package app.melsato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.binding.PpobCardBaseBinding;
import app.melsato.ui.HeaderAdapter;
import app.melsato.ui.PickAdapter;
import app.melsato.ui.PrepaidAdapter;
import backend.BackendServer;
import backend.Ppob;
import invoice.ConfirmPpobDialog;

/**
 * Prepaid purchase: the PPOB component lists its lines, a line opens the products of its code, a
 * product and a customer number lead to the inquiry and the price confirmation. The component is
 * added in a paid app's layout editor and shown in the App tab's preview (AppViewAct).
 */
@RunWith(RobolectricTestRunner.class)
public class PrepaidFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One server for the whole class; its URL is published through the backend.url system
        // property and cleared again in stopBackend.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        // Line order fixes the indexes tapLine uses: 0 is PLN, 1 is PDAM, 2 is the category 1
        // credit line. The tests' casts rely on category 3 lines opening PrepaidFragment and the
        // category 1 line opening CheckNumberFragment.
        Ppob.setHeader(backend, new JSONArray().put(new JSONObject().put("name", "Prabayar").put("column", 3)
                .put("lines", new JSONArray().put(new JSONObject().put("category", 3).put("name", "Token PLN")
                        .put("code", "PLN").put("column", 2))
                        .put(new JSONObject().put("category", 3).put("name", "Air").put("code", "PDAM").put("column", 2))
                        .put(new JSONObject().put("category", 1).put("name", "Pulsa").put("code", "PULSA").put("column", 2)))));
        // Credit products are keyed by the full phone number, so they are listed only for that
        // number; the nominal 10000 is what the confirmation's product name quotes.
        Ppob.setProducts(backend, "081234567890", new JSONObject().put("name", "Pulsa Telkomsel").put("image", "tsel.png"),
                new JSONArray().put(new JSONObject().put("name", "Pulsa 10.000").put("product_code", "TSEL10").put("price", 10500)
                        .put("nominal", 10000)));
        // Two PLN products in this order: position 0 costs 20500 and position 1 costs 50500, the
        // prices the dialog checks. PDAM gets no products, which the last test relies on.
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

    /** Forgets the inquiries of the return cases, so that a case reading the first inquiry reads its own. */
    @After
    public void forgetReturnInquiries() {
        // String.matches needs the whole code to match, so only the two numbers typed in the
        // return tests are removed, and the first test's 14001234567 stays readable at index 0.
        Ppob.inquiries(backend).removeIf(inquiry -> inquiry.optString("code").matches("14009876543|081234567890"));
    }

    /** Taps a line of the PPOB component's first header, once its lines are shown. */
    private static void tapLine(PpobHeaderFragment header, int line) throws Exception {
        // Rows exist only after layout, so it waits for the header list and then for the line list
        // to hold more than line children before taking the child at that index.
        Backends.awaitUntil(() -> header.binding.recyclerView.getChildCount() > 0);
        RecyclerView lines = ((HeaderAdapter.HeaderViewHolder) header.binding.recyclerView.findViewHolderForAdapterPosition(0)).binding.listView;
        Backends.awaitUntil(() -> lines.getChildCount() > line);
        Backends.tap(lines.getChildAt(line));
        // Idling the main looper runs the fragment transaction the tap starts, so the next screen
        // is in R.id.container when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPrepaidProductIsPickedAndItsPriceConfirmed() throws Exception {
        AppViewAct activity = BillFragmentTest.ppobComponent(backend, "dewi");
        PpobHeaderFragment header = (PpobHeaderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_list);
        tapLine(header, 0);
        PrepaidFragment prepaid = (PrepaidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Two rows means both PLN products are bound, so positions 0 and 1 can be tapped.
        Backends.awaitUntil(() -> prepaid.products != null && prepaid.binding.listView.getChildCount() == 2);

        // Next needs a customer number, then a product.
        Backends.tap(prepaid.binding.submitButton);
        assertEquals(activity.getString(R.string.component_ppob_prepaid_code_warning), ShadowToast.getTextOfLatestToast());
        prepaid.binding.inputEdit.setText("14001234567");
        Backends.tap(prepaid.binding.submitButton);
        assertEquals(activity.getString(R.string.component_ppob_prepaid_nominal_warning), ShadowToast.getTextOfLatestToast());
        // Position 1 is the PLN50 product, priced 50500.
        Backends.tap(((PrepaidAdapter.ItemViewHolder) prepaid.binding.listView.findViewHolderForAdapterPosition(1)).binding.cardView);
        Backends.tap(prepaid.binding.submitButton);
        shadowOf(Looper.getMainLooper()).idle();

        Fragment top = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(top instanceof PrepaidConfirmFragment);
        PrepaidConfirmFragment confirm = (PrepaidConfirmFragment) top;
        Backends.awaitUntil(() -> confirm.product != null);
        // label4 shows the product group's name, Token Listrik, from the PLN products' header
        // object.
        assertEquals("Token Listrik", confirm.binding.label4.getText().toString());
        // Index 0 is this test's inquiry once forgetReturnInquiries has removed the return tests'
        // entries; it carries the typed number, the chosen product code and the view uid from the
        // header's arguments.
        JSONObject inquiry = Ppob.inquiries(backend).get(0);
        assertEquals("14001234567", inquiry.getString("code"));
        assertEquals("PLN50", inquiry.getString("product_code"));
        assertEquals(header.getArguments().getString("component_view_uid"), inquiry.getString("view_uid"));

        Backends.tap(confirm.binding.buttonConfirmPayment);
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmPpobDialog dialog = (ConfirmPpobDialog) activity.getSupportFragmentManager().findFragmentByTag("button_confirm");
        // Separators are stripped before matching, so the check holds for any grouping of the
        // 50500 price.
        assertTrue(dialog.binding.priceText.getText().toString().replaceAll("[.,]", "").endsWith("50500"));
        Backends.tap(dialog.binding.submitButton);
        // Submitting the dialog straight away gives the confirm warning toast.
        assertEquals(activity.getString(R.string.component_ppob_confirm_warning), ShadowToast.getTextOfLatestToast());
    }

    /** Leaves the screen as the back stack does (view destroyed) and comes back to it, with no reply delivered in between. */
    private static void leaveAndReturn(AppViewAct activity, Fragment screen) {
        // commitNow applies each cap synchronously, so the view is destroyed and rebuilt within
        // this call.
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(screen, Lifecycle.State.CREATED).commitNow();
        activity.getSupportFragmentManager().beginTransaction().setMaxLifecycle(screen, Lifecycle.State.RESUMED).commitNow();
    }

    @Test
    public void aPrepaidConfirmationLeftWhileItsInquiryLoadsShowsThePriceOnReturn() throws Exception {
        AppViewAct activity = BillFragmentTest.ppobComponent(backend, "sari");
        tapLine((PpobHeaderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_list), 0);
        PrepaidFragment prepaid = (PrepaidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> prepaid.products != null && prepaid.binding.listView.getChildCount() == 2);
        prepaid.binding.inputEdit.setText("14009876543");
        // Position 0 is PLN20, priced 20500, which the dialog check below expects.
        Backends.tap(((PrepaidAdapter.ItemViewHolder) prepaid.binding.listView.findViewHolderForAdapterPosition(0)).binding.cardView);
        Backends.tap(prepaid.binding.submitButton);
        // Running the pending transaction without idling the main looper puts the confirmation in
        // place before its inquiry reply is handled, so leaveAndReturn happens mid-load.
        activity.getSupportFragmentManager().executePendingTransactions();
        PrepaidConfirmFragment confirm = (PrepaidConfirmFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        leaveAndReturn(activity, confirm);
        // The product must arrive after the view was rebuilt, and the payment dialog then shows
        // its price.
        Backends.awaitUntil(() -> confirm.product != null);
        Backends.tap(confirm.binding.buttonConfirmPayment);
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmPpobDialog dialog = (ConfirmPpobDialog) activity.getSupportFragmentManager().findFragmentByTag("button_confirm");
        assertTrue(dialog.binding.priceText.getText().toString().replaceAll("[.,]", "").endsWith("20500"));
    }

    @Test
    public void aPastedPhoneNumberListsItsCreditAndItsConfirmationIsShownAgainOnReturn() throws Exception {
        AppViewAct activity = BillFragmentTest.ppobComponent(backend, "rina");
        tapLine((PpobHeaderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_list), 2);
        CheckNumberFragment credit = (CheckNumberFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Emptying the field first and idling makes the next setText one change from empty to the
        // full number, as a paste would be.
        credit.binding.codeEditText.setText("");
        shadowOf(Looper.getMainLooper()).idle();

        // The whole number pasted at once
        credit.binding.codeEditText.setText("081234567890");
        // One row: the single credit product registered for this number.
        Backends.awaitUntil(() -> credit.productList != null && credit.binding.listView.getChildCount() == 1);
        Backends.tap(((PickAdapter<PpobCardBaseBinding>.ItemViewHolder) credit.binding.listView.findViewHolderForAdapterPosition(0)).binding.card);
        Backends.tap(credit.binding.submitButton);
        shadowOf(Looper.getMainLooper()).idle();
        PpobConfirmFragment confirm = (PpobConfirmFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> confirm.product != null);

        leaveAndReturn(activity, confirm);
        // idleFor runs the looper tasks due within the next 100 milliseconds after the rebuild,
        // before the rebuilt labels are read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // The product name quotes the nominal 10000 through the credit string, while the nominal
        // label shows the product's name.
        assertEquals(activity.getString(R.string.component_ppob_confirm_product_name_credit, "10000"), confirm.binding.nameProduct.getText().toString());
        assertEquals("Pulsa 10.000", confirm.binding.nominalLabel.getText().toString());
        Backends.tap(confirm.binding.buttonConfirmPayment);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("button_confirm") instanceof ConfirmPpobDialog);
    }

    @Test
    public void aCodeWithoutProductsShowsTheServersMessageAndNoList() throws Exception {
        AppViewAct activity = BillFragmentTest.ppobComponent(backend, "eko");
        tapLine((PpobHeaderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_list), 1);
        PrepaidFragment prepaid = (PrepaidFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("no products for PDAM", ShadowToast.getTextOfLatestToast());
        assertNull(prepaid.products);
    }
}
