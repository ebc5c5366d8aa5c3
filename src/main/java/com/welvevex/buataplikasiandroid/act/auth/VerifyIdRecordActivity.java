/*
 * Records a video from the front camera into the device's MediaStore video collection while the
 * screen background flashes through solid colours at full brightness. onCreate finds the views,
 * asks for permissions and requests the CameraX provider, handing its completion to a TaskRunnable
 * on the main thread. bindCamera binds a preview and a 30 fps video capture use case, and stores
 * the video capture in the preview field that onClick records through. The record button's text
 * doubles as the recording state: "start recording" means idle, and any other text sends the next
 * click to stopRecording.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import app.auth.callbacks.AnimationStartRunnable;
import app.auth.callbacks.VerifyIdRecordCountdown;
import app.auth.callbacks.VideoSaveCallback;
import app.task.TaskRunnable;
import app.util2.AppUtils;


import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.util.Range;
import android.util.Size;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.video.MediaStoreOutputOptions;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;
import androidx.camera.video.VideoCapture;
import androidx.camera.view.PreviewView;
import androidx.core.view.ViewCompat;

import com.welvevex.buataplikasiandroid.R;

import com.google.common.util.concurrent.ListenableFuture;

public class VerifyIdRecordActivity extends androidx.appcompat.app.AppCompatActivity implements ImageAnalysis.Analyzer,
        View.OnClickListener {


    public static final int DEFAULT_VALUE = 0;

    /**
     * Created along with the activity on the main thread, so posted runnables run there too.
     */
    public final Handler handler = new Handler();

    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public PreviewView previewView;
    public Button recordButton;
    public ImageView recordIcon;
    public TextView secondsText;
    public CountDownTimer countDownTimer;
    public LinearLayout mainLayout;

    /**
     * Holds the VideoCapture use case, not a Preview; bindCamera's local Preview variable shadows
     * this name, hence this.preview there.
     */
    public VideoCapture<Recorder> preview;
    /**
     * The recording from the last successful start; null before any start.
     */
    public Recording recording;

    @Override
    public Size getDefaultTargetResolution() {
        // Null means this analyzer asks for no particular target resolution.
        return null;
    }

    @Override
    public void analyze(ImageProxy image) {
        Log.d("TAG", "analyze: got the frame at: " + image.getImageInfo().getTimestamp());
        // Each frame must be closed, or CameraX stops delivering new ones to the analyzer.
        image.close();
    }

    /**
     * Returns true only when all four permissions are granted. Otherwise it requests all four
     * together with request code 226 and returns false at once without waiting for the answer, so
     * the caller skips its action and the user has to try again. The video read permission is
     * READ_MEDIA_VIDEO on API 33 (TIRAMISU) and up, and READ_EXTERNAL_STORAGE below that.
     */
    public final boolean checkOrRequestPermissions() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(this, AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED ||
                androidx.core.content.ContextCompat.checkSelfPermission(this, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            androidx.core.app.ActivityCompat.requestPermissions(this,
                    new String[]{
                            Manifest.permission.CAMERA,
                            AppUtils.getImageReadPermission(),
                            Manifest.permission.RECORD_AUDIO,
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE
                    },
                    226);
            return false;
        }
        return true;
    }

    @SuppressLint("RestrictedApi")
    public final void bindCamera(ProcessCameraProvider cameraProvider) {
        // Clears use cases from any earlier bind before the new ones are built.
        cameraProvider.unbindAll();

        // Build and bind the camera use cases

        // The selector takes the lens facing DEFAULT_VALUE (0), the front camera.
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(DEFAULT_VALUE).build();
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(previewView.getSurfaceProvider());

        // The video is recorded at 30 frames per second.
        this.preview = new VideoCapture.Builder<>(new Recorder.Builder().build()).setTargetFrameRate(new Range<>(30, 30)).build();
        ImageAnalysis.Builder defaultConfig = new ImageAnalysis.Builder();

        defaultConfig.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);

        defaultConfig.build().setAnalyzer(androidx.core.content.ContextCompat.getMainExecutor(this), this);

        cameraProvider.unbindAll();
        // Ties the preview and video capture to this activity's lifecycle, so CameraX opens and
        // closes the camera as the activity starts and stops.
        cameraProvider.bindToLifecycle(this, cameraSelector, preview, this.preview);
    }

    /**
     * Puts back the idle text, stops any recording, hides the button and restores the start icon;
     * the recording field keeps the stopped object.
     */
    @SuppressLint("RestrictedApi")
    public final void stopRecording() {
        recordButton.setText("start recording");
        if (recording != null) {
            recording.stop();
        }
        recordButton.setVisibility(View.GONE);
        recordIcon.setImageResource(R.drawable.ic_record);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View view) {
        // Acts only for the record icon, and only when every permission is granted; when one is
        // missing, the click just triggers the permission request.
        if (view.getId() == R.id.record_button && checkOrRequestPermissions()) {

            // The text switches to "stop recording" before the start is attempted. Because preview
            // stays null until bindCamera runs, an early click leaves that text in place, and the
            // next click takes the stop path.
            if ("start recording".equals(recordButton.getText().toString())) {
                recordButton.setText("stop recording");

                // record the camera
                if (preview != null) {

                    // Ten solid-colour frames of 200 ms each make a 2000 ms cycle, which repeats
                    // because setOneShot is false.
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    animationDrawable.addFrame(new ColorDrawable(Color.YELLOW), 200);
                    animationDrawable.addFrame(new ColorDrawable(Color.RED), 200);
                    animationDrawable.addFrame(new ColorDrawable(Color.GREEN), 200);
                    animationDrawable.addFrame(new ColorDrawable(Color.BLUE), 200);
                    animationDrawable.addFrame(new ColorDrawable(Color.MAGENTA), 200);
                    animationDrawable.addFrame(new ColorDrawable(Color.BLACK), 200);
                    animationDrawable.addFrame(new ColorDrawable(Color.BLUE), 200);
                    animationDrawable.addFrame(new ColorDrawable(Color.WHITE), 200);
                    animationDrawable.addFrame(new ColorDrawable(Color.CYAN), 200);
                    animationDrawable.addFrame(new ColorDrawable(Color.GREEN), 200);

                    animationDrawable.setOneShot(false);
                    ViewCompat.setBackground(mainLayout, animationDrawable);
                    // Setting the background does not play the frames; the drawable goes to an
                    // AnimationStartRunnable posted to the main-thread handler 100 ms later.
                    handler.postDelayed(new AnimationStartRunnable(this, animationDrawable), 100);

                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Keep the screen ON

                    // Set the max brightness
                    WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                    lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
                    this.getWindow().setAttributes(lp);

                    // define your save file
                    long timeStamp = System.currentTimeMillis();
                    ContentValues contentValues = new ContentValues();
                    // The display name is the epoch-millisecond count at start, so recordings
                    // begun in different milliseconds get different names.
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

                    try {
                        // withAudioEnabled needs RECORD_AUDIO, so without it no recording starts
                        // and the UI changes below are skipped.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                            // Writes an mp4 into the external video collection using the values
                            // above; VideoSaveCallback receives the recording events on the main
                            // executor.
                            recording = preview.getOutput().prepareRecording(this,
                                    new MediaStoreOutputOptions.Builder(this.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI).setContentValues(contentValues).build())
                                    .withAudioEnabled()
                                    .start(androidx.core.content.ContextCompat.getMainExecutor(this), new VideoSaveCallback(this));

                            // A 3000 ms timer ticking every 1000 ms, kept in countDownTimer so
                            // onStop can cancel it.
                            countDownTimer = new VerifyIdRecordCountdown(this, 3000, 1000).start();

                            recordIcon.setImageResource(R.drawable.ic_stop_record);
                            recordIcon.setBackground(null);
                            // With the icon disabled, no further click on it reaches onClick while
                            // this recording runs.
                            recordIcon.setEnabled(false);
                            recordButton.setVisibility(View.GONE);
                            secondsText.bringToFront();
                        }
                    } catch (Exception e) {
                        // Any exception while starting puts back the idle text, so the next click
                        // tries to start again.
                        e.printStackTrace();
                        recordButton.setText("start recording");
                    }
                }

            } else {
                stopRecording();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_id_record);

        previewView = findViewById(R.id.previewView);

        recordButton = findViewById(R.id.bRecord);
        secondsText = findViewById(R.id.bSeconds);


        recordIcon = findViewById(R.id.record_button);

        mainLayout = findViewById(R.id.main_layout);


        // Sets the idle text that onClick compares against.
        recordButton.setText("start recording");

        recordIcon.setOnClickListener(this);

        // Asks for permissions early; the result is not waited for, and onClick checks again.
        checkOrRequestPermissions();

        this.cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        // The TaskRunnable runs on the main thread once the camera provider future completes.
        cameraProviderFuture.addListener(new TaskRunnable(this, 3), androidx.core.content.ContextCompat.getMainExecutor(this));
    }

    @Override
    public void onStop() {

        // Stops the countdown so it does not keep ticking for a stopped screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onStop();
    }
}
