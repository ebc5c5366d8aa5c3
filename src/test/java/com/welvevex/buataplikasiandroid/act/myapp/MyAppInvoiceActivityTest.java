/*
 * Drives the invoice plugin's screens end to end under Robolectric, against a BackendServer
 * started once for the class and published through the backend.url system property. Each test
 * makes an owner's app, activates the invoice plugin, opens the invoice list from the App tab, and
 * then walks the create, update, product, bill, preview, payment and send screens by tapping their
 * views. Child screens are built separately, so each one's result is handed back to its parent by
 * hand with receiveResult and the intent that started it. The screens talk to the backend
 * asynchronously, so each step waits on a condition over view state or the backend's request log
 * before the next one. The static helpers invoices, create and pickDate are also used by the
 * create-form tests.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.welvevex.buataplikasiandroid.act.main.MainAct;

import app.inbox.MainFragment;
import app.myapp3.InvoiceFormFragment;
import app.myapp3.InvoiceUpdateFragment;
import app.myapp3.InvoicePreviewFragment;
import app.myapp3.InvoiceProductFormFragment;
import app.myapp3.MyAppDashboardFragment;
import app.myapp3.MyAppInvoiceFragment;
import app.ui.ConfirmInvoiceDialog;
import app.ui.InvoiceBillDialog;
import app.ui.InvoiceMenuSheet;
import app.ui.PaymentConfirmDialog;
import backend.BackendServer;
import backend.Invoice;
import invoice.InvoiceTemplateDialog;

/** The invoice plugin's list: invoices with their products, billed to a customer, previewed, sent and marked paid. */
@RunWith(RobolectricTestRunner.class)
public class MyAppInvoiceActivityTest {
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // Set only after start returns, so the property exists only while a server is running.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the server stops, so the property does not outlive this class's server.
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void twoInvoicesWithProductsArePreviewedSentAndOnePaid() throws Exception {
        // AppTab.app returns the app's JSON record; the same object is read again at the end to
        // check what the backend stored.
        JSONObject app = AppTab.app(backend, "lina");

        // The App tab shows the invoice card once the invoice plugin is active (its order paid).
        MyAppDashboardFragment tab = Backends.appTab(app.getString("unique_id"));
        // The App tab asks for the plugin's state on this path. The test waits for that request in
        // the backend log, then drains the main looper so the answer is applied before the card is
        // checked.
        String pluginPath = "GET /api/v2/owner/myapp/" + app.getString("view_uid") + "/plugin/invoice";
        Backends.awaitUntil(() -> backend.log.contains(pluginPath));
        shadowOf(Looper.getMainLooper()).idle();
        // Still hidden: the plugin is activated only inside invoices() on the next line, so the
        // card must not show before that.
        assertEquals(View.GONE, tab.views.pluginInvoiceLayout.getVisibility());
        MyAppInvoiceActivity list = invoices(backend, app);
        MyAppInvoiceFragment invoices = (MyAppInvoiceFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);

        // Totals traced: Nasi kotak 25000 x 40 = 1000000 plus Air mineral 3000 x 40 = 120000 gives
        // the 1120000 the preview shows; Tumpeng 450000 x 1 gives the 450000 stored for the second
        // invoice.
        createInvoice(list, invoices, "Katering rapat Juni", new String[][] {{"Nasi kotak", "25000", "40"}, {"Air mineral", "3000", "40"}});
        createInvoice(list, invoices, "Katering arisan Juli", new String[][] {{"Tumpeng", "450000", "1"}});
        // The row counter is read only once the summary counts 2 and the list has been given an
        // adapter.
        Backends.awaitUntil(() -> invoices.invoiceSummary.cntInvoice == 2 && invoices.viewHolder.invoiceList.getAdapter() != null);
        assertEquals("2", invoices.viewHolder.countAll.getText().toString());

        // Preview the first one and mark it paid in cash.
        InvoiceMenuSheet menu = openMenu(list, invoices, 0);
        // Preview starts a new screen; next() builds it from the intent the list started.
        Backends.tap(menu.views.previewButton);
        MyAppInvoicePreviewActivity preview = (MyAppInvoicePreviewActivity) next(list);
        InvoicePreviewFragment shown = (InvoicePreviewFragment) preview.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> shown.invoice != null);
        // Non-digits are stripped, so the check does not depend on the currency sign or the
        // grouping separators of the shown total.
        assertEquals("1120000", shown.views.productTotalText.getText().toString().replaceAll("[^0-9]", ""));
        assertEquals(2, shown.views.lineList.getAdapter().getItemCount());
        // The confirm button opens the payment-method dialog; idling the main looper lets its
        // fragment transaction commit, so the tag lookup finds it.
        Backends.tap(shown.views.confirmButton);
        shadowOf(Looper.getMainLooper()).idle();
        PaymentConfirmDialog how = (PaymentConfirmDialog) preview.getSupportFragmentManager().findFragmentByTag("confirm_payment_invoice_dialog");
        how.views.cashCheck.setChecked(true);
        // Confirming the method opens a second, final dialog whose message depends on the method
        // picked; with cash checked it must be the cash message.
        Backends.tap(how.views.confirmButton);
        shadowOf(Looper.getMainLooper()).idle();
        ConfirmInvoiceDialog sure = (ConfirmInvoiceDialog) preview.getSupportFragmentManager().findFragmentByTag("confirm_invoice_dialog");
        assertEquals(preview.getString(R.string.dialog_invoice_confirm_message_cash), sure.views.messageView.getText().toString());
        Backends.tap(sure.views.confirmButton);
        // The status turns Paid only after the backend answers, so the test waits on the invoice's
        // status text before checking the confirm button and the payment type.
        Backends.awaitUntil(() -> "Paid".equals(shown.invoice.statusText));
        assertEquals(View.GONE, shown.views.confirmButton.getVisibility());
        assertEquals(2, shown.invoice.paymentType);

