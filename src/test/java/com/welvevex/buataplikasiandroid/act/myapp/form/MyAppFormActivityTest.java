/*
 * Exercises an app's forms against a local backend. It builds a form in the editor, sends answers
 * as a customer through backend.Forms, and reads them back through the report screen and a
 * submission's detail. Robolectric only records started activities, so each child screen is built
 * by hand from the intent its parent started, and results are handed back with receiveResult.
 * Other tests seed forms and submissions straight into the backend for edge cases: an editor
 * opened offline, a detail whose load is held past a stop and restart, and two line deletions
 * racing their replies. addLine and row drive the type dialog and force a RecyclerView layout so
 * there are rows to tap.
 */
package com.welvevex.buataplikasiandroid.act.myapp.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.myapp2.FormFieldAdapter;
import app.myform.FormReportDetailFragment;
import app.myform.MyAppFormFragment;
import app.myform.MyAppFormEditFragment;
import app.myform.MyAppFormMenuFragment;
import app.myform.MyAppFormReportFragment;
import backend.BackendServer;
import backend.Forms;

/** An app's forms: one is built with two lines, a customer fills it in, and the owner reads the submission in the form's report. */
@RunWith(RobolectricTestRunner.class)
public class MyAppFormActivityTest {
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

    @Test
    public void aFormBuiltWithTwoLinesShowsWhatACustomerSentInItsReport() throws Exception {
        // Forms are a silver feature: the owner pays that membership, then taps the App tab's Form tile.
        MyAppFormActivity forms = AppTab.tap(AppTab.open(AppTab.app(backend, "laras", "silver")), views -> views.formLayout, MyAppFormActivity.class);
        MyAppFormFragment list = (MyAppFormFragment) forms.getSupportFragmentManager().findFragmentById(R.id.container);
        // Once forms is non-null the load is done. A new app has none, so the empty-state layout
        // shows.
        Backends.awaitUntil(() -> list.forms != null);
        assertEquals(View.VISIBLE, list.views.noFormLayout.getVisibility());

        // The new form: its name, then a short text line and a required number line.
        Backends.tap(list.views.addButton);
        // The add button starts the editor for a result. This intent is reused when the result is
        // delivered, so the result matches the request.
        Intent create = shadowOf(forms).getNextStartedActivityForResult().intent;
        MyAppFormFormActivity editor = Robolectric.buildActivity(MyAppFormFormActivity.class, create).setup().get();
        MyAppFormEditFragment form = (MyAppFormEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.container);
        form.views.nameInput.setText("Pendaftaran Kursus");
        form.views.descriptionInput.setText("Isi data peserta");
        // The arguments are the row index in the type dialog, the line's label, its hint and the
        // required flag. The label is also the key that the customer's answers use below.
        addLine(form, 0, "nama", "Nama lengkap", false);
        addLine(form, 3, "umur", "Umur", true);
        shadowOf(editor).clickMenuItem(R.id.check);
        Backends.awaitUntil(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Handing RESULT_OK back to the forms screen is what lets its list pick up the new form.
        // The next wait, for a list of size 1, depends on it.
        shadowOf(forms).receiveResult(create, Activity.RESULT_OK, null);
        Backends.awaitUntil(() -> list.forms.size() == 1);
        assertEquals("Pendaftaran Kursus", list.forms.get(0).name);

        // A customer fills it in on the form's web page: no screen of this app sends an answer, so the test does it as that customer.
        Map<String, String> answers = new HashMap<>();
        answers.put("nama", "Sri Wahyuni");
        answers.put("umur", "31");
        // viewUid picks the form to answer. The second argument is the sender's name, which the
        // report row's name field is later checked against. The map's keys are the line labels.
        Forms.answer(backend, list.forms.get(0).viewUid, "Sri", answers);

        // The form's report lists the submission; its detail shows each line's value.
        RecyclerView.ViewHolder row = row(list.views.recyclerList, 0);
        Backends.tap(row.itemView.findViewById(R.id.report));
        // The report button uses a plain startActivity, so getNextStartedActivity is used here,
        // while the detail below is started for a result.
        Intent reportIntent = shadowOf(forms).getNextStartedActivity();
        MyAppFormReportActivity report = Robolectric.buildActivity(MyAppFormReportActivity.class, reportIntent).setup().get();
        // The form report is the first tab of the report screen.
        MyAppFormReportFragment submissions = (MyAppFormReportFragment)
                ((MyAppFormMenuFragment) report.getSupportFragmentManager().findFragmentById(R.id.container)).tabs.get(0).fragment;
        Backends.awaitUntil(() -> submissions.items != null);
        assertEquals(1, submissions.items.size());
        RecyclerView.ViewHolder sent = row(submissions.views.list, 0);
        assertEquals("Sri", ((TextView) sent.itemView.findViewById(R.id.name)).getText().toString());
        Backends.tap(sent.itemView.findViewById(R.id.report));
        Intent detailIntent = shadowOf(report).getNextStartedActivityForResult().intent;
        MyAppFormReportDetailActivity detailScreen = Robolectric.buildActivity(MyAppFormReportDetailActivity.class, detailIntent).setup().get();
        FormReportDetailFragment detail = (FormReportDetailFragment) detailScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> detail.reportData != null);
        assertEquals("Pendaftaran Kursus", detail.views.title.getText().toString());
        // The detail has one child per form line, in line order. Each child's edit_text shows the
        // answer given for that line's label.
        assertEquals(2, detail.views.lineLayout.getChildCount());
        assertEquals("Sri Wahyuni", ((EditText) detail.views.lineLayout.getChildAt(0).findViewById(R.id.edit_text)).getText().toString());
        assertEquals("31", ((EditText) detail.views.lineLayout.getChildAt(1).findViewById(R.id.edit_text)).getText().toString());
    }

