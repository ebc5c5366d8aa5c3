/*
 * Retry handler for the selfie screen: it logs the click under the selfie fragment's tag and
 * reopens VerifyIdRecordActivity with request code 102, the same code the fragment uses on first
 * display, so a successful recording replaces the fragment's video URI.
 */
package app.register;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdRecordActivity;

import app.analytics.AnalyticsLogger;

// verify ID process
public class RecordVideoClickListener implements View.OnClickListener {
    public final VerifyIdSelfieFragment fragment;
    public RecordVideoClickListener(VerifyIdSelfieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(this.fragment.analytics, this.fragment.getResources().getResourceEntryName(view.getId()), VerifyIdSelfieFragment.TAG);

        Intent intent = new Intent(this.fragment.getContext(), VerifyIdRecordActivity.class);
        this.fragment.startActivityForResult(intent, 102);
    }
}
