package com.welvevex.buataplikasiandroid.act.myapp.form;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.myform.FormReportDetailFragment;
import backend.BackendServer;
import backend.Forms;

@RunWith(RobolectricTestRunner.class)
public class MyAppFormReportDetailActivityTest {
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

    /** A form with a short text and a number line, owned by the (registered) user, and one submission of it. */
    private static void seed(String owner, String formId, String submissionId) throws Exception {
        Forms.seedForm(backend, owner, formId, new JSONObject().put("unique_id", formId).put("name", "Pendaftaran")
                .put("description", "Data peserta").put("lines", new JSONArray()
                        .put(new JSONObject().put("label", "nama").put("hint", "Nama").put("type", 0).put("required", 1))
                        .put(new JSONObject().put("label", "umur").put("hint", "Umur").put("type", 3))));
        Forms.seedSubmission(backend, formId, submissionId, new JSONObject().put("creation_date", "2026-03-01 09:30:00")
                .put("data", new JSONObject().put("nama", "Sri Wahyuni").put("umur", "31")));
    }

    /** As a form report list's item starts it. */
    private static FormReportDetailFragment open(String formId, String submissionId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAppFormReportDetailActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_form_id", formId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_form_report_id", submissionId);
        MyAppFormReportDetailActivity activity = Robolectric.buildActivity(MyAppFormReportDetailActivity.class, intent).setup().get();
        return (FormReportDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aSubmissionShowsEachLineOfTheFormWithItsValue() throws Exception {
        Backends.signIn(backend, "nina");
        seed("nina", "form-2", "sub-2");
        FormReportDetailFragment detail = open("form-2", "sub-2");
        Backends.awaitUntil(() -> detail.reportData != null);

        assertEquals("Pendaftaran", detail.views.title.getText().toString());
        assertEquals(2, detail.views.lineLayout.getChildCount());
        assertEquals("Sri Wahyuni", ((EditText) detail.views.lineLayout.getChildAt(0).findViewById(R.id.edit_text)).getText().toString());
        assertEquals("31", ((EditText) detail.views.lineLayout.getChildAt(1).findViewById(R.id.edit_text)).getText().toString());
    }

    @Test
    public void anotherOwnersFormShowsTheServersMessage() throws Exception {
        Backends.register(backend, "oki", "oki@mail.example", "rahasia");
        seed("oki", "form-9", "sub-9");
        Backends.signIn(backend, "pras");
        FormReportDetailFragment detail = open("form-9", "sub-9");
        Backends.awaitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("this form is not yours", ShadowToast.getTextOfLatestToast());
        assertNull(detail.reportData);
    }
}
