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

    @Test
    public void theIdPhotoAndSelfieVideoAreSentThenTheProcessScreenOpens() throws Exception {
        Backends.signIn(backend, "dewi");
        File photo = Backends.imageFile("ktp.png");
        File video = file("selfie.mp4", "video selfie");
        // The captures as the photo and video steps hand them on to the form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyIdAct.class).putExtra("layout", "form")
                .putExtra("image_id", Uri.fromFile(photo).toString()).putExtra("image_selfie", Uri.fromFile(video).toString());
        VerifyIdAct activity = Robolectric.buildActivity(VerifyIdAct.class, intent).setup().get();
        VerifyIdFormFragment form = (VerifyIdFormFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(form.views.imageResult.getDrawable());

        form.views.nameField.setText("Dewi Lestari");
        form.views.idNumberField.setText("3201234567890123");
        form.views.sendButton.performClick();
        Intent next = Backends.awaitNextActivity(activity);

        assertEquals(VerifyIdProcessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        JSONObject sent = ChatFiles.verification(backend, "dewi");
        assertEquals("Dewi Lestari", sent.getString("name"));
        assertEquals("3201234567890123", sent.getString("id_number"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), backend.files.get(sent.getString("image")));
        assertArrayEquals(Files.readAllBytes(video.toPath()), backend.files.get(sent.getString("video")));
    }

    /** The photo step opens the camera screen (CameraX), whose photo comes back to the step's preview. */
    @Test
    public void thePhotoStepOpensTheCameraAndShowsThePhotoTaken() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, AppUtils.getImageReadPermission());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyIdAct.class).putExtra("layout", "photo_id");
        VerifyIdAct activity = Robolectric.buildActivity(VerifyIdAct.class, intent).setup().get();
        Intent capture = Backends.awaitNextActivity(activity);
        assertEquals(VerifyIdCaptureActivity.class.getName(), capture.getComponent().getClassName());
        VerifyIdCaptureActivity camera = Robolectric.buildActivity(VerifyIdCaptureActivity.class, capture).setup().get();
        assertNotNull(camera.cameraProviderFuture);

        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("photo_uri", Uri.fromFile(Backends.imageFile("ktp.png"))));
        VerifyIdPhotoFragment step = (VerifyIdPhotoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertNotNull(step.views.photoView.getDrawable());
    }
}
