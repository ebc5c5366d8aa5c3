/*
 * Shows a back-camera preview and saves a JPEG to the shared image collection when the capture
 * button is tapped. onCreate requests the camera provider asynchronously, registers ActionRunnable
 * to run on the main thread when it completes, and asks for the camera and image-read permissions
 * if either is missing. startCamera binds the preview and imageCapture to this activity's
 * lifecycle. Until then imageCapture is null, so onClick captures only once permissions are
 * granted and imageCapture is set.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Size;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import app.permission.PermissionRequester;

import app.auth.callbacks.PhotoSaveCallback;
import app.runtime.ActionRunnable;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.core.content.ContextCompat;


public class VerifyIdCaptureActivity extends AppCompatActivity implements ImageAnalysis.Analyzer, View.OnClickListener {

    public static final int DEFAULT_CODE = 0;
    public PreviewView previewView;
    public ImageCapture imageCapture;
    /**
     * Completes asynchronously; ActionRunnable is registered on it in onCreate.
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_id_capture);
        previewView = findViewById(R.id.camera_preview);
        ImageButton makePhotoButton = (ImageButton) findViewById(R.id.make_photo_button);
        makePhotoButton.setOnClickListener(this);
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(new ActionRunnable(this, 1), ContextCompat.getMainExecutor(this));
        checkPermissions();
    }

    // Requests the camera and image read permissions when either is missing
    public final boolean checkPermissions() {
        // Both the camera and the image-read permission must be granted, or the request below is
        // made.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, AppUtils.getImageReadPermission()) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Returns false, so the caller does not go on in this call; a later tap checks again once
        // the user has answered.
        PermissionRequester.requestPermissions(this, new String[]{"android.permission.CAMERA", AppUtils.getImageReadPermission()}, 226);
        return false;
    }

    // Binds preview, capture and analysis to this activity's lifecycle
    @SuppressLint({"RestrictedApi"})
    public final void startCamera(ProcessCameraProvider cameraProvider) {
        // Clearing earlier bindings first means a repeated call does not bind the same use cases
        // twice.
        cameraProvider.unbindAll();
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
        ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder();
        imageCaptureBuilder.setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY);
        this.imageCapture = imageCaptureBuilder.build();
        ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder();
        // KEEP_ONLY_LATEST drops older frames while the analyzer is busy, so frames do not queue
        // up.
        imageAnalysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        imageAnalysisBuilder.build().setAnalyzer(ContextCompat.getMainExecutor(this), this);
        // Binding to the lifecycle starts and stops the camera with this activity, so there is no
        // separate release step.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, this.imageCapture);
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void onClick(View v) {
        if (v.getId() == R.id.make_photo_button && checkPermissions() && this.imageCapture != null) {
            long timeStamp = System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            // The display name is the capture time in milliseconds; for example, a time of 1234
            // gives the name 1234.
            contentValues.put("_display_name", Long.valueOf(timeStamp));
            contentValues.put("mime_type", "image/jpeg");
            // Written as JPEG to the external MediaStore images collection. The outcome goes to
            // PhotoSaveCallback.
            this.imageCapture.takePicture(new ImageCapture.OutputFileOptions.Builder(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues).build(), ContextCompat.getMainExecutor(this), new PhotoSaveCallback(this));
        }
    }

    @Override
    public void analyze(ImageProxy image) {
        image.getImageInfo().getTimestamp();
        // Each frame must be closed before the analyzer can receive the next one.
        image.close();
    }

    @Override
    public Size getDefaultTargetResolution() {
        return null;
    }
}
