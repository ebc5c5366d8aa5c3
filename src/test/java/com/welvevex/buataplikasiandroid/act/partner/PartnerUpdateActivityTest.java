package com.welvevex.buataplikasiandroid.act.partner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;


import com.welvevex.buataplikasiandroid.Backends;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.partner.PartnerFormFragment;
import java.io.File;
import java.nio.file.Files;

import app.util2.AppUtils;
import backend.BackendServer;
import backend.Members;

@RunWith(RobolectricTestRunner.class)
public class PartnerUpdateActivityTest {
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

    /** Seeds a partner and opens its form as the partner report's edit button does; waits for it to load. */
    private static PartnerUpdateActivity open(String username, String partnerId) throws Exception {
        Backends.signIn(backend, username);
        Members.seedMember(backend, partnerId, new JSONObject().put("view_uid", partnerId).put("name", "Warung Bu Tini")
                .put("email", "tini@mail.example").put("partner_commission", "10").put("partner_order", 1));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PartnerUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_user_view_id", partnerId);
        PartnerUpdateActivity activity = Robolectric.buildActivity(PartnerUpdateActivity.class, intent).setup().get();
        Backends.awaitUntil(() -> form(activity).partner != null);
        return activity;
    }

    private static PartnerFormFragment form(PartnerUpdateActivity activity) {
        return (PartnerFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void thePartnerLoadsAndAnEditIsSaved() throws Exception {
        PartnerUpdateActivity activity = open("maya", "ptn-1");
        PartnerFormFragment form = form(activity);
        assertEquals("Warung Bu Tini", form.views.nameField.getText().toString());
        assertEquals("10", form.views.commissionField.getText().toString());

        form.views.nameField.setText("Warung Tini Jaya");
        form.views.commissionField.setText("12");
        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JSONObject stored = Members.member(backend, "ptn-1");
        assertEquals("Warung Tini Jaya", stored.getString("name"));
        assertEquals("12", stored.getString("partner_commission"));
    }

    @Test
    public void aNameShorterThanTheMinimumIsRefused() throws Exception {
        PartnerUpdateActivity activity = open("bayu", "ptn-2");
        PartnerFormFragment form = form(activity);
        form.views.nameField.setText("Wi");
        shadowOf(activity).clickMenuItem(R.id.check);
        shadowOf(Looper.getMainLooper()).idle();

        String expected = String.format(activity.getString(R.string.form_error_min_length),
                activity.getString(R.string.account_profile_form_name), 3);
        assertEquals(expected, String.valueOf(form.views.nameLayout.getError()));
        assertFalse(backend.log.contains("PUT /api/users/ptn-2"));
        assertEquals("Warung Bu Tini", Members.member(backend, "ptn-2").getString("name"));
    }

    @Test
    public void aCroppedPhotoIsUploadedAfterTheSaveAndBecomesThePartnersPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getImageReadPermission());
        PartnerUpdateActivity activity = open("yudi", "ptn-3");
        File photo = Backends.imageFile("foto.png");
        form(activity).onActivityResult(203, Activity.RESULT_OK, Backends.cropResult(photo));

        shadowOf(activity).clickMenuItem(R.id.check);
        Backends.awaitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String stored = Members.member(backend, "ptn-3").getString("photo");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.files.get(stored));
    }
}
