package invoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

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

import app.util2.AppUtils;
import backend.BackendServer;
import backend.MyApps;

/** The invoice sheet's import template: downloaded for the app with storage access, refused without. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTemplateDialogTest {
    private static final String TEMPLATE_PATH = "POST /api/v2/owner/myinvoice/mass-import/template";
    private static BackendServer backend;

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

    /** Opens the sheet as the invoice list's add button does. */
    private static InvoiceTemplateDialog openSheet(AppCompatActivity activity, String appVuid) {
        InvoiceTemplateDialog sheet = new InvoiceTemplateDialog();
        sheet.appVuid = appVuid;
        sheet.show(activity.getSupportFragmentManager(), "invoice_add_dialog");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void theTemplateIsDownloadedAndItsSaveConfirmed() throws Exception {
        Backends.signIn(backend, "wati");
        JSONObject app = MyApps.addApp(backend, "wati", "Toko Wati", "tokowati");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        InvoiceTemplateDialog sheet = openSheet(activity, app.getString("view_uid"));

        sheet.viewHolder.templateButton.performClick();
        assertFalse(sheet.viewHolder.templateLayout.isEnabled());
        Backends.awaitUntil(() -> sheet.viewHolder.templateLayout.isEnabled());
        assertTrue(backend.log.contains(TEMPLATE_PATH));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm != sheet.progressDialog && confirm.isShowing());
        assertFalse(sheet.progressDialog.isShowing());
    }

    @Test
    public void withoutStorageAccessNothingIsRequested() throws Exception {
        Backends.signIn(backend, "joko");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        InvoiceTemplateDialog sheet = openSheet(activity, "any-app");
        int requests = backend.log.size();

        sheet.viewHolder.templateButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.message_conversation_attach_download_permission_error), ShadowToast.getTextOfLatestToast());
        assertEquals(requests, backend.log.size());
        assertTrue(sheet.viewHolder.templateLayout.isEnabled());
    }
}
