/*
 * Screen for photographing the ID card: on each view creation it checks the runtime permissions it
 * needs and either opens VerifyIdCaptureActivity at once or asks for them with request code 223.
 * If the first requested permission is granted, the capture screen opens, and a successful capture
 * result (code 100) stores the returned "photo_uri" and shows it. The next and retry buttons are
 * handled by IdPhotoNextClickListener and IdPhotoCameraPermissionClickListener, which receive this
 * fragment.
 */
package app.register;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.VerifyIdCaptureActivity;

import app.analytics.AnalyticsLogger;
import app.util2.AppUtils;

public class VerifyIdPhotoFragment extends Fragment {
    public FirebaseAnalytics analytics;
    public static final String TAG = VerifyIdPhotoFragment.class.getSimpleName();
    /**
     * Null until a capture returns RESULT_OK.
     */
    public Uri photoUri;

    /**
     * Holds the three widgets found once in onCreateView.
     */
    public PhotoViews views;

    public static class PhotoViews {
        public final Button nextButton;
        public final Button retryButton;
        public final ImageView photoView;

        public PhotoViews(final View view) {
            nextButton = view.findViewById(R.id.verify_id_id_photo_next_button);
            retryButton = view.findViewById(R.id.verify_id_id_photo_retry_button);
            photoView = view.findViewById(R.id.verify_id_id_photo_image);
        }
    }

    /**
     * Saved in onAttach so onCreate can get the analytics instance.
     */
    public Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_id_id_photo, container, false);
        // The holder is kept in the field and as the root view's tag.
        view.setTag(views = new PhotoViews(view));

        AnalyticsLogger.logScreen(this.analytics, TAG);
        views.nextButton.setOnClickListener(new IdPhotoNextClickListener(this));
        views.retryButton.setOnClickListener(new IdPhotoCameraPermissionClickListener(this));

        // From Android 10 (API 29) on, only camera and the image-read permission from AppUtils are
        // checked; older versions also need WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), AppUtils.getImageReadPermission()) == PackageManager.PERMISSION_GRANTED) {
                launchCapture();
            } else {
                // Any missing permission triggers a request for the whole set, and the capture
                // screen opens later from onRequestPermissionsResult.
                requestPermissions(new String[] {Manifest.permission.CAMERA, AppUtils.getImageReadPermission()}, 223);
            }
        } else {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(getActivity(), AppUtils.getImageReadPermission()) == PackageManager.PERMISSION_GRANTED) {
                launchCapture();
            } else {
                requestPermissions(new String[] {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, AppUtils.getImageReadPermission()}, 223);
            }
        }

        return view;
    }

    /**
     * Request code 100 routes the result to onActivityResult below.
     */
    public void launchCapture() {
        Intent intent = new Intent(getContext(), VerifyIdCaptureActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isOkay = resultCode == Activity.RESULT_OK;
        // Cancelled captures keep the previous photo URI and image.
        if (requestCode == 100 && isOkay) {
            this.photoUri = data.getParcelableExtra("photo_uri");
            this.views.photoView.setImageURI(this.photoUri);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 223) {
            // Only index 0 is checked, which is CAMERA in both request arrays; an empty result, as
            // when the request is interrupted, launches nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchCapture();
            }
        }
    }
}