        // Send the second one to the customer it is billed to.
        menu = openMenu(list, invoices, 1);
        // Send asks first in an AlertDialog; its positive button confirms.
        Backends.tap(menu.views.sendButton);
        shadowOf(Looper.getMainLooper()).idle();
        Backends.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Before the first toast there is no text, so it is null-checked before contains.
        Backends.awaitUntil(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("sent"));
        // INV-0002 and pelanggan2 both come from createInvoice's number 2 for the second invoice.
        assertEquals("Invoice INV-0002 sent to pelanggan2@mail.example", ShadowToast.getTextOfLatestToast());

        // The app record read after the flows; index 0 is the first invoice made, the one marked
        // paid, and index 1 the one sent.
        JSONArray stored = app.getJSONArray("invoices");
        assertEquals(3, stored.getJSONObject(0).getInt("order_status"));
        assertEquals(0, stored.getJSONObject(1).getInt("order_status"));
        assertEquals(450000, stored.getJSONObject(1).getLong("total"));
        assertEquals("pelanggan2@mail.example", stored.getJSONObject(1).getJSONArray("notifications").getString(0));
        // The form's proposed number and the dates picked (the second invoice: 2 and 16 June).
        assertEquals("INV-0002", stored.getJSONObject(1).getString("invoice_no"));
        // updateDate takes a zero-based month, so month 5 with day number 2 is stored as
        // 2026-06-02, and number + 14 = 16 gives the due date 2026-06-16.
        assertEquals("2026-06-02", stored.getJSONObject(1).getString("invoice_date"));
        assertEquals("2026-06-16", stored.getJSONObject(1).getString("due_date"));
    }

    /** A line saved just as its screen stops is stored, and its answer closes the screen. */
    @Test
    public void aLineSavedAsItsScreenStopsIsStoredAndClosesIt() throws Exception {
        // A fresh owner, so this test's single invoice is row 0 of its list.
        JSONObject app = AppTab.app(backend, "rina");
        MyAppInvoiceActivity list = invoices(backend, app);
        MyAppInvoiceFragment invoices = (MyAppInvoiceFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        createInvoice(list, invoices, "Katering rapat", new String[][] {{"Nasi kotak", "25000", "4"}});
        // Edit on the invoice's menu opens its update screen, built by next() from the list's
        // started intent.
        Backends.tap(openMenu(list, invoices, 0).views.editButton);
        InvoiceUpdateFragment header = (InvoiceUpdateFragment) ((AppCompatActivity) next(list)).getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> header.invoice != null);
        Backends.tap(header.binding.addProductButton);
        // Built through an ActivityController rather than taken with get() alone, so the test can
        // drive its lifecycle through pause, stop and restart.
        org.robolectric.android.controller.ActivityController<MyAppInvoiceProductCreateActivity> product = Robolectric.buildActivity(
                MyAppInvoiceProductCreateActivity.class, Backends.awaitNextActivity(header.getActivity())).setup();
        InvoiceProductFormFragment line = (InvoiceProductFormFragment) product.get().getSupportFragmentManager().findFragmentById(R.id.container);
        line.binding.titleInput.setText("Air mineral");
        line.binding.priceInput.setText("3000");
        line.binding.quantityInput.setText("4");
        // the queue is held, so the save is still unanswered when the screen stops
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        Backends.stopQueue(queue);
        try {
            // The check menu makes the save request while the queue is held, and the screen is
            // paused and stopped before any answer comes.
            shadowOf(product.get()).clickMenuItem(R.id.check);
            product.pause().stop();
        } finally {
            // Restarted in finally, so a failed click or stop cannot leave the shared queue from
            // AppController halted for later tests.
            queue.start();
        }
        // Back in the foreground, the screen gets the held save's answer and must finish itself.
        product.restart().start().resume();
        Backends.awaitUntil(product.get()::isFinishing);
        // Two lines: the one createInvoice added and the one saved here.
        assertEquals(2, app.getJSONArray("invoices").getJSONObject(0).getJSONArray("lines").length());
    }

    /** Add → create: the form with a proposed number and dates, then its products, its customer and its save. */
    private static void createInvoice(MyAppInvoiceActivity list, MyAppInvoiceFragment invoices, String title, String[][] products) throws Exception {
        // Computed before the save, it is the count to wait for once the invoice is listed, its
        // row (number - 1) and the day of its dates; for the first invoice of a list number is 1,
        // so the dates are 2026-06-01 and 2026-06-15.
        int number = invoices.invoiceSummary.cntInvoice + 1;
        MyAppInvoiceCreateActivity create = create(list);
        // The start intent is kept: the list activity is separate from this one, so the create
        // result is handed to it by hand with receiveResult against that intent.
        Intent createIntent = create.getIntent();
        InvoiceFormFragment form = (InvoiceFormFragment) create.getSupportFragmentManager().findFragmentById(R.id.container);
        form.views.titleInput.setText(title);
        // The number button fills the number field asynchronously; the dates are picked only once
        // it has text.
        Backends.tap(form.views.numberButton);
        Backends.awaitUntil(() -> form.views.noInput.length() > 0);
        pickDate(form.views.dateInput, 2026, 5, number);
        pickDate(form.views.dueInput, 2026, 5, number + 14);
        shadowOf(create).clickMenuItem(R.id.check);
        Backends.awaitUntil(create::isFinishing);
        shadowOf(list).receiveResult(createIntent, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        // The list reloads on the result; waiting on its count makes sure the new row exists
        // before its menu is opened.
        Backends.awaitUntil(() -> invoices.invoiceSummary.cntInvoice == number);

        // Its menu's Edit opens it for its products and customer.
        Backends.tap(openMenu(list, invoices, number - 1).views.editButton);
        Intent updateIntent = Backends.awaitNextActivity(list);
        MyAppInvoiceUpdateActivity update = Robolectric.buildActivity(MyAppInvoiceUpdateActivity.class, updateIntent).setup().get();
        InvoiceUpdateFragment header = (InvoiceUpdateFragment) update.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> header.invoice != null);
        // Each product opens its own create screen; its result goes back to the update screen with
        // null data, and the loop waits until the header has loaded i + 1 lines before adding the
        // next.
        for (int i = 0; i < products.length; i++) {
            Backends.tap(header.binding.addProductButton);
            Intent productIntent = Backends.awaitNextActivity(update);
            AppCompatActivity product = (AppCompatActivity) Robolectric.buildActivity(MyAppInvoiceProductCreateActivity.class, productIntent).setup().get();
            InvoiceProductFormFragment line = (InvoiceProductFormFragment) product.getSupportFragmentManager().findFragmentById(R.id.container);
            line.binding.titleInput.setText(products[i][0]);
            line.binding.priceInput.setText(products[i][1]);
            line.binding.quantityInput.setText(products[i][2]);
            shadowOf(product).clickMenuItem(R.id.check);
            Backends.awaitUntil(product::isFinishing);
            shadowOf(update).receiveResult(productIntent, Activity.RESULT_OK, null);
            // Copied into a final local, because the lambda cannot capture the changing loop
            // variable i.
            int lines = i + 1;
            Backends.awaitUntil(() -> header.invoice.lines != null && header.invoice.lines.size() == lines);
        }
        RecyclerView shownLines = header.binding.listLine;
        assertEquals(products.length, shownLines.getAdapter().getItemCount());

        // Billed to a customer typed in by hand.
        Backends.tap(header.binding.billLayout);
        // Idle so the bill dialog's fragment transaction commits before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        InvoiceBillDialog bill = (InvoiceBillDialog) update.getSupportFragmentManager().findFragmentByTag("invoice_bill_for_dialog");
        // The dialog loads its users first; until the apply button has a listener, a tap on it
        // would do nothing.
        Backends.awaitUntil(() -> bill.users != null && bill.views.applyButton.hasOnClickListeners());
        bill.views.userSpinner.setSelection(1);
        bill.views.manualUserInput.setText("Pelanggan " + number);
        bill.views.emailInput.setText("pelanggan" + number + "@mail.example");
        Backends.tap(bill.views.applyButton);
        // The name is on the header as soon as the dialog applies, before the invoice is saved.
        assertEquals("Pelanggan " + number, header.binding.billName.getText().toString());
        shadowOf(update).clickMenuItem(R.id.check);
        Backends.awaitUntil(update::isFinishing);
        shadowOf(list).receiveResult(updateIntent, Activity.RESULT_OK, null);
        // Waiting on the reloaded entry's bill email makes sure the customer came back from the
        // backend before the caller goes on.
        Backends.awaitUntil(() -> invoices.invoiceSummary.invoices.get(number - 1).billEmail != null);
    }

    /**
     * The App tab's invoice card, shown once the app's invoice plugin is active: what the backend
     * does when the plugin's order is paid, which the test reports. Returns the invoice list, loaded.
     */
    public static MyAppInvoiceActivity invoices(BackendServer backend, JSONObject app) throws Exception {
        // The plugin is activated on the backend first; the App tab then shows the card, and the
        // test waits for it to turn visible before tapping it.
        Invoice.activatePlugin(backend, app);
        MyAppDashboardFragment tab = Backends.appTab(app.getString("unique_id"));
        Backends.awaitUntil(() -> tab.views.pluginInvoiceLayout.getVisibility() == View.VISIBLE);
        // AppTab.tap taps the card on the main activity and returns the invoice list screen it
        // started.
        MyAppInvoiceActivity list = AppTab.tap((MainAct) tab.getActivity(), views -> views.pluginInvoiceLayout, MyAppInvoiceActivity.class);
        MyAppInvoiceFragment invoices = (MyAppInvoiceFragment) list.getSupportFragmentManager().findFragmentById(R.id.container);
        // The summary comes from the backend after the list opens; callers read its count, so it
        // must be loaded first.
        Backends.awaitUntil(() -> invoices.invoiceSummary != null);
        return list;
    }

    /** The list's add button shows the sheet whose Create opens the invoice form. */
    public static InvoiceTemplateDialog addSheet(MyAppInvoiceActivity list) {
        // The tap opens the add sheet as a dialog fragment; the idle lets it commit so
        // findFragmentByTag can see it.
        Backends.tap(((MyAppInvoiceFragment) list.getSupportFragmentManager().findFragmentById(R.id.container)).viewHolder.addButton);
        shadowOf(Looper.getMainLooper()).idle();
        return (InvoiceTemplateDialog) list.getSupportFragmentManager().findFragmentByTag("invoice_add_dialog");
    }

    public static MyAppInvoiceCreateActivity create(MyAppInvoiceActivity list) throws Exception {
        Backends.tap(addSheet(list).viewHolder.createButton);
        // Waits until the create screen has been started, then AppTab.start builds and returns it.
        return AppTab.start(Backends.awaitStarted(MyAppInvoiceCreateActivity.class), MyAppInvoiceCreateActivity.class);
    }

    /** The row's menu icon opens the invoice's menu. */
    private static InvoiceMenuSheet openMenu(MyAppInvoiceActivity list, MyAppInvoiceFragment invoices, int row) {
        RecyclerView rows = invoices.viewHolder.invoiceList;
        // A fixed 800 x 1600 measure and layout makes the RecyclerView bind its rows; without a
        // layout, findViewHolderForAdapterPosition returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 800, 1600);
        // A row beyond the 1600-pixel height has no holder, and this line then throws
        // NullPointerException.
        Backends.tap(rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.invoice_menu));
        shadowOf(Looper.getMainLooper()).idle();
        return (InvoiceMenuSheet) list.getSupportFragmentManager().findFragmentByTag("invoice_menu_dialog");
    }

    private static Activity next(Activity from) throws Exception {
        // The class to build is read from the intent's component and loaded by name, so any screen
        // the caller started can be built; an unknown class name throws ClassNotFoundException.
        Intent intent = Backends.awaitNextActivity(from);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void pickDate(EditText field, int year, int month, int day) {
        // Tapping the field opens the date picker, taken as the latest dialog.
        Backends.tap(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based as in DatePickerDialog, so 5 is June.
        picker.updateDate(year, month, day);
        Backends.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // Idle so the picked date's callback runs before the caller reads the field or the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
