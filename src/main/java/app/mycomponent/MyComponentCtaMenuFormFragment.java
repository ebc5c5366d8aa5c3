/*
 * Form fragment that collects a name, a description, an icon and an optional background with an
 * opacity, validates them in submitForm and posts them to a create_cta endpoint. Cropped images
 * come back through onActivityResult, are kept in fields and are drawn in onResume. submitForm and
 * the static upload helpers each store their Volley request in pendingRequest, so onStop can
 * cancel it and close the progress dialog. handleSelection and the request-112 result either hand
 * the component back to the calling activity or open a CTA button list first.
 */
package app.mycomponent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.mycomponentcta.MyComponentCTAButtonListSelectActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Objects;

public class MyComponentCtaMenuFormFragment extends Fragment {
    /**
     * Captured in onAttach; uploadIcon reads its progress message string through it.
     */
    public Context appContext;
    public ProgressDialog progressDialog;
    public AppPrefs sessionManager;
    /**
     * Holds only the latest request sent; onStop cancels it and hides the progress dialog.
     */
    public StringRequest pendingRequest;

    public Uri iconUri;
    /**
     * Icon state: -1 means none yet, 0 means a cropped image in iconUri, and 1 means an item
     * marked by selectedBackgroundIndex and drawn from iconUrl. submitForm rejects -1, and it also
     * rejects 0 or 1 when the matching value is missing.
     */
    public int iconSource = -1;
    public int selectedBackgroundIndex;
    public String appId;
    /**
     * Read from the launching intent. It decides whether the request-112 result finishes with
     * RESULT_OK and the component extras, or with the bare result code 6.
     */
    public boolean returnResultDirectly = false;
    /**
     * Shown as text and passed through AppUtils.percentToFloat for the background preview. It
     * starts at the component_background_alpha_default resource.
     */
    public int backgroundAlpha;
    public Uri backgroundUri;
    public String componentId;
    public String componentViewId;
    public String appViewId;

    public FormViews views;

    public RecommendedIconDialogFragment recommendedIconDialog;
    public UploadIconDialogFragment mediaPicker;

    public String iconUrl;
    /**
     * Steers a finished crop in onActivityResult: 1 stores it as the background, and any other
     * value stores it as the icon.
     */
    public int pickTarget;

    /**
     * Sets the upload message and shows the dialog only if it is not already up, so a chained
     * upload keeps the same dialog. It then builds a POST of the icon for appId and category and
     * queues it under save_my_component_icon. The response listener receives category, appId and
     * both menu types.
     */
    public static void uploadIcon(MyComponentCtaMenuFormFragment fragment, final String category,
                            final String appId, final int menuType, final String menuType2) {
        fragment.progressDialog.setMessage(fragment.appContext.getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing())
            fragment.progressDialog.show();
        fragment.pendingRequest = new CtaMenuIconUploadRequest(fragment, Request.Method.POST,
                "https://www.app-builder.example/api/v3/mycomponent/upload_icon.php",
                new CtaMenuSaveIconResponseListener(fragment, category, appId, menuType, menuType2),
                new IconSaveErrorListener(fragment),
                appId,
                category);
        AppController.getInstance().addRequest(fragment.pendingRequest, "save_my_component_icon");
    }

