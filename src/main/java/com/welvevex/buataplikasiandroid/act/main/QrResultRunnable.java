package com.welvevex.buataplikasiandroid.act.main;

import android.app.Activity;
import android.content.Intent;

import com.google.zxing.Result;

/**
 * Posted to the scanner's UI thread with a decoded code: returns its text to the caller under the
 * "QR_TEXT" extra with RESULT_OK and closes the scanner.
 */
public class QrResultRunnable implements Runnable {

    public final QRScanActivity activity;

    public final Result result;

    public QrResultRunnable(QRScanActivity activity, Result result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        Intent data = new Intent();
        data.putExtra("QR_TEXT", result.getText());
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
