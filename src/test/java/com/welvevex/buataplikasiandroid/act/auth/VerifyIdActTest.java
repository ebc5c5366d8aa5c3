package com.welvevex.buataplikasiandroid.act.auth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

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

import java.io.File;
import java.nio.file.Files;

import app.register.VerifyIdFormFragment;
import app.register.VerifyIdPhotoFragment;
import app.register.VerifyIdSelfieFragment;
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

    /** A file the camera steps leave in the app's cache. */
    private static File file(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), content.getBytes());
        return file;
    }

    /**
     * From the profile's identity entry (nothing sent yet): the photo step's camera takes the ID
     * photo, the selfie step's recorder the video, and the form sends both with the name and number
     * typed; the process screen opens. Once accepted, the owner's guide counts it.
     */
    @Test
    public void theIdPhotoAndSelfieVideoTakenOnTheStepsAreSentThenTheProcessScreenOpens() throws Exception {
        Backends.signIn(backend, "dewi");
        // the camera and image permissions, as the user grants them when asked
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, AppUtils.getImageReadPermission());
        VerifyIdAct home = AccountProfileActivityTest.fromProfile(R.id.verification_identity_layout, VerifyIdAct.class);
        assertEquals("0", home.getIntent().getStringExtra("verify_status"));

        VerifyIdAct photoStep = Backends.tapAndBuild(home.findViewById(R.id.verify_id_home_activate_button), VerifyIdAct.class);
        // the camera screens (CameraX) need a camera, which this host has none of: their results are handed back as they return them
        Intent capture = Backends.awaitStarted(VerifyIdCaptureActivity.class);
        File photo = Backends.imageFile("ktp.png");
        shadowOf(photoStep).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("photo_uri", Uri.fromFile(photo)));
        VerifyIdPhotoFragment taken = (VerifyIdPhotoFragment) photoStep.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(taken.views.photoView.getDrawable());

        VerifyIdAct selfieStep = Backends.tapAndBuild(taken.views.nextButton, VerifyIdAct.class);
        Intent record = Backends.awaitStarted(VerifyIdRecordActivity.class);
        File video = file("selfie.mp4", "video selfie");
        shadowOf(selfieStep).receiveResult(record, Activity.RESULT_OK, new Intent().putExtra("video_uri", Uri.fromFile(video)));
        VerifyIdSelfieFragment selfie = (VerifyIdSelfieFragment) selfieStep.getSupportFragmentManager().findFragmentById(R.id.container);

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
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.files.get(sent.getString("image")));
        assertArrayEquals(Files.readAllBytes(video.toPath()), backend.files.get(sent.getString("video")));

        // the operator accepts it (a test's own call): the owner's guide on the App tab counts the step
        sent.put("verified", 1);
        JSONObject app = Backends.createApp(backend, "dewi", "Toko Dewi", false);
        app.myapp3.MyAppFragment3 tab = Backends.appTab(app.getString("unique_id"));
        Backends.awaitUntil(() -> "1/12".contentEquals(tab.views.progressText.getText()));
    }
}
