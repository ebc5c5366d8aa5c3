/*
 * Stand-in for the code scanner library's DecodeCallback (com.budiyev.android:code-scanner, not on
 * Maven Central): only the member the app calls. Own code, not the library's.
 */
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback {
    void onDecoded(Result result);
}
