/*
 * Stand-in for the code scanner library's CodeScanner (com.budiyev.android:code-scanner, not on
 * Maven Central): keeps the decode callback and the preview state; it opens no camera, so nothing
 * is decoded. Only the members the app calls. Own code, not the library's.
 */
package com.budiyev.android.codescanner;

import android.content.Context;

public class CodeScanner {
    public final Context context;
    public final CodeScannerView scannerView;
    public DecodeCallback decodeCallback;
    public boolean previewActive;

    public CodeScanner(Context context, CodeScannerView scannerView) {
        this.context = context;
        this.scannerView = scannerView;
    }

    public void setDecodeCallback(DecodeCallback callback) {
        decodeCallback = callback;
    }

    public void startPreview() {
        previewActive = true;
    }

    public void releaseResources() {
        previewActive = false;
    }
}
