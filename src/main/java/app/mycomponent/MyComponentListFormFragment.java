/*
 * Collects the data for a new list component: name, icon, an optional background image with an
 * alpha percentage, and a partner checkbox. submitForm posts it to the create-list endpoint along
 * with the style position and column count kept by the host MyComponentCreateActivity. uploadIcon
 * and uploadBackground hand the action and componentId on to their response listeners, and
 * onComponentCreated acts on them: it either finishes with the new id or opens list-item creation
 * under request code 120, whose result closes the activity. One request field holds the latest
 * call and is cancelled in onStop, and pickTarget routes each crop result (request 203) to the
 * icon or the background.
 */
package app.mycomponent;

import android.app.Activity;
import android.app.ProgressDialog;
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
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.ui.UploadIconDialogFragment;
import app.ui.RecommendedIconDialogFragment;
import app.util2.AppUtils;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.crop.ImageCropper;

public class MyComponentListFormFragment extends Fragment {

    public MyComponentListFormFragment.ListFormViews views;
    public AppPrefs session;
    public StringRequest request;
    public ProgressDialog progressDialog;
    public RecommendedIconDialogFragment imagePicker;
    public UploadIconDialogFragment iconPickerHelper;
    /**
     * Content URIs of the cropped icon and background; submitForm checks the icon but does not
     * require a background.
     */
    public Uri selectedIconUri, selectedBackgroundUri;
    public String appId, componentId, iconUrl;
    // pickTarget 1 = background image, otherwise icon
    public int iconId, pickTarget, backgroundAlpha;
    // Icon source: 0 = cropped local image, 1 = uploaded icon, -1 = none
    public int iconSource = -1;
    /**
     * Read from the intent. On return from list creation it chooses RESULT_OK with the component
     * extras instead of result code 5.
     */
    public boolean fromComponentSegment = false;

    public MyComponentListFormFragment() {
        // Required empty public constructor
    }

