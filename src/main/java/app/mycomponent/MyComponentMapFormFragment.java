/*
 * Edits an existing map component. On view creation it reads the component id from the activity's
 * intent, resets the icon state, wires the icon dialogs and name watcher, and starts loading the
 * component. A cropped icon arrives in onActivityResult as mode 0, and onResume previews whichever
 * icon is current. The check menu item validates the name and sends a PUT update. The static
 * helpers uploadIcon and changeVisibility send further requests. Every request is kept in one
 * shared field, which onStop cancels and onStart uses to resend an interrupted load.
 */
package app.mycomponent;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.ReferralLinkDialog;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;

public class MyComponentMapFormFragment extends Fragment {
    /**
     * Built in onCreateView, so view access before that point finds null.
     */
    public ViewHolder views;

    public Context context;
    public ProgressDialog progressDialog;
    public AppPrefs session;
    /**
     * Holds whichever request was sent last: the load, the update, the icon upload or the
     * visibility change. onStop cancels it, and onStart inspects it to decide whether to resend
     * the load.
     */
    public StringRequest request;

    public ScreenComponent component;
    public String componentId;
    public UploadIconDialogFragment uploadDialog;
    public RecommendedIconDialogFragment recommendedIconDialog;

    public Uri imageUri;
    /**
     * iconMode -1 means no icon has been picked. 0 means a cropped image at imageUri. 1 means an
     * icon previewed from iconUrl once iconIndex is not -1.
     */
    public int iconMode = -1, iconIndex, picker;
    public String iconUrl;

    /**
     * Caches the form's views once per view creation, so callers reach them without repeated
     * lookups.
     */
    public static class ViewHolder {
        public final TextView title;

        public final ImageView icon;
        public final TextView iconError;
        public final AppCompatEditText nameInput;
        public final TextInputLayout nameLayout;

        public ViewHolder(View v, Activity act) {
            // The toolbar title is looked up in the activity, not in the inflated layout, so the
            // activity must already hold that toolbar.
            title = act.findViewById(R.id.toolbar_title);

            // Content
            icon = v.findViewById(R.id.component_icon);
            iconError = v.findViewById(R.id.component_icon_error);
            nameInput = v.findViewById(R.id.component_name);
            nameLayout = v.findViewById(R.id.component_name_layout);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate layout
        View view = inflater.inflate(R.layout.fragment_my_component_map_form_menu, container, false);

        // View holder pattern
        views = new ViewHolder(view, getActivity());
        view.setTag(views);

        // Get ID
        componentId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        // Icon state is cleared on each view creation, so a recreated view shows no picked icon
        // until one is chosen again.
        imageUri = null;
        iconMode = -1;
        iconIndex = -1;

        // Session
        session = new AppPrefs(getActivity());

        // Toolbar.
        views.title.setText(getString(R.string.my_component_text_toolbar_title));

        // Prepare dialog
        progressDialog = new ProgressDialog(getActivity());
        // The dialog cannot be cancelled by the user, so it closes only when code dismisses it, as
        // onStop does.
        progressDialog.setCancelable(false);

        // Set click listener for upload icon
        views.icon.setOnClickListener(new MapFormUploadIconClickListener(this));

        // Listen to name change
        this.views.nameInput.addTextChangedListener(new NameTextWatcher(this));

        // Buttons listener
        ItemClickListener listener = new ItemClickListener(this);

        // Recommended icons
        recommendedIconDialog = new RecommendedIconDialogFragment();
        recommendedIconDialog.itemClickListener = listener;

        // Upload icon dialog
        UploadIconDialogFragment dialog = new UploadIconDialogFragment();
        // The upload dialog keeps the recommended-icon dialog, and the recommended-icon dialog
        // reports to the ItemClickListener created above.
        uploadDialog = dialog;
        dialog.parentFragment = this;
        dialog.iconPicker = recommendedIconDialog;

        // The load starts only after views, session and dialogs are set, because the request is
        // built with this fragment.
        loadComponent();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // context is set here and used by showComponent for Glide, so showComponent must not run
        // before attachment.
        this.context = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The load, cancelled at stop before its reply came, is sent again.
        if (component == null && request instanceof TokenHeaderRequest && request.isCanceled()) loadComponent();
    }

