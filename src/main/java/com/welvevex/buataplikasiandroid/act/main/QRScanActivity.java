/*
 * Shows a camera preview that decodes codes through the CodeScanner library. Each decoded Result
 * goes to QrResultRunnable together with this activity. Camera use follows the activity's
 * visibility: the preview starts in onResume and resources are released in onPause.
 */
package com.welvevex.buataplikasiandroid.act.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.google.zxing.Result;
import com.welvevex.buataplikasiandroid.R;

/**
 * Full-screen code scanner. Tapping the preview calls codeScanner.startPreview() again.
 */
public class QRScanActivity extends AppCompatActivity
{
    public CodeScanner codeScanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scan);
        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        codeScanner = new CodeScanner(this, scannerView);
        DecodeCallback decodeCallback = new DecodeCallback() {
            @Override
            public void onDecoded(Result result) {
                // runOnUiThread runs QrResultRunnable on the main thread, so anything it does to
                // views or activities happens there.
                runOnUiThread(new QrResultRunnable(QRScanActivity.this, result));
            }
        };
        // Store the decode callback and hand it to the decoder once the scanner is initialized
        codeScanner.setDecodeCallback(decodeCallback);
        scannerView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View view)
                                           {
                                               // Restarts the preview on tap, so scanning can
                                               // resume after it has stopped.
                                               codeScanner.startPreview();
                                           }
                                       }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with codeScanner.releaseResources() in onPause, which runs before super.onPause().
        codeScanner.startPreview();
    }

    @Override
    public void onPause() {
        // Released before super.onPause() so that the camera is free before the activity is
        // paused.
        codeScanner.releaseResources();
        super.onPause();
    }
}
