/*
 * Handles the verify-ID home button. When both the camera and the image-read permissions are
 * granted, it opens VerifyIdAct on the photo_id layout; otherwise it asks the user for both
 * permissions.
 */
package app.register;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.auth.VerifyIdAct;

import app.util2.AppUtils;
import app.analytics.AnalyticsLogger;

public class CameraPermissionClickListener implements View.OnClickListener {
    public final VerifyIdHomeFragment fragment;

    public CameraPermissionClickListener(VerifyIdHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), VerifyIdHomeFragment.TAG);

        // Both checks must pass; the image-read permission is whatever
        // AppUtils.getImageReadPermission returns.
        if (androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && androidx.core.content.ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) == PackageManager.PERMISSION_GRANTED) {
            Intent cameraIntent = new Intent(fragment.getContext(), VerifyIdAct.class);
            cameraIntent.putExtra("layout", "photo_id");
            // The intent is started from the activity, so its result, with request code 303, is
            // delivered to the activity and not to this fragment.
            fragment.getActivity().startActivityForResult(cameraIntent, 303);
        }
        else {
            // The answer arrives at the activity's onRequestPermissionsResult with request code
            // 226; on this path the listener does not open the camera.
            androidx.core.app.ActivityCompat.requestPermissions(fragment.getActivity(), new String[] { Manifest.permission.CAMERA, AppUtils.getImageReadPermission() }, 226);
        }
    }
}