    /** A form with a file line: the file a customer sent with the answer is downloaded from the submission's detail. */
    @Test
    public void aFileSentWithAnAnswerIsDownloadedFromItsDetail() throws Exception {
        MyAppFormActivity forms = AppTab.tap(AppTab.open(AppTab.app(backend, "nanda", "silver")), views -> views.formLayout, MyAppFormActivity.class);
        MyAppFormFragment list = (MyAppFormFragment) forms.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> list.forms != null);
        // This is the same Backends as the import, written out in full.
        com.welvevex.buataplikasiandroid.Backends.tap(list.views.addButton);
        Intent create = shadowOf(forms).getNextStartedActivityForResult().intent;
        MyAppFormFormActivity editor = Robolectric.buildActivity(MyAppFormFormActivity.class, create).setup().get();
        MyAppFormEditFragment form = (MyAppFormEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.container);
        form.views.nameInput.setText("Lamaran Kerja");
        form.views.descriptionInput.setText("Kirim berkas lamaran");
        addLine(form, 4, "cv", "Berkas CV", true);
        shadowOf(editor).clickMenuItem(R.id.check);
        Backends.awaitUntil(editor::isFinishing);
        shadowOf(forms).receiveResult(create, Activity.RESULT_OK, null);
        Backends.awaitUntil(() -> list.forms.size() == 1);

        // the customer's answer on the form's web page, with its file
        Forms.answer(backend, list.forms.get(0).viewUid, "Rani", Map.of("cv", "cv-rani.pdf"), Map.of("cv-rani.pdf", "Riwayat hidup Rani".getBytes()));

        com.welvevex.buataplikasiandroid.Backends.tap(row(list.views.recyclerList, 0).itemView.findViewById(R.id.report));
        MyAppFormReportActivity report = Robolectric.buildActivity(MyAppFormReportActivity.class, shadowOf(forms).getNextStartedActivity()).setup().get();
        MyAppFormReportFragment submissions = (MyAppFormReportFragment)
                ((MyAppFormMenuFragment) report.getSupportFragmentManager().findFragmentById(R.id.container)).tabs.get(0).fragment;
        Backends.awaitUntil(() -> submissions.items != null && submissions.items.size() == 1);
        com.welvevex.buataplikasiandroid.Backends.tap(row(submissions.views.list, 0).itemView.findViewById(R.id.report));
        MyAppFormReportDetailActivity detailScreen = Robolectric.buildActivity(MyAppFormReportDetailActivity.class,
                shadowOf(report).getNextStartedActivityForResult().intent).setup().get();
        FormReportDetailFragment detail = (FormReportDetailFragment) detailScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.awaitUntil(() -> detail.reportData != null);
        View fileLine = detail.views.lineLayout.getChildAt(0);
        assertEquals("cv-rani.pdf", ((TextView) fileLine.findViewById(R.id.file)).getText().toString());

