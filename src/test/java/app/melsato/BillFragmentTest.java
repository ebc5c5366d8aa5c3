/*
 * Drives the water-bill flow end to end on Robolectric against a BackendServer whose base URL is
 * passed through the backend.url system property. The class setup registers two regions under code
 * PD and one bill for a customer number of the second region. waterBill installs a one-line PPOB
 * catalogue, builds a paid app with a PPOB component through ppobComponent, and opens that line to
 * reach BillFragment. pickBogor drives the region dialog, and each test submits customer numbers
 * and checks the screen, the confirmation and the inquiries the server recorded. ppobComponent is
 * public because PrepaidFragmentTest reuses it for its own screens.
 */
package app.melsato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Looper;
import android.view.View;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import com.android.volley.RequestQueue;
import app.melsato.ui.HeaderAdapter;
import app.myapp.layout.MyAppPreviewFragment;
import app.mycomponent.MyComponentPpobFormFragment;
import backend.BackendServer;
import backend.Ppob;
import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.app.AppViewAct;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivityTest;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.order.OrderFixtures;
import com.welvevex.buataplikasiandroid.helper.AppController;
import invoice.RegionPickerDialog;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Water bill (PDAM): a region and a customer number find the bill, which the confirmation shows.
 * The screen gets the arguments the PPOB component's line gives it (HeaderLinesAdapter, category 4).
 */
