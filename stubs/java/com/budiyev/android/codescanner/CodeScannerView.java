/*
 * Stand-in for the code scanner library's CodeScannerView (com.budiyev.android:code-scanner, not
 * on Maven Central): a plain frame the scanner's preview would fill. Own code, not the library's.
 */
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout {

    public CodeScannerView(Context context) {
        super(context);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
