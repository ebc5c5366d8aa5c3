/*
 * Shows a dialog with the current header logo and a save button. The logo comes from the settings
 * object of whichever of two host activities opened the dialog. The image is fetched with Glide
 * from a fixed image endpoint with the settings' headerLogo appended, once when the view is built
 * and again on every resume. A successful crop result can store a content Uri in selectedImageUri,
 * and onResume then shows that local image instead of the remote one. Clicks on the logo and the
 * save button go to listener objects that receive this dialog.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppChooseLayoutActivity;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppLayoutActivity;

import app.model.AppConfigModel;
import app.util2.AppUtils;
import app.crop.ImageCropper;
import app.util.UrlBuilder;

public class ChangeLogoDialog extends DialogFragment {

    /**
     * Created in onCreateView, so it is null before the view exists; onLowMemory checks for that.
     */
    public ChangeLogoViews views;
    /**
     * Only the value 3 lets a successful crop result update selectedImageUri; with any other value
     * the result is ignored.
     */
    public int cropMode;
    /**
     * Once set, this takes precedence over the remote logo in onResume.
     */
    public Uri selectedImageUri;
    /**
     * Saved in onAttach and used as Glide's context, so it is null until the fragment is attached.
     */
    public Context context;
    public Fragment logoUrlFragment;

    /**
     * Stays null when the host activity is neither of the two known types, and then no remote logo
     * is loaded.
     */
    public AppConfigModel logoSource;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 203: crop request, 204: crop error result
        if (requestCode == ImageCropper.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The result is read before resultCode is checked, because the error branch needs its
            // getError for the toast text.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                if (cropMode == 3) {
                    selectedImageUri = result.getUriContent();
                }
            } else if (resultCode == 204) {
                Exception error = result.getError();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_change_logo, container);
        v.setTag(views = new ChangeLogoViews(v));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Each of the two activity types has its own settings field, so each needs its own cast.
        if (getActivity() instanceof MyAppLayoutActivity) {
            MyAppLayoutActivity activity = (MyAppLayoutActivity) getActivity();
            logoSource = activity.settings;
        } else if (getActivity() instanceof MyAppChooseLayoutActivity) {
            MyAppChooseLayoutActivity activity = (MyAppChooseLayoutActivity) getActivity();
            logoSource = activity.settings;
        }
        // Both settings and headerLogo must be present; otherwise the image view keeps the
        // drawable from the layout.
        if (logoSource != null && logoSource.headerLogo != null) {
            final String pattern = "https://www.appmaker.example/api/appimage/";
            String headerLogo = logoSource.headerLogo;
            String url = UrlBuilder.create(pattern)
                    .append(headerLogo)
                    .toString();
            Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(views.logoImage);
            // FIT_START keeps the aspect ratio and aligns the scaled logo to the start edge.
            views.logoImage.setScaleType(ImageView.ScaleType.FIT_START);
        }
        // Both listeners receive the dialog itself, so they can read and change its public fields.
        views.logoImage.setOnClickListener(new AccountDiscussionFragment(this));
        views.saveButton.setOnClickListener(new ChatAdapter(this));
        return v;
    }

    @Override
    public void onLowMemory() {
        // Clearing Glide's request on the view releases its bitmap; the guard covers a missing
        // view or a detached fragment.
        if (views != null && getActivity() != null) {
            Glide.with(getActivity()).clear(views.logoImage);
        }
        super.onLowMemory();
    }

    @Override
    public void onResume() {
        super.onResume();
        // After the crop activity returns, the local image wins. Otherwise the remote logo is
        // reloaded the same way as in onCreateView.
        if (selectedImageUri != null) {
            views.logoImage.setImageURI(selectedImageUri);
            views.logoImage.setScaleType(ImageView.ScaleType.FIT_START);
        } else if (logoSource != null && logoSource.headerLogo != null) {
            final String pattern = "https://www.appmaker.example/api/appimage/";
            String headerLogo = logoSource.headerLogo;
            String url = UrlBuilder.create(pattern)
                    .append(headerLogo)
                    .toString();
            Glide.with(context).load(url).apply(AppUtils.createPlaceholderOptions()).into(views.logoImage);
            views.logoImage.setScaleType(ImageView.ScaleType.FIT_START);
        }
    }

    /**
     * Looks up the logo image and the OK button once; the holder is stored as the root view's tag.
     */
    public static class ChangeLogoViews {
        public final ImageView logoImage;
        public final Button saveButton;

        public ChangeLogoViews(View v) {
            logoImage = v.findViewById(R.id.app_header_logo);
            saveButton = v.findViewById(R.id.dialog_ok);
        }
    }
}
