package com.welvevex.buataplikasiandroid.act.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;

import app.register.VerifyIdFormFragment;
import app.register.VerifyIdPhotoFragment;
import app.register.VerifyIdSelfieFragment;
import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivity;
import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivityTest;
import app.util2.AppUtils;
import backend.BackendServer;
import backend.ChatFiles;

@RunWith(RobolectricTestRunner.class)
public class VerifyIdActTest {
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

    /** The screen's own result, handed back to the step that started it, as the host does once the screen finishes. */
    private static void handBack(Activity step, Intent started, Activity screen) throws Exception {
        Backends.awaitUntil(screen::isFinishing);
        shadowOf(step).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static byte[] saved(Uri uri) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    /**
     * From the profile's identity entry (nothing sent yet): the photo step's Next asks for a photo
     * until its camera screen's shutter takes the ID photo, the selfie step's record screen records
     * the video, and the form sends both with the name and number typed; the process screen opens
     * and the profile shows it pending. Once accepted, the owner's guide counts it.
     */
    @Test
    public void theIdPhotoAndSelfieVideoTakenOnTheStepsAreSentThenTheProcessScreenOpens() throws Exception {
        Backends.signIn(backend, "dewi");
        // the camera, microphone, image and video permissions, as the user grants them when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, AppUtils.getImageReadPermission(),
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        VerifyIdAct home = AccountProfileActivityTest.fromProfile(R.id.verification_identity_layout, VerifyIdAct.class);
        assertEquals("0", home.getIntent().getStringExtra("verify_status"));

        VerifyIdAct photoStep = Backends.tapAndBuild(home.findViewById(R.id.verify_id_home_activate_button), VerifyIdAct.class);
        Intent capture = Backends.awaitStarted(VerifyIdCaptureActivity.class);
        VerifyIdPhotoFragment taken = (VerifyIdPhotoFragment) photoStep.getSupportFragmentManager().findFragmentById(R.id.container);
        Backends.tap(taken.views.nextButton);
        assertEquals(photoStep.getString(R.string.verify_id_photo_warning), ShadowToast.getTextOfLatestToast());

        // the camera screen's shutter (the host's camera stand-in saves a placeholder picture)
        VerifyIdCaptureActivity camera = Robolectric.buildActivity(VerifyIdCaptureActivity.class, capture).setup().get();
        Backends.awaitUntil(() -> camera.imageCapture != null);
        Backends.tap(camera.findViewById(R.id.make_photo_button));
        handBack(photoStep, capture, camera);
        assertNotNull(taken.views.photoView.getDrawable());

        VerifyIdAct selfieStep = Backends.tapAndBuild(taken.views.nextButton, VerifyIdAct.class);
        Intent record = Backends.awaitStarted(VerifyIdRecordActivity.class);
        VerifyIdRecordActivity recorder = Robolectric.buildActivity(VerifyIdRecordActivity.class, record).setup().get();
        Backends.awaitUntil(() -> recorder.preview != null);
        Backends.tap(recorder.recordIcon);
        // the screen's own countdown stops the recording
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        handBack(selfieStep, record, recorder);
        VerifyIdSelfieFragment selfie = (VerifyIdSelfieFragment) selfieStep.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(selfie.videoUri);

        VerifyIdAct activity = Backends.tapAndBuild(selfie.views.nextButton, VerifyIdAct.class);
        VerifyIdFormFragment form = (VerifyIdFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(form.views.imageResult.getDrawable());
        form.views.nameField.setText("Dewi Lestari");
        form.views.idNumberField.setText("3201234567890123");
        Backends.tap(form.views.sendButton);

        Backends.awaitStarted(VerifyIdProcessActivity.class);
        assertTrue(activity.isFinishing());
        JSONObject sent = ChatFiles.verification(backend, "dewi");
        assertEquals("Dewi Lestari", sent.getString("name"));
        assertEquals("3201234567890123", sent.getString("id_number"));
        assertArrayEquals(saved(taken.photoUri), backend.files.get(sent.getString("image")));
        assertArrayEquals(saved(selfie.videoUri), backend.files.get(sent.getString("video")));
        AccountProfileActivity profile = Backends.openProfile();
        Backends.awaitUntil(() -> profile.getString(R.string.account_profile_process_verification_identity_message)
                .contentEquals(((TextView) profile.findViewById(R.id.verification_identity_message)).getText()));

        // the operator accepts it (a test's own call): the owner's guide on the App tab counts the step
        sent.put("verified", 1);
        JSONObject app = Backends.createApp(backend, "dewi", "Toko Dewi", false);
        app.myapp3.MyAppDashboardFragment tab = Backends.appTab(app.getString("unique_id"));
        Backends.awaitUntil(() -> "1/12".contentEquals(tab.views.progressText.getText()));
    }

    /** A 16-character number ending in the list's last symbol is refused before anything is sent. */
    @Test
    public void aNumberWithTheLastListedSymbolIsRefused() throws Exception {
        VerifyIdAct activity = Robolectric.buildActivity(VerifyIdAct.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyIdAct.class).putExtra("layout", "form")).setup().get();
        VerifyIdFormFragment form = (VerifyIdFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        form.views.nameField.setText("Dewi Lestari");
        form.views.idNumberField.setText("320123456789012<");
        Backends.tap(form.views.sendButton);
        assertEquals("Nomor eKTP/KTP hanya boleh berupa angka !", ShadowToast.getTextOfLatestToast());
        assertNull(form.loadingDialog.dialog);
    }

    /** The photo step opened without the camera permissions asks for them; once granted, its camera screen opens. */
    @Test
    public void grantingThePermissionsThePhotoStepAsksForOpensItsCamera() throws Exception {
        VerifyIdAct step = Robolectric.buildActivity(VerifyIdAct.class,
                new Intent(RuntimeEnvironment.getApplication(), VerifyIdAct.class).putExtra("layout", "photo_id")).setup().get();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(step).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        step.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        Backends.awaitStarted(VerifyIdCaptureActivity.class);
    }
}
