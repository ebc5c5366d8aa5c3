package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.myapp3.InvoiceFormFragment;
import backend.BackendServer;
import backend.MyApps;

/** Creating an invoice of an app: title, a number the stand-in proposes, the dates from the pickers. */
@RunWith(RobolectricTestRunner.class)
public class MyAppInvoiceCreateActivityTest {
    private static BackendServer backend;
    private static int users;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    @Test
    public void aFilledInvoiceIsStoredAndTheScreenCloses() throws Exception {
        JSONObject app = ownApp();
        MyAppInvoiceCreateActivity activity = open(app);
        InvoiceFormFragment form = (InvoiceFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        form.views.titleInput.setText("Sewa tenda Juni");
        form.views.numberButton.performClick();
        Backends.awaitUntil(() -> form.views.noInput.length() > 0);
        assertEquals("INV-0001", form.views.noInput.getText().toString());
        pickDate(form.views.dateInput, 2026, 5, 1);
        pickDate(form.views.dueInput, 2026, 5, 15);
        assertEquals("2026-06-01", form.views.dateInput.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject invoice = app.getJSONArray("invoices").getJSONObject(0);
        assertEquals("Sewa tenda Juni", invoice.getString("title"));
        assertEquals("INV-0001", invoice.getString("invoice_no"));
        assertEquals("2026-06-01", invoice.getString("invoice_date"));
        assertEquals("2026-06-15", invoice.getString("due_date"));
    }

    @Test
    public void anEmptyFormShowsAnErrorOnEachFieldAndSendsNothing() throws Exception {
        JSONObject app = ownApp();
        MyAppInvoiceCreateActivity activity = open(app);
        InvoiceFormFragment form = (InvoiceFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        int requests = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(form.views.titleLayout.getError());
        assertNotNull(form.views.noLayout.getError());
        assertNotNull(form.views.dateLayout.getError());
        assertNotNull(form.views.dueLayout.getError());
        assertFalse(backend.log.subList(requests, backend.log.size()).contains("POST /api/v2/owner/myinvoice/header"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDueDateNeedsTheInvoiceDateFirstAndMustComeAfterIt() throws Exception {
        JSONObject app = ownApp();
        MyAppInvoiceCreateActivity activity = open(app);
        InvoiceFormFragment form = (InvoiceFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        pickDate(form.views.dueInput, 2026, 5, 15);
        assertEquals(activity.getString(R.string.fragment_invoice_warning_date), ShadowToast.getTextOfLatestToast());
        assertEquals("", form.views.dueInput.getText().toString());

        pickDate(form.views.dateInput, 2026, 5, 10);
        pickDate(form.views.dueInput, 2026, 5, 1);
        assertEquals(activity.getString(R.string.fragment_invoice_warning_due), ShadowToast.getTextOfLatestToast());
        assertEquals("", form.views.dueInput.getText().toString());
        assertEquals("2026-06-10", form.views.dateInput.getText().toString());
    }

    private static void pickDate(EditText field, int year, int month, int day) {
        field.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static JSONObject ownApp() throws Exception {
        String username = "biller" + (++users);
        Backends.signIn(backend, username);
        return MyApps.addApp(backend, username, "Tenda " + username, "tenda" + username);
    }

    private static MyAppInvoiceCreateActivity open(JSONObject app) throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyAppInvoiceCreateActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", app.getString("view_uid"));
        return Robolectric.buildActivity(MyAppInvoiceCreateActivity.class, intent).setup().get();
    }
}
