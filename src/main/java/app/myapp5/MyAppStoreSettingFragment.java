/*
 * Fragment holding the store listing form of one app. onCreateView wires the image click listeners
 * and sends a GET for the app, and the check item sends a PUT through SaveAppSettingRequest.
 * Cropped images come back through onActivityResult into one of three Uri fields chosen by
 * imageIndex. uploadImage posts one image at a time while the uploading flags record what is
 * outstanding, and finishIfDone closes the activity once all three flags are false. request holds
 * only the most recently queued request.
 */
package app.myapp5;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import app.crop.ImageCropper;
import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

/**
 * Store listing of one app: visibility, contact texts, descriptions, the header image and two
 * screenshots. It loads the app when the view is created. The check item saves the texts, then
 * uploads each picked image; the activity closes once every upload has answered.
 */
public class MyAppStoreSettingFragment extends Fragment {
    /**
     * Created in onCreateView; the save path's login check reads it, so the check item needs the
     * view to have been created.
     */
    public AppPrefs session;
    public String appId;
    public StoreSettingViews views;
    /**
     * Each send overwrites this field, so it always refers to the newest request, and that is the
     * only one onStop cancels.
     */
    public StringRequest request;
    /**
     * Loaded app model; bindStoreData dereferences it, so it must not run while this is null.
     */
    public AppConfigModel app;
    /**
     * Created with each view; uploadImage shows it and finishIfDone dismisses it.
     */
    public ProgressDialog progressDialog;
    /** 0 the header image, 1 and 2 the screenshots: the slot the next crop result fills. */
    public int imageIndex;
    /**
     * Crop results for the three slots; each stays null until an image is picked for its slot.
     */
    public Uri headerImageUri;
    public Uri screenshot1Uri;
    public Uri screenshot2Uri;
    /**
     * True while that slot's upload is pending; finishIfDone closes the screen only when all three
     * are false.
     */
    public Boolean uploadingHeader = false;
    public Boolean uploadingScreenshot1 = false;
    public Boolean uploadingScreenshot2 = false;

    /**
     * Options menu enabled so the check item from R.menu.check is shown.
     */
    public MyAppStoreSettingFragment() {
        this.setHasOptionsMenu(true);
    }

    /**
     * Fills the form from app. Only the flag value 1 turns the switch on.
     */
    public static void bindStoreData(MyAppStoreSettingFragment fragment) {
        // Any value other than 1, for example 0 or 2, leaves the switch off.
        fragment.views.visibleSwitch.setChecked(fragment.app.isVisible == 1);
        fragment.views.webInput.setText(fragment.app.web);
        fragment.views.emailInput.setText(fragment.app.email);
        fragment.views.phoneInput.setText(fragment.app.phone);
        fragment.views.shortDescriptionInput.setText(fragment.app.shortDescription);
        fragment.views.descriptionInput.setText(fragment.app.description);
        // Glide needs a context, so after detaching the images are skipped while the texts above
        // are still set.
        if (fragment.getContext() != null) {
            if (fragment.app.featureGraphic != null) {
                // The stored image path is appended to the image base URL; a null path skips the
                // load and leaves the layout's own image.
                Glide.with(fragment.getContext()).load(UrlBuilder.from("https://www.appbuilder.example/api/libimage/").append(fragment.app.featureGraphic).toString())
                        .apply(AppUtils.createPlaceholderOptions()).into(fragment.views.headerImage);
            }
            if (fragment.app.screenshot1 != null) {
                Glide.with(fragment.getContext()).load(UrlBuilder.from("https://www.appbuilder.example/api/libimage/").append(fragment.app.screenshot1).toString())
                        .apply(AppUtils.createPlaceholderOptions()).into(fragment.views.screenshot1Image);
            }
            if (fragment.app.screenshot2 != null) {
                Glide.with(fragment.getContext()).load(UrlBuilder.from("https://www.appbuilder.example/api/libimage/").append(fragment.app.screenshot2).toString())
                        .apply(AppUtils.createPlaceholderOptions()).into(fragment.views.screenshot2Image);
            }
        }
    }

    /**
     * Sends one picked image; slot 0 is the header, 1 and 2 the screenshots.
     */
    public static void uploadImage(MyAppStoreSettingFragment fragment, MenuItem item, String viewUid, String name, Uri imageUri, int slot) {
        // The message is set on every call, but the dialog is shown only if not already up, so
        // consecutive uploads share one dialog.
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        // The same slot goes to the request and to the success listener, and the menu item goes to
        // both listeners.
        fragment.request = new PlayStoreHeaderUploadRequest(fragment, Request.Method.POST,
                "https://www.appmaker.example/api/v3/myapp/upload_image.php",
                new SaveAppImageResponseListener(fragment, item, slot),
                new ImageSaveErrorListener(fragment, item),
                imageUri, slot, name, viewUid);
        // Replaces fragment.request, so after several uploads only the last one is reachable from
        // onStop.
        AppController.getInstance().addRequest(fragment.request, "save_my_app_image");
    }

