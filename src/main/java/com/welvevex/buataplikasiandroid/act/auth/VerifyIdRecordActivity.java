package com.welvevex.buataplikasiandroid.act.auth;

import app.auth.callbacks.AnimationStartRunnable;
import app.auth.callbacks.VerifyIdRecordCountdown;
import app.auth.callbacks.VideoSaveCallback;
import app.task.TaskRunnable;
import app.util2.AppUtils;

import app.util.b1_2;
import app.util.d2_2;
import app.util.f0_2;
import app.util.o0_2;
import app.util.p0_2;
import app.util.t0_2;
import app.util.x0;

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
import android.util.Size;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.core.l_2;
import androidx.camera.core.o_2;
import androidx.camera.core.t_2;
import androidx.camera.view.PreviewView;

import com.welvevex.buataplikasiandroid.R;

import j1.b0_2;

import java.util.LinkedHashSet;

import app.runtime.k_2;
import app.runtime.m_2;

/**
 * Shows a camera preview, flashes a looping colour animation over the main layout and records a
 * video into MediaStore after a tap, once all permissions are granted.
 */
public class VerifyIdRecordActivity extends androidx.appcompat.app.AppCompatActivity implements androidx.camera.core.e.a_2,
        View.OnClickListener {


    public static final int DEFAULT_VALUE = 0;

    public final Handler handler = new Handler();

    public n9.a_2<androidx.camera.lifecycle.e> cameraProviderFuture;
    public PreviewView previewView;
    public Button recordButton;
    public ImageView recordIcon;
    public TextView secondsText;
    public CountDownTimer countDownTimer;
    public LinearLayout mainLayout;

    public t_2 preview;

    @Override
    public Size b() {
        return null;
    }

    @Override
    public void g(l_2 image) {
        Log.d("TAG", "analyze: got the frame at: " + image.k().d());
        image.close();
    }

    /**
     * Returns true only when all four permissions are granted. Otherwise it asks for all four at
     * once and returns false, so the caller drops this attempt. From Android 13 (TIRAMISU) the
     * video read permission replaces the storage one.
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
    public final void bindCamera(androidx.camera.lifecycle.e cameraProvider) {
        cameraProvider.c();

        // Build and bind the camera use cases

        LinkedHashSet<k_2> cameraList = new LinkedHashSet<>();
        // The selector set holds one entry, built from DEFAULT_VALUE (0).
        cameraList.add(new x0(DEFAULT_VALUE));
        m_2 cameraSelector = new m_2(cameraList);
        o_2 preview = new o_2.b_2().c();
        preview.C(previewView.getSurfaceProvider());

        androidx.camera.core.h_2.f_2 builder = new androidx.camera.core.h_2.f_2();

        builder.a.C(p0_2.x, f0_2.c_2.OPTIONAL, 1);

        builder.c();
        b1_2 config = b1_2.A();
        t_2.d_2 previewConfig = new t_2.d_2(config);


        config.C(d2_2.x, f0_2.c_2.OPTIONAL, 30);


        // A config may set a target resolution or a target aspect ratio, never both. Finding both
        // throws before anything is bound.
        if (config.d(t0_2.e, null) != null && config.d(t0_2.h, null) != null) {
            throw new IllegalArgumentException(
                    "Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
        }
        this.preview = new t_2(previewConfig.b());
        androidx.camera.core.e.c_2 defaultConfig = new androidx.camera.core.e.c_2();

        defaultConfig.a.C(o0_2.x, f0_2.c_2.OPTIONAL, 0);

        defaultConfig.c().C(androidx.core.content.ContextCompat.getMainExecutor(this), this);

        cameraProvider.c();
        cameraProvider.a(this, cameraSelector, preview, this.preview);
    }

    @SuppressLint("RestrictedApi")
    public final void stopRecording() {
        // The label doubles as the recording state, so resetting it sends the next tap in onClick
        // to the start branch again.
        recordButton.setText("start recording");
        preview.G();
        recordButton.setVisibility(View.GONE);
        recordIcon.setImageResource(R.drawable.ic_record);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onClick(View view) {
        // Taps act only on the record icon and only with all permissions granted. A missing
        // permission triggers the request and the tap is dropped.
        if (view.getId() == R.id.record_button && checkOrRequestPermissions()) {

            if (recordButton.getText() == "start recording") {
                recordButton.setText("stop recording");

                // record the camera
                if (preview != null) {

                    // Ten frames of 200 ms give a 2 s cycle (10 × 200 ms), repeated because
                    // setOneShot is false.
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
                    b0_2.d_2.q(mainLayout, animationDrawable);
                    handler.postDelayed(new AnimationStartRunnable(this, animationDrawable), 100);

                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // Keep the screen ON

                    // Set the max brightness
                    WindowManager.LayoutParams lp = this.getWindow().getAttributes();
                    // Full brightness and keep-screen-on stay set after recording; neither
                    // stopRecording nor onStop clears them.
                    lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
                    this.getWindow().setAttributes(lp);

                    // define your save file
                    long timeStamp = System.currentTimeMillis();
                    ContentValues contentValues = new ContentValues();
                    // The display name is the current millisecond count, so two recordings get
                    // distinct names unless started in the same millisecond.
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, timeStamp);
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");

                    try {
                        // Without RECORD_AUDIO the whole block is skipped silently and the icon
                        // stays enabled.
                        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {

                            preview.F(
                                    new t_2.h_2(null, null, this.getContentResolver(), MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues, null),

                                    androidx.core.content.ContextCompat.getMainExecutor(this),
                                    new VideoSaveCallback(this)
                            );

                            // 3000 ms with 1000 ms ticks. It is kept in countDownTimer so onStop
                            // can cancel it.
                            countDownTimer = new VerifyIdRecordCountdown(this, 3000, 1000).start();

                            recordIcon.setImageResource(R.drawable.ic_stop_record);
                            recordIcon.setBackground(null);
                            // Disabling the icon and hiding the button keeps a second recording
                            // from being started from the UI.
                            recordIcon.setEnabled(false);
                            recordButton.setVisibility(View.GONE);
                            secondsText.bringToFront();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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


        recordButton.setText("start recording");

        recordIcon.setOnClickListener(this);

        checkOrRequestPermissions();

        // Binding happens only after the provider future completes on the main executor. Until
        // then preview is null.
        this.cameraProviderFuture = androidx.camera.lifecycle.e.b(this);
        cameraProviderFuture.b(new TaskRunnable(this, 3), androidx.core.content.ContextCompat.getMainExecutor(this));
    }

    @Override
    public void onStop() {

        // Only the countdown is cancelled here; nothing else started in onClick is undone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        super.onStop();
    }
}
