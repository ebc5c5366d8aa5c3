/*
 * Robolectric tests of the partner update screen against an in-process backend shared by the
 * class. The open helpers make or take a premium owner's app, join a partner member to it through
 * the backend, and open the owner's partner list. They then tap the first row's edit control and
 * wait until the form holds the loaded partner; the setting test reuses them. The tests save an
 * edit, refuse a name that is too short before any PUT, rebuild the screen while the request queue
 * is held, and upload a cropped photo that becomes the stored photo.
 */
package com.welvevex.buataplikasiandroid.act.partner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;


import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.AppTab;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppPartnerActivityTest;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.partner.PartnerFormFragment;
import java.io.File;
import java.nio.file.Files;

import app.report.ReportUserFragment;
import app.util2.AppUtils;
import backend.BackendServer;
import backend.Members;

@RunWith(RobolectricTestRunner.class)
public class PartnerUpdateActivityTest {
    /**
     * Shared by every test in the class; created in startBackend and stopped in stopBackend.
     */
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

    /**
     * A partner registered with a new premium owner's app (through the app's partner app, which
     * only the test stands in for), opened from the partner list's edit button; waits for it to load.
     */
    public static PartnerUpdateActivity open(BackendServer backend, String username, String partnerId) throws Exception {
        // Makes a fresh premium app for the username, then delegates to the overload below.
        return open(backend, AppTab.app(backend, username, "premium"), partnerId);
    }

    /** The same for a premium owner's app made before. */
    public static PartnerUpdateActivity open(BackendServer backend, JSONObject app, String partnerId) throws Exception {
        // The username is "tini" plus the partner id with hyphens removed, so "ptn-1" gives
        // "tiniptn1". The commission "10" and the name are the values the first test reads back.
        Members.join(backend, app.getString("unique_id"), new JSONObject().put("view_uid", partnerId).put("username", "tini" + partnerId.replace("-", ""))
                .put("name", "Warung Bu Tini").put("email", "tini@mail.example").put("partner_commission", "10").put("partner_order", 1)
                .put("partner_status", 1));
        ReportUserFragment partners = MyAppPartnerActivityTest.partners(backend, app);
        // Taps row 0, so the partner just joined has to be listed first. The callers shown each
        // use an app with no other partner.
        Backends.tap(AppTab.row(partners.submenuListener.binding.accountList, 0).findViewById(R.id.partner_edit_layout));
        PartnerUpdateActivity activity = AppTab.start(Backends.awaitStarted(PartnerUpdateActivity.class), PartnerUpdateActivity.class);
        // The form's partner field is filled when its load returns, and callers read the fields
        // straight away.
        Backends.awaitUntil(() -> form(activity).partner != null);
        return activity;
    }

    /**
     * The update activity hosts its form fragment in R.id.container.
     */
    static PartnerFormFragment form(PartnerUpdateActivity activity) {
        return (PartnerFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void thePartnerLoadsAndAnEditIsSaved() throws Exception {
        PartnerUpdateActivity activity = open(backend, "maya", "ptn-1");
        PartnerFormFragment form = form(activity);
        assertEquals("Warung Bu Tini", form.views.nameField.getText().toString());
        assertEquals("10", form.views.commissionField.getText().toString());

        form.views.nameField.setText("Warung Tini Jaya");
        form.views.commissionField.setText("12");
        // The save has to finish the activity with RESULT_OK and write both edited fields to the
        // member stored under ptn-1.
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject stored = Members.member(backend, "ptn-1");
        assertEquals("Warung Tini Jaya", stored.getString("name"));
        assertEquals("12", stored.getString("partner_commission"));
    }

    @Test
    public void thePartnerLeftBeforeItArrivesIsShownOnReturn() throws Exception {
        // Opens and loads ptn-4 only to take its launch intent, which a second activity is then
        // built from.
        android.content.Intent intent = open(backend, "rini", "ptn-4").getIntent();
        // the queue held, so the partner is still pending when the screen stops
        com.android.volley.RequestQueue queue = com.welvevex.buataplikasiandroid.helper.AppController.getInstance().getRequestQueue();
        // Holding the shared Volley queue keeps the second screen's load unanswered while that
        // screen pauses, stops, restarts and resumes.
        Backends.stopQueue(queue);
        PartnerUpdateActivity again;
        try {
            again = org.robolectric.Robolectric.buildActivity(PartnerUpdateActivity.class, intent).setup()
                    .pause().stop().restart().start().resume().get();
        } finally {
            // Restarted in finally, so a failed build does not leave the shared queue stopped for
            // later tests.
            queue.start();
        }
        PartnerFormFragment form = form(again);
        // After the queue restarts, the load queued before the stop must still reach this resumed
        // form and fill the name field.
        Backends.awaitUntil(() -> form.partner != null);
        assertEquals("Warung Bu Tini", form.views.nameField.getText().toString());
    }

    @Test
    public void aNameShorterThanTheMinimumIsRefused() throws Exception {
        PartnerUpdateActivity activity = open(backend, "bayu", "ptn-2");
        PartnerFormFragment form = form(activity);
        form.views.nameField.setText("Wi");
        shadowOf(activity).clickMenuItem(R.id.check);
        // Idling the main looper runs the click's validation; nothing finishes, so no finishing is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected text formats the minimum-length message with the name label and 3, and "Wi"
        // has only two characters.
        String expected = String.format(activity.getString(R.string.form_error_min_length),
                activity.getString(R.string.account_profile_form_name), 3);
        assertEquals(expected, String.valueOf(form.views.nameLayout.getError()));
        // The backend log shows no PUT for ptn-2, and the stored name is still the one open
        // joined.
        assertFalse(backend.log.contains("PUT /api/users/ptn-2"));
        assertEquals("Warung Bu Tini", Members.member(backend, "ptn-2").getString("name"));
    }

    @Test
    public void aCroppedPhotoIsUploadedAfterTheSaveAndBecomesThePartnersPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        PartnerUpdateActivity activity = open(backend, "yudi", "ptn-3");
        File photo = Backends.imageFile("foto.png");
        // Feeds the cropped file straight to the form's result handler with request code 203 and
        // RESULT_OK, before the save is clicked.
        form(activity).onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(photo));

        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String stored = Members.member(backend, "ptn-3").getString("photo");
        // The stored photo value is a key into the backend's files map, whose bytes must equal the
        // original image file's bytes.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.files.get(stored));
    }
}