    /**
     * Closes with RESULT_OK once no upload is pending.
     */
    public static void finishIfDone(MyAppStoreSettingFragment fragment) {
        // For example, with the header done but uploadingScreenshot1 still true, the dialog stays
        // up and the activity stays open.
        if (!fragment.uploadingHeader && !fragment.uploadingScreenshot1 && !fragment.uploadingScreenshot2) {
            if (fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
            // A detached fragment has no activity to close, but the dialog has still been
            // dismissed above.
            if (fragment.getActivity() != null) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_setting_store, container, false);
        views = new StoreSettingViews(view, getActivity());
        view.setTag(views);

        // appId comes from the hosting activity's intent; a missing extra gives null, which
        // String.format writes into the URL as the text null.
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getContext());
        // Not cancelable, so the user cannot dismiss it while an upload runs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // toolbar_title is looked up in the activity layout and can be null there, hence the
        // check.
        if (views.toolbarTitle != null) {
            views.toolbarTitle.setText(getString(R.string.my_app_store_setting_toolbar));
        }
        // onActivityResult places a crop by imageIndex, not by which of these views was tapped.
        views.headerImage.setOnClickListener(new SelectHeaderImageClickListener(this));
        views.screenshot1Image.setOnClickListener(new ScreenshotPickClickListener(this));
        views.screenshot2Image.setOnClickListener(new SecondScreenshotPickClickListener(this));
        views.uploadGuide.setOnClickListener(new UploadGuideClickListener(this));
        views.displayInfo.setOnClickListener(new DisplayStoreClickListener(this));

        // The load needs both a connection and a logged-in session; otherwise a toast is shown and
        // app stays null, so bindStoreData is not reached from here.
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String url = String.format("%s/%s", "https://backend.example/api/myapp", appId);
                request = new ViewStoreSettingRequest(this, Request.Method.GET, url,
                        new ViewStoreSettingSuccessListener(this), new ViewStoreSettingErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_setting_store");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled until the reply; every path that sends nothing enables it again.
            item.setEnabled(false);
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    String url = String.format("%s/%s", "https://backend.example/api/myapp", appId);
                    // Uses the same per-app URL as the load; both listeners get item, because
                    // after a send nothing in this method enables it again.
                    request = new SaveAppSettingRequest(this, Request.Method.PUT, url,
                            new StoreUpdateAppSettingResponseListener(this, item), new StoreUpdateAppSettingErrorListener(this, item));
                    AppController.getInstance().addRequest(request, "update_my_app_setting");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }
        }
        // super runs for every item, including the handled check item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request code 203 is the crop result; imageIndex says which slot it fills.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            // A cancelled crop or a null result leaves the stored Uri and the preview unchanged.
            if (resultCode == Activity.RESULT_OK && result != null) {
                Uri uri = result.getUriContent();
                // For example, imageIndex 1 stores the Uri in screenshot1Uri and previews it in
                // the first screenshot view; a value outside 0 to 2 drops the result.
                if (imageIndex == 0) {
                    headerImageUri = uri;
                    views.headerImage.setImageURI(uri);
                } else if (imageIndex == 1) {
                    screenshot1Uri = uri;
                    views.screenshot1Image.setImageURI(uri);
                } else if (imageIndex == 2) {
                    screenshot2Uri = uri;
                    views.screenshot2Image.setImageURI(uri);
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Volley skips the listeners of a cancelled request, so no reply reaches the views after
        // the screen stops.
        if (request != null) {
            request.cancel();
        }
        super.onStop();
    }

    /**
     * View lookups for the store form; toolbarTitle comes from the activity, and every other view
     * from the inflated fragment layout.
     */
    public static class StoreSettingViews {
        public final TextView toolbarTitle;
        public final CustomFontSwitch visibleSwitch;
        public final TextView displayInfo;
        public final EditText webInput;
        public final EditText emailInput;
        public final EditText phoneInput;
        public final EditText shortDescriptionInput;
        public final EditText descriptionInput;
        public final ImageView headerImage;
        public final ImageView screenshot1Image;
        public final ImageView screenshot2Image;
        public final TextView uploadGuide;

        public StoreSettingViews(View view, Activity activity) {
            // May be null when the host layout has no toolbar title; onCreateView checks for that
            // before setting the text.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.visibleSwitch = view.findViewById(R.id.store_visible_switch);
            this.displayInfo = view.findViewById(R.id.store_display_info);
            this.webInput = view.findViewById(R.id.store_web);
            this.emailInput = view.findViewById(R.id.store_email);
            this.phoneInput = view.findViewById(R.id.store_phone);
            this.shortDescriptionInput = view.findViewById(R.id.store_short_description);
            this.descriptionInput = view.findViewById(R.id.store_description);
            this.headerImage = view.findViewById(R.id.store_header_image);
            this.screenshot1Image = view.findViewById(R.id.store_screenshot1);
            this.screenshot2Image = view.findViewById(R.id.store_screenshot2);
            this.uploadGuide = view.findViewById(R.id.store_upload_guide);
        }
    }
}
