/*
 * Form screen that creates an HTML component from a name, HTML content, two switches and an icon.
 * Tapping the save menu item validates the form and posts it through MyComponentAttrRequest to
 * create_html.php. The icon comes either from the crop screen (iconSource 0 with imageUri) or from
 * an icon known by uploadedIconId and iconUrl (iconSource 1), and onResume shows whichever is set.
 * The static uploadIcon posts the icon separately with HtmlIconUploadRequest. The newest request
 * is kept in one field so onStop can cancel it, and the save item is disabled when a save starts
 * and re-enabled on each path that sends nothing.
 */
package app.mycomponent;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import androidx.core.content.ContextCompat;
import app.crop.ImageCropper;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;

public class MyComponentHtmlFragment extends Fragment {
    public static final String TAG = app.mycomponent.MyComponentHtmlFragment.class.getSimpleName();

    /**
     * Read from the host activity's intent in onCreateView.
     */
    public String appId;
    public AppPrefs session;

    /**
     * Not cancellable. uploadIcon shows it, and onStop dismisses it if it is still showing.
     */
    public ProgressDialog progressDialog;
    public UploadIconDialogFragment formController;
    public RecommendedIconDialogFragment iconPicker;

    /**
     * -1 means no chosen icon. The field has no initializer, so it is 0 until onCreateView sets it
     * to -1.
     */
    public int uploadedIconId;
    public String iconUrl;

    public Uri imageUri;
    /**
     * -1 means no icon, 0 means the cropped image in imageUri, and 1 means the icon in
     * uploadedIconId and iconUrl. Validation and onResume read all three cases.
     */
    public int iconSource = -1;
    public app.mycomponent.MyComponentHtmlFragment.HtmlFormViews views;

    /**
     * Holds whichever request was started last, either an upload or a create, so onStop has one
     * thing to cancel.
     */
    public StringRequest request;

    public MyComponentHtmlFragment() {
        super();
        // Without this, onCreateOptionsMenu is never called and the save item never appears.
        setHasOptionsMenu(true);
    }

    /**
     * Needs onCreateView to have run first, because it uses progressDialog. The dialog is shown
     * only if hidden, so repeated calls don't stack it. The new request replaces the request
     * field, so onStop cancels the upload too. The menu item is handed to both listeners.
     */
    public static void uploadIcon(MyComponentHtmlFragment htmlFragment, MenuItem item, String componentId, String appUniqueId) {
        htmlFragment.progressDialog.setMessage(htmlFragment.getResources().getString(R.string.upload_image));
        if (!htmlFragment.progressDialog.isShowing()) {
            htmlFragment.progressDialog.show();
        }
        htmlFragment.request = new HtmlIconUploadRequest(htmlFragment, Request.Method.POST, "https://www.app-builder.example/api/v3/mycomponent/upload_icon.php", new MenuSaveResponseListener(htmlFragment, item), new HtmlSaveIconErrorListener(htmlFragment, item), appUniqueId, componentId);
        AppController.getInstance().addRequest(htmlFragment.request, "save_my_component_icon");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_component_html_form, container, false);
        // HtmlFormViews takes the toolbar title from the activity and every other view from this
        // fragment's layout.
        views = new app.mycomponent.MyComponentHtmlFragment.HtmlFormViews(view, getActivity());
        view.setTag(views);

        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        // The icon state is reset each time the view is built, so a rebuilt form starts with no
        // icon and shows the icon error until one is chosen.
        imageUri = null;
        iconSource = -1;
        uploadedIconId = -1;
        session = new AppPrefs(getActivity());

        views.toolbarTitle.setText(getString(R.string.my_component_html_toolbar_title));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        views.iconView.setOnClickListener(new HtmlUploadIconClickListener(this));
        // Cleared here, and onResume adds a background colour only for an icon from iconUrl.
        views.iconView.setBackground(null);
        views.nameInput.addTextChangedListener(new NameTextWatcher(this));
        views.contentInput.addTextChangedListener(new ContentTextWatcher(this));

        // Taps in the recommended-icon picker go through HtmlIconItemClickListener. The upload dialog
        // holds both this fragment and the picker.
        HtmlIconItemClickListener itemClickListener = new HtmlIconItemClickListener(this);
        iconPicker = new RecommendedIconDialogFragment();
        iconPicker.itemClickListener = itemClickListener;
        formController = new UploadIconDialogFragment();
        formController.parentFragment = this;
        formController.iconPicker = iconPicker;

