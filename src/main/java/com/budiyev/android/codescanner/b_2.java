/*
 * Decodes barcodes on one background thread: run waits on lock d until f holds a Decodable, clears
 * f, decodes it with a MultiFormatReader limited to the given formats, and posts any result to the
 * activity's UI thread. Every state change goes through a(), which writes g and decides whether a
 * found result is delivered. The constructor only creates thread b; nothing here starts it.
 */
package com.budiyev.android.codescanner;

import android.os.Process;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.welvevex.buataplikasiandroid.act.main.QRScanActivity$ScanCallbackImpl;
import com.welvevex.buataplikasiandroid.act.main.QrResultRunnable;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import t2.Decodable;
import t2.ScanCallback;

public final class b_2 {
    /**
     * Monitor guarding f; code that puts a task into f must hold it and call notify, or run stays
     * in its wait.
     */
    public final Object d = new Object();
    public final MultiFormatReader a;
    public final b_3 c;
    public final a_2 b;

    // 1 created, 2 waiting for a task, 3 decoding, 4 result found, 5 stopped
    public volatile int g;
    public volatile ScanCallback e;
    /**
     * Holds at most one pending task; a new assignment replaces one the thread has not yet taken.
     */
    public volatile Decodable f;

    public interface b_3 {
    }

    public b_2(b_3 host, List<BarcodeFormat> formats, ScanCallback callback) {
        a = new MultiFormatReader();
        b = new a_2();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        a.setHints(hints);
        this.e = callback;
        this.c = host;
        g = 1;
    }

    /**
     * Writes the new state and returns whether a result may be delivered. Only state 4 can return
     * false, when n on the host's outer object is 3; when it is 1, t is set and k is posted on c
     * before returning true.
     */
    public static boolean a(b_2 decoder, int state) {
        decoder.g = state;
        // The host given to the constructor must be this class, or every state change throws
        // ClassCastException on the decoder thread.
        com.budiyev.android.codescanner.a_2.b_2 host = (com.budiyev.android.codescanner.a_2.b_2) decoder.c;
        boolean accepted = true;
        // A found result is rejected or handled depending on the scanner's current mode
        if (state == 4) {
            int mode = host.this$0.n;
            if (mode == 3) {
                accepted = false;
            } else if (mode == 1) {
                host.this$0.t = true;
                com.budiyev.android.codescanner.a_2 scanner = host.this$0;
                scanner.c.post(scanner.k);
            }
        }
        return accepted;
    }

    public final class a_2 extends Thread {
        public a_2() {
            super("cs-decoder");
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (true) {
                b_2.a(b_2.this, 2);
                Decodable task;
                while (true) {
                    synchronized (b_2.this.d) {
                        task = b_2.this.f;
                        if (task == null) {
                            try {
                                // Releases d while waiting; after waking, the loop re-reads f, so
                                // a wake with f still null simply waits again.
                                b_2.this.d.wait();
                            } catch (InterruptedException ignored) {
                                // An interrupt during the wait ends the thread: state becomes 5
                                // and run returns.
                                b_2.a(b_2.this, 5);
                                return;
                            }
                            continue;
                        }
                        b_2.this.f = null;
                    }
                    break;
                }
                b_2.a(b_2.this, 3);
                Result result;
                try {
                    result = task.decode(b_2.this.a);
                } catch (ReaderException ignored) {
                    // No code found in this frame: loop back to state 2 and wait for the next
                    // task.
                    continue;
                }
                if (result == null) {
                    continue;
                }
                // Drops any task queued while this one decoded, so no further frame is decoded
                // after a hit.
                b_2.this.f = null;
                if (b_2.a(b_2.this, 4)) {
                    ScanCallback callback = b_2.this.e;
                    if (callback != null) {
                        // The callback must be this activity class; the result is handed to the
                        // activity's UI thread, not delivered on this thread.
                        QRScanActivity$ScanCallbackImpl activityCallback = (QRScanActivity$ScanCallbackImpl) callback;
                        activityCallback.this$0.runOnUiThread(new QrResultRunnable(activityCallback, result));
                    }
                }
            }
        }
    }
}
