/*
 * Tests the invoice sheet's template button against a backend shared by the whole class. With the
 * image read permission granted, a tap requests the template and disables the template layout
 * until the request is done. A confirmation dialog then replaces the progress dialog, and
 * confirming opens an xlsx sheet whose header has customer and price. Without the permission the
 * tap only shows a toast and sends nothing.
 */
package invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppInvoiceActivityTest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.util2.AppUtils;
import backend.BackendServer;

/** The invoice sheet's import template: downloaded for the app with storage access, refused without. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTemplateDialogTest {
    /**
     * Each backend.log entry is an HTTP method followed by a path, and the assertion needs this
     * exact entry.
     */
    private static final String TEMPLATE_PATH = "POST /api/v2/owner/myinvoice/mass-import/template";
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(0);
        // Set before any test and cleared after all of them, so the property does not outlive this
        // class's server.
        System.setProperty("backend.url", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("backend.url");
        backend.stop();
    }

    /** The sheet that the add button of a new owner's invoice list shows (see MyAppInvoiceActivityTest.invoices). */
    private static InvoiceTemplateDialog openSheet(String username) throws Exception {
        return MyAppInvoiceActivityTest.addSheet(MyAppInvoiceActivityTest.invoices(backend, AppTab.app(backend, username)));
    }

    @Test
    public void theTemplateIsDownloadedAndItsSaveConfirmed() throws Exception {
        // Without this grant the sheet refuses the download, as the second test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        InvoiceTemplateDialog sheet = openSheet("wati");

        Backends.tap(sheet.viewHolder.templateButton);
        // Disabled right after the tap and enabled again once the request is done, so the wait
        // below marks its end.
        assertFalse(sheet.viewHolder.templateLayout.isEnabled());
        Backends.awaitUntil(() -> sheet.viewHolder.templateLayout.isEnabled());
        assertTrue(backend.log.contains(TEMPLATE_PATH));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != sheet.progressDialog && confirm.isShowing());
        assertFalse(sheet.progressDialog.isShowing());
        AppTab.confirm();
        String template = Backends.sheet(Backends.openedDownload("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"));
        assertTrue(template, template.contains("<t>customer</t>") && template.contains("<t>price</t>"));
    }

    @Test
    public void withoutStorageAccessNothingIsRequested() throws Exception {
        InvoiceTemplateDialog sheet = openSheet("joko");
        // Baseline count, so the later check proves that the tap added no request.
        int requests = backend.log.size();

        Backends.tap(sheet.viewHolder.templateButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sheet.getString(R.string.message_conversation_attach_download_permission_error), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, backend.log.size());
        assertTrue(sheet.viewHolder.templateLayout.isEnabled());
    }
}