        views.tipsButton.setOnClickListener(new HtmlOpenTipsClickListener(this));
        return view;
    }

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, android.view.MenuInflater inflater) {
        inflater.inflate(R.menu.save, menu);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled first so a second tap can't send a duplicate request while this one is
            // being checked or sent.
            item.setEnabled(false);
            String error_empty = getString(R.string.form_error_empty);
            String error_length = getString(R.string.form_error_min_length);

            // valid collects every failure instead of stopping at the first, so all field errors
            // show at once.
            boolean valid = true;
            String name = getString(R.string.my_component_form_name);
            int nameMinLength = getResources().getInteger(R.integer.my_component_form_name_min_length);
            // An empty name gets the empty-field error. A short one gets the length error instead:
            // with a minimum of 3, "ab" (length 2) gets error_length formatted with the name label
            // and 3.
            if (views.nameInput.length() == 0) {
                views.nameLayout.setError(String.format(error_empty, name));
                valid = false;
            } else if (views.nameInput.length() < nameMinLength) {
                views.nameLayout.setError(String.format(error_length, name, nameMinLength));
                valid = false;
            }

            String content = getString(R.string.my_component_html_form_content);
            if (views.contentInput.length() == 0) {
                views.contentLayout.setError(String.format(error_empty, content));
                valid = false;
            }

            // An icon counts as missing when none is chosen (-1), when a crop is marked (0) but
            // imageUri is null, or when 1 is marked but uploadedIconId is still -1. For example,
            // iconSource 1 with uploadedIconId -1 shows the icon error.
            if (
                    (iconSource == 0 && imageUri == null) ||
                            (iconSource == 1 && uploadedIconId == -1) ||
                            iconSource == -1
            ) {
                String icon = getString(R.string.my_component_form_icon);
                views.iconError.setVisibility(View.VISIBLE);
                views.iconError.setText(String.format(error_empty, icon));
                valid = false;
            }

            if (valid) {
                // Checked in order: network, then login, then that both Editables exist. Each
                // failure re-enables the save item.
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn() && views.nameInput.getText() != null && views.contentInput.getText() != null) {
                        String componentName = views.nameInput.getText().toString();
                        String contentString = views.contentInput.getText().toString();
                        // Both switches are sent as "1" or "0".
                        String disableZoomString = views.disableZoomSwitch.isChecked() ? "1" : "0";
                        String htmlString = views.allowHtmlSwitch.isChecked() ? "1" : "0";
                        // The request is stored in the field so onStop can cancel it, and both
                        // listeners receive the menu item.
                        request = new MyComponentAttrRequest(this, Request.Method.POST, "https://www.app-builder.example/api/v3/mycomponent/create_html.php", new CreateComponentHtmlResponseListener(this, item), new CreateHtmlErrorListener(this, item), componentName, contentString, disableZoomString, htmlString);
                        AppController.getInstance().addRequest(request, "create_my_component_html");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }

            } else {
                // Validation failed, so nothing was sent and the item is re-enabled at once.
                item.setEnabled(true);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the image crop screen
        if (requestCode == 203) {
            // The crop result is read before checking resultCode, but its error is only used when
            // the code is 204.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // A successful crop switches the icon source to 0. uploadedIconId is left
                // unchanged, so iconSource alone decides which icon counts.
                imageUri = result.getUriContent();
                iconSource = 0;
                views.iconError.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs each time the screen comes back, so the chosen icon is redrawn after returning from
        // the crop screen or the picker.
        if (iconSource == 0 && imageUri != null) {
            views.iconView.setImageURI(imageUri);
            views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (iconSource == 1 && uploadedIconId != -1) {
            // Glide needs a context, so the icon is only loaded while the fragment is attached.
            if (getContext() != null) {
                Glide.with(getContext()).load(iconUrl).apply(AppUtils.createPlaceholderOptions()).into(views.iconView);
                views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                views.iconView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.my_component_form_icon_background));
            }
        }
    }

    @Override
    public void onStop() {
        // This cancels the pending request when the screen stops, before super.onStop(). A
        // cancelled request calls no listener, so the menu is rebuilt to enable the save item.
        if (request != null) {
            request.cancel();
            getActivity().invalidateOptionsMenu();
        }
        // The user can't close this dialog, so if it is still showing when the screen stops, it is
        // dismissed here.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Holds the form's view references, looked up once when the view is created.
     */
    public static class HtmlFormViews {
        public final TextView toolbarTitle;
        public final ImageView iconView;
        public final TextView iconError;
        public final TextInputLayout nameLayout;
        public final AppCompatEditText nameInput;
        public final TextInputLayout contentLayout;
        public final AppCompatEditText contentInput;
        public final CustomFontSwitch disableZoomSwitch;
        public final Button tipsButton;
        public final CustomFontSwitch allowHtmlSwitch;
        public HtmlFormViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.iconView = view.findViewById(R.id.component_icon);
            this.iconError = view.findViewById(R.id.component_icon_error);
            this.nameInput = view.findViewById(R.id.component_name);
            this.nameLayout = view.findViewById(R.id.component_name_layout);
            this.contentInput = view.findViewById(R.id.component_content);
            this.contentLayout = view.findViewById(R.id.component_content_layout);
            this.disableZoomSwitch = view.findViewById(R.id.disable_zoom);
            this.tipsButton = view.findViewById(R.id.component_tips);
            this.allowHtmlSwitch = view.findViewById(R.id.allow_html);
        }
    }
}