@RunWith(RobolectricTestRunner.class)
public class BillFragmentTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One server serves every test in the class, so the products and the bill set here are
        // shared by all of them until stopBackend.
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
        // Regions are the products of code PD, the code the water-bill line in waterBill carries;
        // their order makes index 1 in the region list the Bogor entry with code PDAMBGR.
        Ppob.setProducts(backend, "PD", new JSONObject().put("name", "PDAM").put("image", "pdam.png"), new JSONArray()
                .put(new JSONObject().put("name", "PDAM Kota Bandung").put("product_code", "PDAMBDG"))
                .put(new JSONObject().put("name", "PDAM Kota Bogor").put("product_code", "PDAMBGR")));
        // Only customer number 0012345 under PDAMBGR has a bill, so any other number, such as
        // 0099999 in the first test, finds none; its detail line holds the period and the 85000
        // amount the confirmation assertions read.
        Ppob.setBill(backend, "PDAMBGR", "0012345", new JSONObject().put("customer_name", "Budi").put("total_price", 87500)
                .put("detail", new JSONArray().put(new JSONObject().put("periode", "2026-11").put("nilai_tagihan", "85000")
                        .put("biaya_lain", "2500"))));
    }

    @AfterClass
    public static void stopBackend() {
        // The property is process-wide, so it is cleared along with stopping the server.
        System.clearProperty("backend.url");
        backend.stop();
    }

    /**
     * The owner's app with a PPOB component added in its layout editor (name, markup, icon), shown
     * in the App tab's preview: the preview, its PPOB lines loaded.
     */
    public static AppViewAct ppobComponent(BackendServer backend, String owner) throws Exception {
        // PPOB components are for paid members
        JSONObject app = AppTab.app(backend, owner, "premium");
        // Clears the showTutorialNew flag before the layout editor opens; commit writes the
        // preference synchronously.
        new app.session.AppPrefs(org.robolectric.RuntimeEnvironment.getApplication()).editor.putBoolean("showTutorialNew", false).commit();
        Backends.tap(AppTab.tab(AppTab.open(app)).views.appEditApp);
        // awaitStarted yields the intent the edit tap started, and Robolectric builds and sets up
        // MyAppLayoutActivity from it so its fragments run.
        MyAppLayoutActivity layout = Robolectric.buildActivity(MyAppLayoutActivity.class, Backends.awaitStarted(MyAppLayoutActivity.class)).setup().get();
        // A component can be added only after the preview fragment has a view and its app data has
        // loaded, so all three are awaited.
        Backends.awaitUntil(() -> layout.fragment instanceof MyAppPreviewFragment && layout.fragment.getView() != null
                && ((MyAppPreviewFragment) layout.fragment).appData != null);
        MyComponentCreateActivity create = MyAppLayoutActivityTest.addComponent(layout, (MyAppPreviewFragment) layout.fragment, 7);
        // With 7 passed to addComponent the create screen hosts the PPOB form, which this cast
        // relies on.
        MyComponentPpobFormFragment ppob = (MyComponentPpobFormFragment) create.fragment;
        ppob.views.nameInput.setText("Pulsa dan tagihan");
        ppob.views.markupInput.setText("1500");
        // Delivers the icon as a crop result with request code 203, so the form holds an icon
        // alongside the name and markup before saving.
        ppob.onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(Backends.imageFile("ppob-icon.png")));
        // The check menu item saves, and the create screen finishing is taken as the save being
        // done.
        shadowOf(create).clickMenuItem(R.id.check);
        Backends.awaitUntil(create::isFinishing);
        OrderFixtures.closeAll();
        // The App tab is opened again and its preview shown, so the preview loads the app with the
        // new component.
        AppViewAct view = com.welvevex.buataplikasiandroid.act.app.AppViewActTest.preview(AppTab.tab(AppTab.open(app)));
        View root = view.getWindow().getDecorView();
        // Measures and lays out the window at a fixed 800 by 1600 pixels, since RecyclerView
        // creates rows only during layout and callers look rows up by adapter position; idling the
        // main looper then runs the posted work.
        root.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 800, 1600);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** The owner's water-bill line (category 4, the PPOB component's one header) opened: the bill screen, its regions loaded. */
    private static BillFragment waterBill(String owner) throws Exception {
        // the PPOB provider's catalogue: a water-bill line (category 4) under one header
        Ppob.setHeader(backend, new JSONArray().put(new JSONObject().put("name", "Tagihan").put("column", 1).put("lines", new JSONArray()
                .put(new JSONObject().put("category", 4).put("name", "PDAM").put("code", "PD").put("column", 1).put("input", 2)
                        .put("label", "Nomor pelanggan")))));
        AppViewAct activity = ppobComponent(backend, owner);
        // The PPOB headers live in the fragment at R.id.frame_list; waiting for exactly one header
        // confirms the catalogue above has loaded.
        RecyclerView headers = ((PpobHeaderFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame_list)).binding.recyclerView;
        Backends.awaitUntil(() -> headers.getAdapter() != null && headers.getAdapter().getItemCount() == 1);
        AppTab.row(headers, 0);
        // Taps the first line in the first header's own list; idling the main looper lets the
        // resulting fragment transaction put BillFragment in R.id.container.
        Backends.tap(AppTab.row(((HeaderAdapter.HeaderViewHolder) headers.findViewHolderForAdapterPosition(0)).binding.listView, 0));
        shadowOf(Looper.getMainLooper()).idle();
        BillFragment bill = (BillFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // productList is filled once the PD regions arrive, so a non-null value means the region
        // picker has entries.
        Backends.awaitUntil(() -> bill.productList != null);
        return bill;
    }

    /** The second region (PDAM Kota Bogor) picked in the region dialog. */
    private static void pickBogor(BillFragment bill) {
        Backends.tap(bill.binding.valueLayout);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is found by its tag dialog_region in the bill's fragment manager; row 1 is
        // chosen and then applied with the apply button.
        RegionPickerDialog picker = (RegionPickerDialog) bill.getParentFragmentManager().findFragmentByTag("dialog_region");
        Backends.tap(picker.binding.listView.findViewHolderForAdapterPosition(1).itemView);
        Backends.tap(picker.binding.applyButton);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aWaterBillIsFoundByRegionAndCustomerNumber() throws Exception {
        BillFragment bill = waterBill("tari");
        AppViewAct activity = (AppViewAct) bill.getActivity();

        // Neither region nor number yet.
        Backends.tap(bill.binding.submitButton);
        // With neither field filled, the warning quotes the line's label Nomor pelanggan, which
        // came from the catalogue in waterBill.
        assertEquals(activity.getString(R.string.fragment_component_ppob_bill_warning_region_and_value_empty, "Nomor pelanggan"),
                ShadowToast.getTextOfLatestToast());

        pickBogor(bill);
        // Row 1 was the second region, so ppobCode holds its product code and the region text its
        // name.
        assertEquals("PDAMBGR", bill.ppobCode);
        assertEquals("PDAM Kota Bogor", bill.binding.regionText.getText().toString());

        // A number without a bill stays on this screen.
        bill.binding.inputText.setText("0099999");
        Backends.tap(bill.binding.submitButton);
        // 0099999 has no bill; waiting for the submit button to be enabled again waits out the
        // inquiry, after which the bill screen must still be the one in the container.
        Backends.awaitUntil(() -> bill.binding.submitButton.isEnabled());
        assertEquals(bill, activity.getSupportFragmentManager().findFragmentById(R.id.container));

        bill.binding.inputText.setText("0012345");
        Backends.tap(bill.binding.submitButton);
        // 0012345 is the number with a bill under PDAMBGR, so the confirmation replaces the bill
        // screen.
        Backends.awaitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ConfirmBillFragment);
        ConfirmBillFragment confirm = (ConfirmBillFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> confirm.selectedProduct != null);
        assertEquals("2026-11", confirm.binding.value6.getText().toString());
        // Separators are stripped before matching, so the check holds for any grouping of the
        // formatted 85000 from the bill's detail line.
        assertTrue(confirm.binding.value2.getText().toString().replaceAll("[.,]", "").endsWith("85000"));
        // The last recorded inquiry is this submission, carrying the picked region's code and the
        // typed number.
        JSONObject last = Ppob.inquiries(backend).get(Ppob.inquiries(backend).size() - 1);
        assertEquals("PDAMBGR", last.getString("code_ppob"));
        assertEquals("0012345", last.getString("customer_no"));
    }

    /** An inquiry stopped by leaving the screen before its reply is sent again on return, and the bill is shown. */
    @Test
    public void anInquiryStoppedByLeavingIsSentAgainOnReturn() throws Exception {
        BillFragment bill = waterBill("dewi");
        pickBogor(bill);
        bill.binding.inputText.setText("0012345");
        Activity activity = bill.requireActivity();
        Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        // the queue is held, so the inquiry is still unanswered when the screen stops
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        // Holding the queue keeps the inquiry unanswered while the activity is paused and stopped.
        Backends.stopQueue(queue);
        try {
            Backends.tap(bill.binding.submitButton);
            screen.callActivityOnPause(activity);
            screen.callActivityOnStop(activity);
        } finally {
            // Restarted in finally so the shared queue keeps running for later tests even if a
            // step above throws.
            queue.start();
        }
        // Restart, start and resume run in the order a returning activity goes through; afterwards
        // the confirmation must appear and the submit button be usable again.
        screen.callActivityOnRestart(activity);
        screen.callActivityOnStart(activity);
        screen.callActivityOnResume(activity);

        Backends.awaitUntil(() -> bill.getParentFragmentManager().findFragmentById(R.id.container) instanceof ConfirmBillFragment);
        assertTrue(bill.binding.submitButton.isEnabled());
    }

    /** The bill screen shown again from the back stack (its view made anew) after its regions loaded: a region is still picked. */
    @Test
    public void aBillShownAgainFromTheBackStackStillPicksARegion() throws Exception {
        BillFragment bill = waterBill("rudi");
        androidx.fragment.app.FragmentManager screens = bill.getParentFragmentManager();
        // Capping the bill screen at CREATED destroys its view as the back stack does, and raising
        // it to RESUMED builds a new one; commitNow applies each step at once, and the regions
        // loaded earlier must still reach the picker.
        screens.beginTransaction().setMaxLifecycle(bill, Lifecycle.State.CREATED).commitNow();
        screens.beginTransaction().setMaxLifecycle(bill, Lifecycle.State.RESUMED).commitNow();

        pickBogor(bill);
        assertEquals("PDAM Kota Bogor", bill.binding.regionText.getText().toString());
    }
}