    /**
     * Follows the uploadIcon pattern for the background and queues under
     * save_my_component_background. Its response listener receives only the two menu types.
     */
    public static void uploadBackground(MyComponentCtaMenuFormFragment fragment, final String category,
                                  final String appId, final int menuType, final String menuType2) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        fragment.pendingRequest = new CtaMenuImageUploadRequest(fragment, Request.Method.POST,
                "https://www.app-builder.example/api/v3/mycomponent/upload_background.php",
                new BackgroundSaveResponseListener(fragment, menuType, menuType2),
                new CtaMenuBackgroundSaveErrorListener(fragment),
                appId,
                category);
        AppController.getInstance().addRequest(fragment.pendingRequest, "save_my_component_background");
    }

    /**
     * Looks up each form widget once from the inflated layout; onCreateView also sets this holder
     * as the root view's tag.
     */
    public static class FormViews {
        public final ImageView iconView;
        public final TextView iconErrorView;
        public final AppCompatEditText nameInput;
        public final TextInputLayout nameLayout;
        public final AppCompatEditText contentInput;
        public final TextInputLayout contentLayout;

        public final ImageView backgroundView;
        public final SeekBar backgroundAlphaSeekBar;
        public final TextView backgroundAlphaValueView;
        public final TextView backgroundAlphaLabelView;
        public final CheckBox openFirstButtonCheckBox;

        public FormViews(final View view) {
            iconView = view.findViewById(R.id.component_icon);
            iconErrorView = view.findViewById(R.id.component_icon_error);
            nameInput = view.findViewById(R.id.component_name);
            nameLayout = view.findViewById(R.id.component_name_layout);
            contentInput = view.findViewById(R.id.component_content);
            contentLayout = view.findViewById(R.id.component_content_layout);
            backgroundView = view.findViewById(R.id.component_background);
            backgroundAlphaSeekBar = view.findViewById(R.id.component_background_alpha);
            backgroundAlphaValueView = view.findViewById(R.id.component_background_alpha_value);
            backgroundAlphaLabelView = view.findViewById(R.id.component_background_alpha_label);
            openFirstButtonCheckBox = view.findViewById(R.id.open_first_button);
        }
    }

    /**
     * Keeps the number label and the preview's alpha in step. Call it after backgroundAlpha
     * changes, as onResume does once a background exists.
     */
    public final void updateBackgroundAlpha() {
        this.views.backgroundAlphaValueView.setText(String.valueOf(this.backgroundAlpha));
        this.views.backgroundView.setAlpha(AppUtils.percentToFloat(this.backgroundAlpha));
    }

    /**
     * Category 0 finishes the host activity at once, returning the component id, category "4", the
     * group-link title and appViewId; it does nothing when the fragment has no activity. Category
     * 1 opens the CTA button list with request code 112, and onActivityResult turns that answer
     * into a similar result. Any other category does nothing.
     */
    public static void handleSelection(MyComponentCtaMenuFormFragment fragment, int categoryId,
                                 String componentId) {
        Objects.requireNonNull(fragment);
        if (categoryId == 0 && fragment.getActivity() != null) {
            Intent mediaIntent = new Intent();
            mediaIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId);
            mediaIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_category",
                    Integer.toString(4));
            mediaIntent.putExtra("com.welvevex.buataplikasiandroid.selected_title_segment",
                    fragment.getString(R.string.segment_group_link));
            mediaIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id",
                    fragment.appViewId);
            fragment.getActivity().setResult(Activity.RESULT_OK, mediaIntent);
            fragment.getActivity().finish();
        } else if (categoryId == 1) {
            Intent mediaIntent = new Intent(fragment.getContext(),
                    MyComponentCTAButtonListSelectActivity.class);
            mediaIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId);
            mediaIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_view_id",
                    fragment.componentViewId);
            mediaIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
            // Casts the host to MyComponentCreateActivity; any other host throws
            // ClassCastException here.
            mediaIntent.putExtra("com.welvevex.buataplikasiandroid.selected_mode",
                    ((MyComponentCreateActivity) fragment.getActivity()).mode);
            mediaIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id",
                    fragment.appViewId);
            fragment.startActivityForResult(mediaIntent,
                    112);
        }
    }

    public void submitForm(int componentType) {
        String fieldRequiredFmt = getString(R.string.form_error_empty);
        String lbl = getString(R.string.form_error_min_length);
        String nameLbl = getString(R.string.my_component_form_name);
        int nameMin = getResources().getInteger(R.integer.my_component_form_name_min_length);
        // Every check runs before this flag is read, so all field errors show at once rather than
        // only the first.
        Boolean isValid = true;
        // Name
        if (this.views.nameInput.length() == 0) {
            this.views.nameLayout.setError(
                    String.format(fieldRequiredFmt, nameLbl)
            );
            isValid = false;
        } else if (this.views.nameInput.length() < nameMin) {
            this.views.nameLayout.setError(String.format(lbl, nameLbl, nameMin));
            isValid = false;
        }
        // Icon
        if ((this.iconSource == 0 && this.iconUri == null) ||
                (this.iconSource == 1 && this.selectedBackgroundIndex == -1) ||
                this.iconSource == -1) {
            // Reached when nothing is chosen (-1), a cropped icon has no URI, or a list icon has
            // no index. The error view is made visible here because a successful crop sets it to
            // INVISIBLE.
            String iconLbl = getString(R.string.my_component_form_icon);
            this.views.iconErrorView.setVisibility(View.VISIBLE);
            this.views.iconErrorView.setText(
                    String.format(fieldRequiredFmt, iconLbl)
            );
            isValid = false;
        }

        // Create
        if (isValid) {
            // Each failed gate shows a short toast instead of sending. A failed login and a null
            // field text share the not-logged-in message.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (this.sessionManager.isLoggedIn() && this.views.nameInput.getText() != null &&
                        this.views.contentInput.getText() != null) {
                    String componentName = this.views.nameInput.getText().toString();
                    String componentDescription = this.views.contentInput.getText().toString();
                    // Sends the selected position of the host activity's style spinner as text;
                    // for example, the third entry gives "2".
                    String componentCategory = String.valueOf(
                            ((MyComponentCreateActivity) getActivity()).helper.views.styleSpinner.getSelectedItemPosition());
                    String openFirstButton = this.views.openFirstButtonCheckBox.isChecked() ? "1" : "0";
                    // This local appId, taken from the helper's colNum, shadows the string field
                    // appId and is the value the request sends.
                    int appId = ((MyComponentCreateActivity) getActivity()).helper.colNum;
                    // Stored in pendingRequest so that stopping the fragment cancels it. The
                    // componentType argument only reaches the response listener.
                    this.pendingRequest = new CtaMenuComponentCreateRequest(this, Request.Method.POST,
                            "https://www.app-builder.example/api/v3/mycomponent/create_cta.php",
                            new CreateCtaResponseListener(this, componentType),
                            new CtaMenuCtaErrorListener(this), componentName, componentDescription,
                            componentCategory, openFirstButton, appId);
                    AppController.getInstance().addRequest(this.pendingRequest, "create_my_component_cta");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cropped image for either the icon or the background
        if (requestCode == 203) {
            // The crop result is read before resultCode is checked. Result code 204 toasts the
            // crop error's message, and other failures are silent.
            CropImageView.CropResult activityResult = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == 204) {
                    Exception error = activityResult.getError();
                    Toast.makeText(getContext(), String.valueOf(error.getMessage()), Toast.LENGTH_SHORT).show();
                }
            } else if (this.pickTarget == 1) {
                // The background preview is not drawn here; onResume draws it from this URI.
                this.backgroundUri = activityResult.getUriContent();
            } else {
                // Switching iconSource to 0 makes submitForm accept the icon, and hiding the error
                // clears an earlier icon complaint.
                this.iconUri = activityResult.getUriContent();
                this.iconSource = 0;
                this.views.iconErrorView.setVisibility(View.INVISIBLE);
            }
        } else if (requestCode == 112 &&
                getActivity() != null) {
            // Back from the CTA button selection screen
            Intent resultIntent = new Intent();
            // The id comes from the componentId field, not from the argument handleSelection
            // received.
            resultIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", this.componentId);
            resultIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_category",
                    Integer.toString(4));
            resultIntent.putExtra("com.welvevex.buataplikasiandroid.selected_title_segment",
                    getString(R.string.segment_group_link));
            // The host activity closes in both branches, whatever result code the CTA list
            // returned.
            if (returnResultDirectly) {
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
            } else {
                getActivity().setResult(6);
            }
            getActivity().finish();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.appContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_my_component_cta_form_menu,
                viewGroup, false);
        this.views = new FormViews(inflate);
        inflate.setTag(this.views);
        // Reads the launching activity's extras; getActivity() must be non-null while the view is
        // created.
        Intent data = getActivity().getIntent();
        this.appId = data.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        returnResultDirectly = data.getBooleanExtra("com.welvevex.buataplikasiandroid.selected_component_segment",
                false);
        this.appViewId = data.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");
        // Resets the pick state each time the view is built, so onResume draws no icon or
        // background until a new one is chosen.
        this.iconUri = null;
        this.backgroundUri = null;
        this.iconSource = -1;
        this.selectedBackgroundIndex = -1;
        this.backgroundAlpha = getResources().getInteger(R.integer.component_background_alpha_default);
        this.sessionManager = new AppPrefs(getActivity());
        this.progressDialog = new ProgressDialog(getActivity());
        // Cannot be cancelled by the user while a request runs; hideProgress, called directly or
        // from onStop, closes it.
        this.progressDialog.setCancelable(false);
        this.views.iconView.setOnClickListener(new UploadIconButtonClickListener(this));
        this.views.iconView.setBackground(null);
        this.views.nameInput.addTextChangedListener(new NameTextWatcher(this));
        this.views.contentInput.addTextChangedListener(new ContentTextWatcher(this));
        // Links the dialogs: picks in the recommended icon dialog go to IconPickItemClickListener,
        // and the upload dialog holds both this fragment and that icon dialog.
        IconPickItemClickListener iconPickItemClickListener = new IconPickItemClickListener(this);
        this.recommendedIconDialog = new RecommendedIconDialogFragment();
        this.recommendedIconDialog.itemClickListener = iconPickItemClickListener;
        this.mediaPicker = new UploadIconDialogFragment();
        this.mediaPicker.parentFragment = this;
        this.mediaPicker.iconPicker = this.recommendedIconDialog;
        this.views.backgroundView.setOnClickListener(new CropBackgroundClickListener(this));
        this.views.backgroundAlphaSeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));
        // The opacity controls start enabled and visible, with the bar set to the default alpha.
        this.views.backgroundAlphaSeekBar.setEnabled(true);
        this.views.backgroundAlphaLabelView.setVisibility(View.VISIBLE);
        this.views.backgroundAlphaSeekBar.setProgress(this.backgroundAlpha);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the chosen images each time the screen returns, for example after the cropper
        // closes. A cropped icon comes from iconUri, and a picked icon is loaded by Glide from
        // iconUrl on a tinted background.
        if (this.iconSource == 0) {
            if (this.iconUri != null) {
                this.views.iconView.setImageURI(this.iconUri);
                this.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else if (this.iconSource == 1 && this.selectedBackgroundIndex != -1 &&
                getContext() != null) {
            Glide.with(getContext()).load(iconUrl).
                    apply(AppUtils.createPlaceholderOptions()).
                    into(this.views.iconView);
            this.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.views.iconView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(),
                    R.color.my_component_form_icon_background));
        }
        // The background preview and its alpha are applied only after a crop has set
        // backgroundUri.
        if (this.backgroundUri != null) {
            this.views.backgroundView.setImageURI(this.backgroundUri);
            this.views.backgroundView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            updateBackgroundAlpha();
        }
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering a late response to a stopped screen. The dialog
        // is hidden here only when a request exists.
        if (this.pendingRequest != null) {
            this.pendingRequest.cancel();
            hideProgress(this);
        }
        super.onStop();
    }

    /**
     * Dismisses only a showing dialog, so repeated calls do nothing.
     */
    public static void hideProgress(MyComponentCtaMenuFormFragment fragment) {
        if (fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();
    }
}