    @Override
    public void onStop() {
        // Volley does not deliver a reply for a cancelled request, so no listener runs after the
        // fragment stops. The dialog is dismissed here because the user cannot dismiss it.
        if (request != null) request.cancel();
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Show selected icon
        if (iconMode == 0) {
            if (imageUri != null) {
                views.icon.setImageURI(imageUri);
                views.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else if (iconMode == 1) {
            if (iconIndex != -1 && getContext() != null) {
                Glide.with(getContext())
                        .load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(views.icon);
                views.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                views.icon.setBackgroundColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.my_component_form_icon_background));
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Both branches fall through to super, so the returned value is always the base class's.
        if (itemId == R.id.check) {
            submitForm(item);
        } else if (itemId == R.id.link_view && getContext() != null && component != null) {
            ReferralLinkDialog dialog = new ReferralLinkDialog();
            // Nothing is shown until component has loaded.
            dialog.link = component.linkView;
            dialog.layoutId = R.layout.dialog_link_view_component;
            // getContext is cast to AppCompatActivity, so the host must be one for the link dialog
            // to open.
            dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "link_view");
            dialog.setStyle(1, R.style.DialogSlideAnim);
        }
        return super.onOptionsItemSelected(item);
    }

    public final void loadComponent() {
        // When offline, only a toast is shown and the request field keeps whatever was sent
        // before.
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());

            // The component id from the intent is the last path segment. A null id is formatted as
            // the text "null".
            String url = String.format("%s/%s", "https://app.appsite.example/api/mycomponent", componentId);
            request = new TokenHeaderRequest(this, Request.Method.GET, url, new MapResponseListener(this), new MapErrorListener(this));
            AppController.getInstance().addRequest(request, "view_my_component_map");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Requires a loaded component and an attached fragment, since it reads component fields and
     * the context field. The icon field is appended to a fixed address to form the image URL.
     */
    public static void showComponent(MyComponentMapFormFragment fragment) {
        // Name
        fragment.views.nameInput.setText(fragment.component.name);

        // Icon
        String url = "https://www.appsite.example/api/compicon/" + fragment.component.icon;
        Glide.with(fragment.context)
                .load(url)
                .apply(AppUtils.createPlaceholderOptions())
                .into(fragment.views.icon);
        fragment.views.icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Disables the item at once so repeated taps cannot send twice. Every path that does not send
     * re-enables it here, while the update's listeners are given the item.
     */
    public void submitForm(MenuItem item) {
        item.setEnabled(false);

        Resources res = getResources();
        String format_empty = getString(R.string.form_error_empty);
        String format_minimum = getString(R.string.form_error_min_length);

        // Validate name
        String name_label = getString(R.string.my_component_form_name);
        // For example, if the minimum were 3, an empty name would get the empty-field message and
        // a two-letter name the minimum-length message naming 3.
        int name_min_length = res.getInteger(R.integer.my_component_form_name_min_length);
        Boolean name = true;
        if (this.views.nameInput.length() == 0) {
            this.views.nameLayout.setError(String.format(format_empty, name_label));
            name = false;
        } else if (this.views.nameInput.length() < name_min_length) {
            this.views.nameLayout.setError(String.format(format_minimum, name_label, name_min_length));
            name = false;
        }

        if (name) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                // getText can return null on an EditText, so that case falls into the
                // not-logged-in branch and re-enables the item.
                if (session.isLoggedIn() && this.views.nameInput.getText() != null) {
                    String componentName = this.views.nameInput.getText().toString();

                    String url = String.format("%s/%s", "https://app.appsite.example/api/mycomponent", componentId);
                    // The update is a PUT to the same address the load used, carrying the name
                    // exactly as typed.
                    request = new MapFormCreateComponentRequest(this, Request.Method.PUT, url, new UpdateMapResponseListener(this, item), new UpdateComponentMapErrorListener(this, item), componentName);
                    AppController.getInstance().addRequest(request, "update_my_component_map");
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                item.setEnabled(true);
            }

        } else {
            item.setEnabled(true);
        }
    }

    /**
     * Shows the progress dialog with the upload message, then posts the icon together with the
     * given uid and name. The request replaces the shared field, so a later onStop cancels the
     * upload; both listeners receive the menu item.
     */
    public static void uploadIcon(MyComponentMapFormFragment fragment, MenuItem item, String uid, String name) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        // The show call is guarded, so calling this while the dialog is already open only updates
        // its message.
        if (!fragment.progressDialog.isShowing()) fragment.progressDialog.show();

        fragment.request = new ComponentImageRequest(fragment, Request.Method.POST, "https://www.appsite.example/api/v3/mycomponent/upload_icon.php", new MapFormSaveIconResponseListener(fragment, item), new SaveIconMenuErrorListener(fragment, item), name, uid);
        AppController.getInstance().addRequest(fragment.request, "save_my_component_icon");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only request code 203 is handled, with its result read through ImageCropper. On
        // RESULT_OK the cropped content URI becomes the icon in mode 0 and the icon error is
        // hidden. Result code 204 shows the result's error message. Any other code leaves the icon
        // state unchanged.
        if (requestCode == 203) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(intent);
            if (resultCode == Activity.RESULT_OK) {
                // Initialize result
                imageUri = result.getUriContent();
                iconMode = 0;

                // Reset error
                views.iconError.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends a PUT to the visibility address built from the component's viewUid, so the component
     * must have loaded. Storing the request in the shared field lets onStop cancel it.
     */
    public static void changeVisibility(MyComponentMapFormFragment fragment) {
        // Initialize visibility request
        String url = String.format("%s/%s/%s", "https://app.appsite.example/api/v2/owner/mycomponent", fragment.component.viewUid, "visibility");
        fragment.request = new VisibilityRequest(fragment, Request.Method.PUT, url, new VisibilityResponseListener(fragment), new MapFormChangeVisibilityErrorListener(fragment));
        AppController.getInstance().addRequest(fragment.request, "change_visibility");
    }

}
