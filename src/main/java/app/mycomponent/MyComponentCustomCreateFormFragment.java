/*
 * Screen for creating a custom component: the user chooses or crops an icon and types a name, and
 * the check menu item validates the name and posts a create request. State lives in public fields
 * that the listener classes built here also read and set, such as appId, imageUri, iconUrl,
 * iconSource and pendingResult. onCreateView must run before the menu, result and resume
 * callbacks, because they use views, userSession and progressDialog. The request field holds the
 * latest queued Volley request so that onStop can cancel it.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.crop.ImageCropper;
import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;

public class MyComponentCustomCreateFormFragment extends Fragment {

    public static final String TAG = MyComponentCustomCreateFormFragment.class.getSimpleName();

    public String appId;
    public String appViewId;
    public AppPrefs userSession;
    public ProgressDialog progressDialog;
    public ViewHolder views;
    public UploadIconDialogFragment uploader;
    public RecommendedIconDialogFragment uploadTracker;
    public StringRequest request;

    public Context context;
    public Uri imageUri;
    /**
     * -1 means no pending icon and 0 means a crop succeeded with imageUri set; onResume also
     * handles 1, which loads iconUrl remotely. This class never sets it to 1 itself.
     */
    public int pendingResult = -1;
    public String iconUrl;
    /**
     * Stays -1 until an icon source is chosen; onResume loads iconUrl only when this is not -1.
     */
    public int iconSource;

    public MyComponentCustomCreateFormFragment() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    /**
     * Shows the progress dialog with the upload message and queues a POST of iconUrl for appId
     * under the tag save_my_component_icon. The response listener receives iconUrl, uniqueId and
     * the menu item, and the error listener receives the item, so either path can restore the UI.
     * Storing the request in fragment.request lets onStop cancel it. progressDialog must already
     * exist, so this can only follow onCreateView.
     */
    public static void uploadIcon(MyComponentCustomCreateFormFragment fragment, MenuItem menuItem, String iconUrl, String appId, String uniqueId) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) fragment.progressDialog.show();

        fragment.request = new CustomCreateImageUploadRequest(fragment, Request.Method.POST, "https://www.appbuilder.example/api/v3/mycomponent/upload_icon.php", new SaveComponentIconResponseListener(fragment, iconUrl, uniqueId, menuItem),
                new CustomCreateSaveIconErrorListener(fragment, menuItem), appId, iconUrl);
        AppController.getInstance().addRequest(fragment.request, "save_my_component_icon");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the image crop screen
        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            // Only the URI is stored and pendingResult set to 0 here; the image is drawn in
            // onResume, which Android runs after this callback when the fragment comes back to the
            // front.
            if (resultCode == Activity.RESULT_OK) {
                imageUri = result.getUriContent();
                pendingResult = 0;
                // Clears any icon error message now that an icon has been chosen.
                views.iconError.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                Exception error = result.getError();
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for the Glide load and color lookup in onResume.
        this.context = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.apply, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_component_custom_form, container, false);
        // ViewHolder finds the toolbar title in the activity and the form fields in root, so the
        // activity layout must already contain the toolbar.
        this.views = new ViewHolder(root, getActivity());
        root.setTag(views);

        Intent intent = getActivity().getIntent();
        // Both ids come from the host activity's intent; getStringExtra gives null when an extra
        // is missing.
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        appViewId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_view_id");

        userSession = new AppPrefs(getContext());

        // Reset on every view creation so a recreated view starts with no chosen icon.
        imageUri = null;
        pendingResult = -1;
        iconSource = -1;

        views.toolbarTitle.setText(getString(R.string.my_component_custom_toolbar_title));

        progressDialog = new ProgressDialog(getActivity());
        // Non-cancelable, so the user cannot close it by tapping away; code must dismiss it, as
        // onStop does.
        progressDialog.setCancelable(false);

        views.iconView.setOnClickListener(new CustomCreateUploadIconClickListener(this));
        // The background stays empty until a remote icon is loaded, which sets a background color
        // in onResume.
        views.iconView.setBackground(null);
        views.nameInput.addTextChangedListener(new NameTextWatcher(this));

        IconPickerItemClickListener pickerItemClickListener = new IconPickerItemClickListener(this);

        // Wires up both dialogs: the recommended-icon picker reports clicks to an
        // IconPickerItemClickListener bound to this fragment, and the upload dialog holds this
        // fragment and the picker.
        uploadTracker = new RecommendedIconDialogFragment();
        uploadTracker.itemClickListener = pickerItemClickListener;
        uploader = new UploadIconDialogFragment();
        uploader.parentFragment = this;
        uploader.iconPicker = uploadTracker;
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.check) {
            // Disabled at once so a double tap cannot send two create requests; every path that
            // sends nothing re-enables it, and a sent request hands the item to both listeners.
            item.setEnabled(false);

            String error_empty = getString(R.string.form_error_empty);
            String error_minlength = getString(R.string.form_error_min_length);

            boolean validateName;
            String name = getString(R.string.my_component_form_name);
            // The minimum comes from an integer resource. For example, with a minimum of 3, an
            // empty field gets the empty message, "ab" gets the min-length message, and "abc"
            // passes.
            int nameMinLength = getResources().getInteger(R.integer.my_component_form_name_min_length);

            if (views.nameInput.length() == 0) {
                views.nameLayout.setError(String.format(error_empty, name));
                validateName = false;
            } else if (views.nameInput.length() < nameMinLength) {
                views.nameLayout.setError(String.format(error_minlength, name, nameMinLength));
                validateName = false;
            } else {
                validateName = true;
            }

            if (Boolean.valueOf(validateName)) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // getText() on an EditText can be null, so it is checked together with login
                    // before the name is read.
                    if (userSession.isLoggedIn() && views.nameInput.getText() != null) {
                        final String componentName  = views.nameInput.getText().toString();

                        // Queued under the tag create_my_component_custom and stored in request so
                        // that onStop can cancel it.
                        request = new CustomCreateComponentCreateRequest(this, Request.Method.POST, "https://app.appbuilder.example/api/mycomponent", new CreateCustomResponseListener(this, item),
                                new MenuErrorListener(this, item), componentName);
                        AppController.getInstance().addRequest(request, "create_my_component_custom");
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

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingResult 0 with a URI shows the cropped local image. pendingResult 1 with a chosen
        // source loads iconUrl through Glide with placeholder options and sets a background color.
        // Doing this in onResume picks up results that arrived while the fragment was paused.
        if (pendingResult == 0 && imageUri != null) {
            views.iconView.setImageURI(imageUri);
            views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (pendingResult == 1 && iconSource != -1) {
            com.bumptech.glide.Glide.with(context).load(iconUrl).apply(AppUtils.createPlaceholderOptions())
                    .into(views.iconView);
            views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            views.iconView.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.my_component_form_icon_background));
        }
    }

    @Override
    public void onStop() {
        // Only the most recently stored request is cancelled.
        if (request != null) {
            request.cancel();
            // A cancelled request calls no listener, so hide progress and rebuild the menu here.
            if (progressDialog.isShowing()) progressDialog.dismiss();
            getActivity().invalidateOptionsMenu();
        }
        super.onStop();
    }

    /**
     * Lookups are done once per onCreateView; toolbarTitle comes from the activity and the other
     * views from the fragment's root.
     */
    public static class ViewHolder {
        public final TextView toolbarTitle;

        public final ImageView iconView;
        public final TextView iconError;
        public final TextInputLayout nameLayout;
        public final AppCompatEditText nameInput;

        public ViewHolder(View root, Activity activity) {
            toolbarTitle = (TextView) activity.findViewById(R.id.toolbar_title);

            iconView = (ImageView) root.findViewById(R.id.component_icon);
            iconError = (TextView) root.findViewById(R.id.component_icon_error);
            nameLayout = (TextInputLayout) root.findViewById(R.id.component_name_layout);
            nameInput = (AppCompatEditText) root.findViewById(R.id.component_name);
        }
    }

}
