/*
 * Handles a tap on the ID-photo capture control in VerifyIdPhotoFragment. It logs the click to
 * analytics and checks the permissions for the running API level. If they are all granted, it
 * calls the owner's launchCapture directly. Otherwise it asks the fragment to request them, so the
 * result comes back through the fragment's own permission callback rather than through this
 * listener.
 */
package app.register;

import static android.Manifest.permission.CAMERA;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.analytics.AnalyticsLogger;
import app.util2.AppUtils;

/**
 * Starts capture only when every needed permission is granted. Otherwise it requests them under
 * code 223.
 */
public class IdPhotoCameraPermissionClickListener implements View.OnClickListener {
    /**
     * Fragment that supplies the analytics instance, the activity used for permission checks, and
     * the capture and request methods.
     */
    public final VerifyIdPhotoFragment owner;

    public IdPhotoCameraPermissionClickListener(VerifyIdPhotoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The event is named after the tapped view's resource entry name and filed under the
        // fragment's tag.
        AnalyticsLogger.logClick(owner.analytics, owner.getResources().getResourceEntryName(view.getId()), VerifyIdPhotoFragment.TAG);

        // On Android 10 (API 29) and later, WRITE_EXTERNAL_STORAGE is neither checked nor
        // requested; only the camera and the image-read permission are.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(owner.getActivity(), Manifest.permission.CAMERA) == PERMISSION_GRANTED && ContextCompat.checkSelfPermission(owner.getActivity(), AppUtils.getImageReadPermission()) == PERMISSION_GRANTED) {
                owner.launchCapture();
            } else {
                String[] requiredPermissions;

                requiredPermissions = new String[]{CAMERA, AppUtils.getImageReadPermission()};

                // The result goes to the fragment under code 223, whose handler starts capture
                // after a grant.
                owner.requestPermissions(requiredPermissions, 223);
            }
        } else {
            // Below Android 10, all three permissions must be granted at once; if any one is
            // missing, the whole set is requested again.
            if (ContextCompat.checkSelfPermission(owner.getActivity(), Manifest.permission.CAMERA) == PERMISSION_GRANTED && ContextCompat.checkSelfPermission(owner.getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED && ContextCompat.checkSelfPermission(owner.getActivity(), AppUtils.getImageReadPermission()) == PERMISSION_GRANTED) {
                owner.launchCapture();
            } else {
                String[] requiredPermissions;

                requiredPermissions = new String[]{CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, AppUtils.getImageReadPermission()};

                owner.requestPermissions(requiredPermissions, 223);
            }
        }
    }
}
