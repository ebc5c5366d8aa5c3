/*
 * Click handler that logs the click, then opens the QR scanner if the camera permission is already
 * granted, or asks for it otherwise.
 */
package app.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welvevex.buataplikasiandroid.act.main.QRScanActivity;

import app.analytics.AnalyticsLogger;

public class ScanQrClickListener implements View.OnClickListener {

    public final ActivityListFragment fragment;

    public ScanQrClickListener(ActivityListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Log
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(view.getId()), ActivityListFragment.TAG);

        // Without permission, the request goes through the activity with code 226, so the answer
        // reaches the activity's onRequestPermissionsResult and the scanner is not opened on this
        // tap.
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{Manifest.permission.CAMERA}, 226);
        } else {
            Intent intent = new Intent(fragment.getContext(), QRScanActivity.class);
            // The scan result comes back to the fragment's onActivityResult with request code 23.
            fragment.startActivityForResult(intent, 23);
        }
    }

}