    /**
     * Shows the shared progress dialog only if it is not already up, then posts the icon. The
     * request replaces fragment.request so onStop cancels it, and the save listener receives
     * viewUid, name, action and componentId to carry the flow on.
     */
    public static void uploadIcon(MyComponentListFormFragment fragment, String viewUid, String name, int action,
                                  String componentId) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        fragment.request = new ComponentIconRequest(fragment, Request.Method.POST,
                "https://www.appmaker.example/api/v3/mycomponent/upload_icon.php",
                new ListFormIconSaveResponseListener(fragment, viewUid, name, action, componentId),
                new SaveIconErrorListener(fragment), name, viewUid);
        AppController.getInstance().addRequest(fragment.request, "save_my_component_icon");
    }

    /**
     * Follows the same pattern as uploadIcon for the background image, posting to the background
     * endpoint; its listener gets action, componentId and name.
     */
    public static void uploadBackground(MyComponentListFormFragment fragment, String viewUid, String name, int action,
                                        String componentId) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        fragment.request = new UploadImageRequest(fragment, Request.Method.POST,
                "https://www.appmaker.example/api/v3/mycomponent/upload_background.php",
                new SaveBackgroundResponseListener(fragment, action, componentId, name),
                new SaveBackgroundErrorListener(fragment), name, viewUid);
        AppController.getInstance().addRequest(fragment.request, "save_my_component_background");
    }

    /**
     * Action 0 finishes the host with RESULT_OK, the new id, category "1" and the product segment
     * title, but only while the fragment is attached. Action 1 opens MyListCreateActivity under
     * request code 120 and requires the host to be a MyComponentCreateActivity for its mode. Any
     * other action does nothing.
     */
    public static void onComponentCreated(MyComponentListFormFragment fragment, int action, String componentId,
                                          String name) {
        if (action == 0 && fragment.getActivity() != null) {
            // Set result and close activity
            Intent output = new Intent();
            output.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId);
            output.putExtra("com.welvevex.buataplikasiandroid.selected_component_category", Integer.toString(1));
            output.putExtra("com.welvevex.buataplikasiandroid.selected_title_segment",
                    fragment.getString(R.string.segment_product));
            fragment.getActivity().setResult(Activity.RESULT_OK, output);
            fragment.getActivity().finish();
        } else if (action == 1) {
            // Continue with adding list items
            Intent intent = new Intent(fragment.getContext(), MyListCreateActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", name);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode",
                    ((MyComponentCreateActivity) fragment.getActivity()).mode);
            fragment.startActivityForResult(intent, 120);
        }
    }

    /**
     * Dismisses only a dialog that is showing, so callers need not check first.
     */
    public static void dismissProgress(MyComponentListFormFragment fragment) {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_component_list_form_menu, container, false);

        views = new MyComponentListFormFragment.ListFormViews(rootView);
        rootView.setTag(views);

        // Intent values are read only while attached; fromComponentSegment falls back to false
        // when the extra is absent.
        if (getActivity() != null) {
            Intent intent = getActivity().getIntent();
            appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
            fromComponentSegment = intent.getBooleanExtra("com.welvevex.buataplikasiandroid.selected_component_segment", false);
        }

        // Form state starts empty: no icon or background picked, and the alpha taken from the
        // resource default.
        selectedIconUri = null;
        selectedBackgroundUri = null;
        iconSource = -1;
        iconId = -1;
        backgroundAlpha = getResources().getInteger(R.integer.component_background_alpha_default);

        session = new AppPrefs(getActivity());
        views.componentName.setText(null);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        views.componentIcon.setOnClickListener(new ListFormUploadIconClickListener(this));
        // The icon has no background until onResume sets the icon-background colour for an
        // uploaded icon.
        views.componentIcon.setBackground(null);

        views.componentName.addTextChangedListener(new NameTextWatcher(this));

        ListFormIconGridItemClickListener itemClickListener = new ListFormIconGridItemClickListener(this);
        iconPickerHelper = new UploadIconDialogFragment();
        iconPickerHelper.parentFragment = this;
        iconPickerHelper.iconPicker = imagePicker;
        imagePicker = new RecommendedIconDialogFragment();
        imagePicker.itemClickListener = itemClickListener;

        // The upload helper kept in iconPickerHelper gets this fragment as parent and the
        // recommended-icon picker created just above.
        iconPickerHelper = new UploadIconDialogFragment();
        iconPickerHelper.parentFragment = this;
        iconPickerHelper.iconPicker = imagePicker;

        views.componentFab.setOnClickListener(new ButtonClickListener(this));

        // Pick a background image
        views.componentBackground.setOnClickListener(new BackgroundCropClickListener(this));

        // Set up SeekBar's OnSeekBarChangeListener
        views.backgroundAlphaSeekBar.setOnSeekBarChangeListener(new ListFormSeekBarProgressListener(this));

        // Enable seekbar and show label
        views.backgroundAlphaSeekBar.setEnabled(true);
        views.backgroundAlphaLabel.setVisibility(View.VISIBLE);
        // Set default alpha of seekbar
        views.backgroundAlphaSeekBar.setProgress(backgroundAlpha);

        return rootView;
    }

    /**
     * Keeps the label and the background's opacity in step with backgroundAlpha, converting the
     * percentage through AppUtils.percentToFloat.
     */
    public final void updateAlphaLabel() {
        views.backgroundAlphaValue.setText(String.valueOf(backgroundAlpha));
        // Update background alpha
        views.componentBackground.setAlpha(AppUtils.percentToFloat(backgroundAlpha));
    }

    /**
     * Validates the form, then posts the create request. action goes to
     * ComponentCreateResponseListener and decides the later steps, as onComponentCreated shows.
     * Invalid input sets field errors and sends nothing, with no toast.
     */
    public void submitForm(final int action) {
        boolean valid = true;
        String message_error, field;

        // Create string from mask
        message_error = getString(R.string.form_error_empty);
        String mask_min_length = getString(R.string.form_error_min_length);

        field = getString(R.string.my_component_form_name);
        int min_length_name = getResources().getInteger(R.integer.my_component_form_name_min_length);
        // With a minimum of 3, an empty name gets the empty mask and "ab" gets the min-length mask
        // with 3.
        if (views.componentName.length() == 0) {
            views.componentNameLayout.setError(String.format(message_error, field));

            valid = false;
        } else if (views.componentName.length() < min_length_name) {
            views.componentNameLayout.setError(String.format(mask_min_length, field, min_length_name));
            valid = false;
        }

        // The icon check fails for source -1, for source 0 without selectedIconUri, and for source
        // 1 while iconId is still -1. A crop that never returned leaves -1 and shows the icon
        // error.
        if ((iconSource == 0 && selectedIconUri == null) ||
                (iconSource == 1 && iconId == -1) ||
                iconSource == -1) {
            field = getString(R.string.my_component_form_icon);
            views.componentIconError.setVisibility(View.VISIBLE);
            views.componentIconError.setText(String.format(message_error, field));
            valid = false;
        }

        if (valid) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn() && views.componentName.getText() != null) {
                    String name = views.componentName.getText().toString();

                    // Get spinner status from holder and check whether holder or styleSpinner is null or not
                    String style = null;
                    // Style comes from the host's result holder as the spinner position in text
                    // form (position 2 gives "2"), or stays null when the holder or spinner is
                    // missing.
                    MyComponentListFragment.ViewHolder holder = ((MyComponentCreateActivity) getActivity()).resultHolder.holder;
                    if (holder != null && holder.styleSpinner != null)
                        style = String.valueOf(holder.styleSpinner.getSelectedItemPosition());

                    // The flag is inverted: a checked partner box sends "0", an unchecked one "1".
                    String status_ = views.enablePartner.isChecked() ? "0" : "1";
                    // type is the column count held in the host's result holder.
                    int type = ((MyComponentCreateActivity) getActivity()).resultHolder.columns;

                    // Stored in request so onStop cancels it if the fragment stops first.
                    request = new CreateListComponentRequest(this, Request.Method.POST,
                            "https://www.appmaker.example/api/v3/mycomponent/create_list.php",
                            new ComponentCreateResponseListener(this, action),
                            new CreateListErrorListener(this),
                            name, style, status_, type);
                    AppController.getInstance().addRequest(request, "create_my_component_list");
                } else Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT)
                        .show();
            } else Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the image crop screen
        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                // pickTarget decides which image a crop belongs to; a background pick leaves
                // iconSource and the icon error as they are.
                if (pickTarget == 1) {
                    selectedBackgroundUri = result.getUriContent();
                } else {
                    selectedIconUri = result.getUriContent();
                    iconSource = 0;

                    views.componentIconError.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Exception error = result.getError();
                String message = error.getMessage();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 120) {
            // Returning from list creation closes this activity whatever the result code, using
            // componentId as the field holds it at this point.
            if (getActivity() != null) {
                // Set result
                Intent output = new Intent();
                output.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", componentId);
                output.putExtra("com.welvevex.buataplikasiandroid.selected_component_category", Integer.toString(1));
                output.putExtra("com.welvevex.buataplikasiandroid.selected_title_segment", getString(R.string.segment_product));
                // Callers from the component segment get RESULT_OK with the id, category and
                // segment title; others get result code 5 without data.
                if (fromComponentSegment) getActivity().setResult(Activity.RESULT_OK, output);
                else getActivity().setResult(5);

                // Close activity
                getActivity().finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws a cropped or uploaded icon on each resume. The background image and its alpha
        // are redrawn only once a background has been picked.
        if (iconSource == 0 && selectedIconUri != null) {
            views.componentIcon.setImageURI(selectedIconUri);
            // Set scale type to be CENTER_INSIDE to ensure image in the center
            views.componentIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (iconSource == 1 && iconId != -1) {
            // Load image from uploaded file's url
            if (getContext() != null) {
                Glide.with(getContext())
                        .load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(views.componentIcon);

                // Set scale type to be CENTER_INSIDE to ensure image in the center
                views.componentIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                views.componentIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.my_component_form_icon_background));
            }
        }

        if (selectedBackgroundUri != null) {
            views.componentBackground.setImageURI(selectedBackgroundUri);
            // Set scale type to be CENTER_INSIDE to ensure image in the center
            views.componentBackground.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // Update UI
            updateAlphaLabel();
        }
    }

    /**
     * Cancels only the latest request and closes the dialog; unlike a reload on start, nothing
     * sends the request again.
     */
    @Override
    public void onStop() {
        if (request != null) request.cancel();
        dismissProgress(this);

        super.onStop();
    }

    /**
     * All views are looked up once in the fragment's root view.
     */
    public static class ListFormViews {
        public final AppCompatEditText componentName;
        public final CheckBox enablePartner;
        public final FloatingActionButton componentFab;
        public final ImageView componentIcon, componentBackground;
        public final TextView componentIconError, backgroundAlphaLabel, backgroundAlphaValue;
        public final SeekBar backgroundAlphaSeekBar;
        public final TextInputLayout componentNameLayout;

        public ListFormViews(View rootView) {
            componentIcon = rootView.findViewById(R.id.component_icon);
            componentIconError = rootView.findViewById(R.id.component_icon_error);
            componentBackground = rootView.findViewById(R.id.component_background);
            backgroundAlphaSeekBar = rootView.findViewById(R.id.component_background_alpha);
            backgroundAlphaValue = rootView.findViewById(R.id.component_background_alpha_value);
            backgroundAlphaLabel = rootView.findViewById(R.id.component_background_alpha_label);
            componentName = rootView.findViewById(R.id.component_name);
            componentNameLayout = rootView.findViewById(R.id.component_name_layout);
            componentFab = rootView.findViewById(R.id.component_fab);
            enablePartner = rootView.findViewById(R.id.enable_partner);
        }
    }

}
