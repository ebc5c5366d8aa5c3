/*
 * Checks the invoice create form's rules on their own: the errors of an empty form, the order of
 * the invoice and due dates, and how a chosen customer shows. Each test opens a fresh form through
 * MyAppInvoiceActivityTest's helpers, against a BackendServer started once for the class, then
 * reads the form's views, the latest toast and the backend's request log.
 */
package com.welvevex.buataplikasiandroid.act.myapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.myapp3.InvoiceFormFragment;
import backend.BackendServer;

/** Creating an invoice of an app: title, a number the stand-in proposes, the dates from the pickers. */
@RunWith(RobolectricTestRunner.class)
public class MyAppInvoiceCreateActivityTest {
    private static BackendServer backend;
    /**
     * Counts the owners made so far; open() builds each name from it (biller1, biller2, ...) so
     * every test has its own app. Static because JUnit makes a new instance of the class for each
     * test.
     */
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
    public void anEmptyFormShowsAnErrorOnEachFieldAndSendsNothing() throws Exception {
        MyAppInvoiceCreateActivity activity = open();
        InvoiceFormFragment form = (InvoiceFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // Log size before the tap, so only requests made after it are checked.
        int requests = backend.log.size();
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(form.views.titleLayout.getError());
        assertNotNull(form.views.noLayout.getError());
        assertNotNull(form.views.dateLayout.getError());
        assertNotNull(form.views.dueLayout.getError());
        // The sublist covers only requests logged after the tap; a header POST there would mean
        // the invalid form was sent.
        assertFalse(backend.log.subList(requests, backend.log.size()).contains("POST /api/v2/owner/myinvoice/header"));
        // The screen stays open on an invalid form.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDueDateNeedsTheInvoiceDateFirstAndMustComeAfterIt() throws Exception {
        MyAppInvoiceCreateActivity activity = open();
        InvoiceFormFragment form = (InvoiceFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // A due date picked before any invoice date is refused with a toast and the field is left
        // empty.
        MyAppInvoiceActivityTest.pickDate(form.views.dueInput, 2026, 5, 15);
        assertEquals(activity.getString(R.string.fragment_invoice_warning_date), ShadowToast.getTextOfLatestToast());
        assertEquals("", form.views.dueInput.getText().toString());

        MyAppInvoiceActivityTest.pickDate(form.views.dateInput, 2026, 5, 10);
        // 1 June after an invoice date of 10 June is refused as well, and the invoice date is
        // kept.
        MyAppInvoiceActivityTest.pickDate(form.views.dueInput, 2026, 5, 1);
        assertEquals(activity.getString(R.string.fragment_invoice_warning_due), ShadowToast.getTextOfLatestToast());
        assertEquals("", form.views.dueInput.getText().toString());
        // Month 5 is zero-based, so 10 June shows as 2026-06-10.
        assertEquals("2026-06-10", form.views.dateInput.getText().toString());
    }

    /** The bill dialog submitted with no customer picked hands the form no name; a name typed next shows as manual. */
    @Test
    public void aBillWithNoCustomerHidesTheStatusAndATypedNameShowsItAgain() throws Exception {
        MyAppInvoiceCreateActivity activity = open();
        InvoiceFormFragment form = (InvoiceFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);

        // A null name hides the status line entirely.
        form.bindUser(null, null, null);
        assertEquals(View.GONE, form.views.billStatus.getVisibility());

        // A name and email, with the third argument null, show the status line with the manual
        // text.
        form.bindUser("Ani", "ani@example.com", null);
        assertEquals(View.VISIBLE, form.views.billStatus.getVisibility());
        assertEquals(activity.getString(R.string.fragment_invoice_status_user_manual), form.views.billStatus.getText().toString());
    }

    /** The invoice form of a new owner's app, from its invoice list's add sheet (see MyAppInvoiceActivityTest.invoices). */
    private static MyAppInvoiceCreateActivity open() throws Exception {
        // Each call makes a new owner, activates the invoice plugin and opens the form from the
        // list's add sheet.
        return MyAppInvoiceActivityTest.create(MyAppInvoiceActivityTest.invoices(backend, AppTab.app(backend, "biller" + (++users))));
    }
}
