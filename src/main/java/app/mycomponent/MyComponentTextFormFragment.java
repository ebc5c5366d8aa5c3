/*
 * Builds a form for creating a text component with a name, content, an icon and a background image
 * whose transparency is set by a seek bar. Cropped images come back through onActivityResult:
 * cropTarget 1 routes the result to the background and any other value to the icon, and onResume
 * then draws whichever images are set. The save menu action validates every field and queues a
 * save request. The static upload helpers queue icon and background uploads that share
 * currentRequest and the progress dialog, and stopping the fragment cancels the last queued
 * request.
 */
package app.mycomponent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;

public class MyComponentTextFormFragment extends Fragment {

    /**
     * Holds only the most recently queued request; each save or upload replaces it, and onStop
     * cancels just this one.
     */
    public StringRequest currentRequest;

    /**
     * Content URIs from the cropper; each stays null until a crop succeeds.
     */
    public Uri iconUri, backgroundUri;
    public MyComponentTextFormViews views;
    public String selectedAppId, iconUrl, backgroundUrl;
    /**
     * iconSource is -1 when no icon is chosen, 0 for a cropped image in iconUri, and 1 for a
     * listed icon identified by iconId and drawn from iconUrl. cropTarget 1 sends the next crop
     * result to the background and any other value to the icon. backgroundAlpha is shown as-is and
     * turned into view alpha by AppUtils.percentToFloat.
     */
    public int cropTarget, iconId, iconSource = -1, backgroundAlpha;
    /**
     * Created as non-cancelable in onCreateView; the upload helpers assume it already exists.
     */
    public ProgressDialog progressDialog;

    /**
     * The upload dialog and the recommended-icon dialog, linked together in onCreateView.
     */
    public UploadIconDialogFragment componentPresenter;
    public RecommendedIconDialogFragment textFormSession;
    public AppPrefs sessionManager;

    public MyComponentTextFormFragment() {
        setHasOptionsMenu(true);
    }

