package com.welvevex.buataplikasiandroid.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRScanActivityTest {

    @Test
    public void aDecodedCodeIsReturnedToTheCallerAndTheScannerCloses() throws Exception {
        QRScanActivity scan = Robolectric.buildActivity(QRScanActivity.class).setup().get();
        assertTrue(scan.codeScanner.previewActive);

        Result decoded = new Result("https://shop.example/qr/7781", null, new ResultPoint[0], BarcodeFormat.QR_CODE);
        Thread decoder = new Thread(() -> scan.codeScanner.decodeCallback.onDecoded(decoded));
        decoder.start();
        decoder.join();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scan.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("https://shop.example/qr/7781", shadowOf(scan).getResultIntent().getStringExtra("QR_TEXT"));
    }
}