        // The permission is granted before the tap, so the download is not held up by a permission
        // request.
        shadowOf(detailScreen.getApplication()).grantPermissions(app.util2.AppUtils.getImageReadPermission());
        com.welvevex.buataplikasiandroid.Backends.tap(fileLine.findViewById(R.id.upload));
        // Draining the main looper lets the tap's posted work show the confirmation dialog that
        // AppTab.confirm then answers.
        shadowOf(Looper.getMainLooper()).idle();
        AppTab.confirm();
        org.robolectric.shadows.ShadowContentResolver downloads = shadowOf(detailScreen.getContentResolver());
        // The bytes opened as application/pdf must be exactly those the customer sent.
        org.junit.Assert.assertArrayEquals("Riwayat hidup Rani".getBytes(), Backends.openedDownload("application/pdf"));
        // The name inserted through the content resolver only has to end with "cvrani.pdf": the
        // file name's hyphen is not expected in the saved name. The saved name is also the
        // assertion's message.
        String saved = downloads.getInsertStatements().get(0).getContentValues().getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME);
        org.junit.Assert.assertTrue(saved, saved.endsWith("cvrani.pdf"));
    }

    /** An existing form opened offline loads nothing; a save once online is refused instead of crashing. */
    @Test
    public void anExistingFormOpenedOfflineIsNotSavedOnceOnline() throws Exception {
        Backends.signIn(backend, "tiara");
        // The form is seeded directly on the backend with no lines, so the editor's only source
        // for it is a load by this id.
        Forms.seedForm(backend, "tiara", "form-tiara", new JSONObject().put("unique_id", "form-tiara").put("name", "Survei").put("lines", new org.json.JSONArray()));
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MyAppFormFormActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_form_id", "form-tiara");
        // startOffline builds the editor while the backend can't be reached, so the form's load
        // never succeeds.
        MyAppFormFormActivity editor = AppTab.startOffline(edit, MyAppFormFormActivity.class);
        MyAppFormEditFragment form = (MyAppFormEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.container);
        form.views.nameInput.setText("Survei Pelanggan");

        // Saving with no loaded form must show the data_not_loaded toast and leave the editor
        // open, not finish it.
        shadowOf(editor).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(editor.getString(R.string.data_not_loaded_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        org.junit.Assert.assertFalse(editor.isFinishing());
    }

    /** A submission's detail left before it arrives and come back to: it is loaded then. */
    @Test
    public void aDetailLeftBeforeItArrivesIsLoadedOnReturn() throws Exception {
        Backends.signIn(backend, "wulan");
        Forms.seedForm(backend, "wulan", "form-wulan", new JSONObject().put("unique_id", "form-wulan").put("name", "Pesanan Kue")
                .put("lines", new org.json.JSONArray().put(new JSONObject().put("unique_id", "line-wulan").put("form_unique_id", "form-wulan")
                        .put("seq", 0).put("label", "nama").put("hint", "Nama lengkap").put("type", 0).put("required", 0).put("unique_flag", 0))));
        Forms.seedSubmission(backend, "form-wulan", "sent-wulan", new JSONObject().put("user", new JSONObject().put("name", "Dewi"))
                .put("data", new JSONObject().put("nama", "Dewi Lestari")).put("creation_date", "2026-03-02 09:15:00"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyAppFormReportDetailActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_form_id", "form-wulan")
                .putExtra("com.welvevex.buataplikasiandroid.selected_form_report_id", "sent-wulan");
        // the queue held, so the load is still pending when the screen stops
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        // A stopped queue holds the detail's request, so it is still pending through pause, stop,
        // restart and resume.
        Backends.stopQueue(queue);
        MyAppFormReportDetailActivity detailScreen;
        try {
            detailScreen = Robolectric.buildActivity(MyAppFormReportDetailActivity.class, open).setup().pause().stop().restart().start().resume().get();
        } finally {
            // The queue is restarted in finally because AppController's queue is a single instance
            // shared with later tests. A failed build must not leave it stopped.
            queue.start();
        }
        FormReportDetailFragment detail = (FormReportDetailFragment) detailScreen.getSupportFragmentManager().findFragmentById(R.id.container);
        // reportData is set only after the queue runs again, when the restarted screen receives
        // the held load.
        Backends.awaitUntil(() -> detail.reportData != null);
        assertEquals("Dewi Lestari", ((EditText) detail.views.lineLayout.getChildAt(0).findViewById(R.id.edit_text)).getText().toString());
    }

    /** Two lines deleted before the first reply: the form keeps the line that was not deleted. */
    @Test
    public void twoLinesDeletedBeforeTheirRepliesLeaveTheThirdOne() throws Exception {
        Backends.signIn(backend, "indah");
        org.json.JSONArray lines = new org.json.JSONArray();
        for (String label : new String[] {"nama", "alamat", "telepon"}) {
            // seq is read before put, so the three lines get 0, 1 and 2 in label order.
            lines.put(new JSONObject().put("unique_id", "line-" + label).put("form_unique_id", "form-indah").put("seq", lines.length())
                    .put("label", label).put("hint", label).put("type", 0).put("required", 0).put("unique_flag", 0));
        }
        Forms.seedForm(backend, "indah", "form-indah", new JSONObject().put("unique_id", "form-indah").put("name", "Kontak").put("lines", lines));
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), MyAppFormFormActivity.class)
                .putExtra("com.welvevex.buataplikasiandroid.selected_form_id", "form-indah");
        MyAppFormFormActivity editor = Robolectric.buildActivity(MyAppFormFormActivity.class, edit).setup().get();
        MyAppFormEditFragment form = (MyAppFormEditFragment) editor.getSupportFragmentManager().findFragmentById(R.id.container);
        // Both the form and its three lines must be loaded before a delete listener is built on
        // them.
        Backends.awaitUntil(() -> form.form != null && form.form.lines != null && form.form.lines.size() == 3);

        // Yes on the first line's delete, then on the second's while the first reply waits on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        // Calling the listener with BUTTON_POSITIVE acts as a Yes on the line at index 0 without
        // showing its dialog.
        new app.myform.DeleteLineClickListener(form, 0).onClick(null, android.content.DialogInterface.BUTTON_POSITIVE);
        // The loop sleeps in 20 ms steps, up to 1500 × 20 ms = 30 s, while the main looper stays
        // idle. It ends as soon as the first reply is queued there, still unprocessed.
        for (int i = 0; i < 1500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        // Index 1 is taken while the list still holds all three lines, so it is the second line.
        // Only the third, "telepon", should remain.
        new app.myform.DeleteLineClickListener(form, 1).onClick(null, android.content.DialogInterface.BUTTON_POSITIVE);
        Backends.awaitUntil(() -> form.form.lines.size() == 1);
        assertEquals("telepon", form.form.lines.get(0).label);
    }

    /** Taps the add-line button, picks the type in the dialog and fills in the new line's row. */
    private static void addLine(MyAppFormEditFragment form, int type, String label, String hint, boolean required) throws Exception {
        // The count before the tap is both the expected size minus one and the index of the new
        // line's row.
        int lines = form.form.lines.size();
        Backends.tap(form.views.addButton);
        // The type dialog is shown asynchronously, so the tap waits for it to be up before reading
        // its list.
        Backends.awaitUntil(() -> form.formTypeDialog.getDialog() != null && form.formTypeDialog.getDialog().isShowing());
        RecyclerView types = form.formTypeDialog.getDialog().findViewById(R.id.list);
        Backends.tap(row(types, type).itemView.findViewById(R.id.form_layout));
        // Draining the looper runs the work the type tap posted, which adds the line before the
        // size check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(lines + 1, form.form.lines.size());
        // The new line is appended last, so its row is at the old count, e.g. index 1 when one
        // line already exists.
        FormFieldAdapter.FormLineHolder line = (FormFieldAdapter.FormLineHolder) row(form.views.lineList, lines);
        line.labelInput.setText(label);
        line.hintInput.setText(hint);
        line.requiredBox.setChecked(required);
    }

    /** The row at a position of a list, laid out as on a phone screen. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // The exact 800×2400 spec stands in for a phone screen. Measure and layout bind rows so
        // findViewHolderForAdapterPosition can return one. A position outside the laid-out area
        // gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2400);
        return list.findViewHolderForAdapterPosition(position);
    }
}