    // Upload the selected icon image
    public static void uploadIcon(MyComponentTextFormFragment fragment,
                                  MenuItem item, String componentId,
                                  String componentKey) {
        // Sets the upload message and shows the dialog only if it is not already up, so calling
        // both upload helpers in turn keeps a single dialog open.
        fragment.progressDialog.setMessage(
            fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        // Replaces currentRequest. The response listener receives the menu item, the component id
        // and the key; the error listener receives only the item.
        fragment.currentRequest = new TextFormIconUploadRequest(
            fragment,
            Request.Method.POST,
            "https://www.builder.example/api/v3/mycomponent/upload_icon.php",
            new TextFormIconSaveResponseListener(fragment, item, componentId,
                componentKey),
            new TextFormSaveIconErrorListener(fragment, item),
            componentKey,
            componentId);
        AppController.getInstance()
            .addRequest(fragment.currentRequest, "save_my_component_icon");
    }

    // Upload the selected background image
    public static void uploadBackground(MyComponentTextFormFragment fragment,
                                        MenuItem item, String componentId,
                                        String componentKey) {
        fragment.progressDialog.setMessage(
            fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        // Same pattern as uploadIcon, but the response goes to
        // TextFormSaveComponentResponseListener, which gets only the fragment and the item.
        fragment.currentRequest = new TextFormBackgroundUploadRequest(
            fragment,
            Request.Method.POST,
            "https://www.builder.example/api/v3/mycomponent/upload_background.php",
            new TextFormSaveComponentResponseListener(fragment, item),
            new TextFormSaveBackgroundErrorListener(fragment, item),
            componentKey,
            componentId);
        AppController.getInstance()
            .addRequest(fragment.currentRequest,
                "save_my_component_background");
    }

    public static void hideProgressDialog(
        MyComponentTextFormFragment fragment) {
        // Dismisses only a dialog that is showing, so onStop can call this even when no upload
        // ran.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    public final void updateAlphaPreview() {
        // The label shows the raw value, while the background view gets the converted alpha.
        views.alphaValueView.setText(String.valueOf(backgroundAlpha));
        views.backgroundView.setAlpha(
            AppUtils.percentToFloat(backgroundAlpha));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 203 is handled. On success the cropped URI goes to the background when
        // cropTarget is 1; otherwise it goes to the icon, which also marks the icon source as
        // cropped and hides the icon error. Result code 204 shows the cropper's error message, and
        // any other result, such as a cancel, changes nothing. The views are redrawn in onResume,
        // not here.
        if (requestCode == 203) {
            CropImageView.CropResult result = app.crop.ImageCropper
                .getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                if (cropTarget == 1) {
                    backgroundUri = result.getUriContent();
                } else {
                    iconUri = result.getUriContent();
                    iconSource = 0;
                    views.iconErrorView.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                String error = result.getError().getMessage();
                Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(
            R.layout.fragment_my_component_text_form, container, false);
        views = new MyComponentTextFormViews(layout, getActivity());
        layout.setTag(views);

        // The selected app id is read from the activity's launching intent.
        Intent intent = getActivity().getIntent();
        selectedAppId = intent
            .getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // Each new view starts with no images, no icon choice and the default alpha from
        // resources, so earlier picks are dropped whenever the view is rebuilt.
        iconUri = null;
        backgroundUri = null;
        iconSource = -1;
        iconId = -1;
        backgroundAlpha = getResources().getInteger(
            R.integer.component_background_alpha_default);
        sessionManager = new AppPrefs(
            getActivity());

        views.toolbarTitle
            .setText(getString(R.string.my_component_text_toolbar_title));

        // Don't save the inputs during screen rotation
        views.nameInput.setSaveEnabled(false);
        views.contentInput.setSaveEnabled(false);

        // Non-cancelable, so the back key cannot dismiss it during an upload; hideProgressDialog
        // closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // Set on-click listener
        views.iconView.setOnClickListener(new IconUploadClickListener(this));

        // Clear icon background
        views.iconView.setBackground(null);
        // Add text change listener
        views.nameInput.addTextChangedListener(new NameTextWatcher(this));
        views.contentInput.addTextChangedListener(
            new ContentTextWatcher(this));

        // Initialise icon picker dialogs
        IconItemClickListener listener = new IconItemClickListener(this);
        // Both icon dialogs are created once per view. The recommended list reports picks to
        // IconItemClickListener, and the upload dialog keeps this fragment and the recommended
        // list.
        textFormSession = new RecommendedIconDialogFragment();
        textFormSession.itemClickListener = listener;
        componentPresenter = new UploadIconDialogFragment();
        componentPresenter.parentFragment = this;
        componentPresenter.iconPicker = textFormSession;

        // Set background on-click listener

        views.backgroundView
            .setOnClickListener(new ChooseBackgroundClickListener(this));
        // The listener is attached before the initial progress is set, and the seek bar then
        // starts at the default alpha.
        views.alphaSeekBar
            .setOnSeekBarChangeListener(new SeekBarChangeListener(this));
        views.alphaSeekBar.setEnabled(true);
        views.alphaLabelView.setVisibility(View.VISIBLE);
        views.alphaSeekBar.setProgress(backgroundAlpha);
        return layout;
    }

    /**
     * Holder for the form's views. The toolbar title is found in the activity and everything else
     * in the fragment layout.
     */
    public static class MyComponentTextFormViews {
        public final TextView toolbarTitle, iconErrorView, alphaValueView,
            alphaLabelView;
        public final ImageView iconView, backgroundView;
        public final AppCompatEditText nameInput, contentInput;
        public final SeekBar alphaSeekBar;
        public final TextInputLayout nameLayout, contentLayout;

        public MyComponentTextFormViews(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            iconView = view.findViewById(R.id.component_icon);
            iconErrorView = view.findViewById(R.id.component_icon_error);
            nameInput = view.findViewById(R.id.component_name);
            nameLayout = view.findViewById(R.id.component_name_layout);
            contentLayout = view.findViewById(R.id.component_content_layout);
            contentInput = view.findViewById(R.id.component_content);
            backgroundView = view.findViewById(R.id.component_background);
            alphaSeekBar =
                view.findViewById(R.id.component_background_alpha);
            alphaValueView = view
                .findViewById(R.id.component_background_alpha_value);
            alphaLabelView = view
                .findViewById(R.id.component_background_alpha_label);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every check runs before submitting, so each failing field shows its error at once. The
        // item stays disabled only while a request is queued.
        if (item.getItemId() == R.id.check) {
            // Disable save icon while request is loading
            item.setEnabled(false);

            String errorText = getString(R.string.form_error_empty);

            // Initialise form valid to true
            boolean formValid = true;

            String nameErrorMinLength =
                getString(R.string.form_error_min_length),
                fieldName = getString(R.string.my_component_form_name);
            int minLength = getResources()
                .getInteger(R.integer.my_component_form_name_min_length);

            // An empty name gives the empty-field error, and a name shorter than the min-length
            // resource gives the min-length error.
            if (views.nameInput.length() == 0) {
                formValid = false;
                views.nameLayout.setError(String.format(errorText, fieldName));
            } else if (views.nameInput.length() < minLength) {
                formValid = false;
                views.nameLayout.setError(String
                    .format(nameErrorMinLength, fieldName, minLength));
            }

            // fieldName is reused for each message, so it is reassigned before the content and
            // icon errors are formatted.
            fieldName = getString(R.string.my_component_text_form_content);
            if (views.contentInput.length() == 0) {
                formValid = false;
                views.contentLayout.setError(String.format(errorText,
                    fieldName));
            }

            // An icon must be selected
            if ((iconSource == 0 && iconUri == null)
                || (iconSource == 1 && iconId == -1)
                || iconSource == -1) {
                // Reached when no icon was chosen, when the source is a crop but iconUri is null,
                // or when the source is the list but iconId is still -1. For example, iconSource 1
                // with iconId -1 fails even if iconUrl is set.
                fieldName = getString(R.string.my_component_form_icon);
                views.iconErrorView.setVisibility(View.VISIBLE);
                views.iconErrorView.setText(String.format(errorText, fieldName));
                formValid = false;
            }

            // If form is valid, submit form
            if (Boolean.valueOf(formValid)) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // Needs a login and non-null text in both inputs; otherwise the not-logged-in
                    // toast shows and the item is enabled again.
                    if (sessionManager.isLoggedIn() &&
                        views.nameInput.getText() != null && views
                        .contentInput.getText() != null) {
                        String name =
                            views.nameInput.getText().toString(),
                            content =
                                views.contentInput.getText().toString();

                        // Only the name and content are passed, along with this fragment. The
                        // request is queued under the tag create_my_component_text and kept in
                        // currentRequest for onStop.
                        currentRequest = new ComponentSaveRequest(
                            this,
                            Request.Method.POST,
                            "https://app.builder.example/api/mycomponent",
                            new CreateTextResponseListener(this, item),
                            new CreateTextErrorListener(this, item),
                            name,
                            content);
                        AppController.getInstance()
                            .addRequest(currentRequest,
                                "create_my_component_text");
                    } else {
                        Toast.makeText(getContext(),
                            R.string.not_login_error,
                            Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(),
                        R.string.no_connection_error,
                        Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Draws the chosen icon: a cropped image comes from its URI, and a listed icon is loaded
        // by Glide from iconUrl with placeholder options and given the form background color. The
        // listed icon also needs a context, because both Glide and the color lookup use it.
        if (iconSource == 0 && iconUri != null) {
            // Populate view with bitmap
            views.iconView.setImageURI(iconUri);
            views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (iconSource == 1 && iconId != -1 &&
            getContext() != null) {
            // Populate view with icon
            Glide.with(getContext()).load(iconUrl)
                .apply(AppUtils
                    .createPlaceholderOptions()).into(views.iconView);
            views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            views.iconView.setBackgroundColor(androidx.core.content.ContextCompat
                .getColor(getContext(), R.color.my_component_form_icon_background));
        }
        // The alpha preview is refreshed only when a background image is set.
        if (backgroundUri != null) {
            // Populate view with bitmap
            views.backgroundView.setImageURI(backgroundUri);
            views.backgroundView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            updateAlphaPreview();
        }
    }

    @Override
    public void onStop() {
        // Cancels the last queued request when the fragment stops, so leaving the screen drops an
        // upload or save that is still in progress. A cancelled request calls no listener, so the
        // menu is rebuilt to enable the save item.
        if (currentRequest != null) {
            currentRequest.cancel();
            getActivity().invalidateOptionsMenu();
        }
        // Runs even when no request exists, so any progress dialog left open is closed when the
        // fragment stops.
        hideProgressDialog(this);
        super.onStop();
    }
}
