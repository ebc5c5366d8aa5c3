/*
 * Shows and edits a custom component. On view creation it reads the component id from the activity
 * intent and fetches the component over the network. The options menu then lets the user rename
 * it, toggle its visibility after a confirmation, or view its link. Each network call is a Volley
 * request stored in pendingRequest and queued on the app controller under a tag, with listener
 * classes built around this fragment. onStop cancels the latest request and closes the progress
 * dialog, and onStart refetches if that cancel cut off the initial load. iconSource and iconPicked
 * record the icon choice, which onResume redraws.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.util.Locale;

import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.ReferralLinkDialog;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;
import app.util2.CourierDialogShowListener;

public class MyComponentCustomFormFragment extends Fragment {

    /**
     * Set in onAttach and used for menu icons, dialogs and Glide, so those calls need the fragment
     * attached.
     */
    public Context appContext;
    /**
     * Built in onCreateView and null before it; menu and resume code that touches views runs after
     * it.
     */
    public ViewHolder views;
    public AppPrefs session;
    public ProgressDialog progressDialog;
    /**
     * Holds only the most recent request. Starting a new one replaces the reference, so onStop and
     * onStart act on that one alone.
     */
    public StringRequest pendingRequest;

    public String componentId;
    /**
     * Null until it is assigned outside this class. The options menu, the menu actions and onStart
     * treat null as not yet loaded.
     */
    public ScreenComponent component;

    public Uri imageUri;
    public String libraryIconUrl;
    /**
     * -1 means no icon chosen yet. A crop result sets 0, and onResume draws imageUri for 0 and
     * libraryIconUrl for 1.
     */
    public int iconSource = -1;
    /**
     * Stays -1 until a library icon is picked; onResume loads libraryIconUrl only when this is not
     * -1.
     */
    public int iconPicked;

    /**
     * The recommended-icon dialog holds the shared grid listener and is also handed to the
     * uploader as its icon picker.
     */
    public RecommendedIconDialogFragment validator;
    public UploadIconDialogFragment iconUploader;

    /**
     * setHasOptionsMenu(true) makes the host call onCreateOptionsMenu and onOptionsItemSelected
     * for this fragment.
     */
    public MyComponentCustomFormFragment() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    /**
     * A static helper that takes the fragment explicitly. It sets an upload message on the
     * progress dialog, shows it if needed, then queues a POST whose listeners get the fragment and
     * the menu item.
     */
    public static void uploadIcon(MyComponentCustomFormFragment f, MenuItem item, String viewUid, String name) {
        f.progressDialog.setMessage(f.getResources().getString(R.string.upload_image));
        // The isShowing check lets a chain of steps reuse one visible dialog instead of calling
        // show again.
        if (!f.progressDialog.isShowing()) {
            f.progressDialog.show();
        }
        f.pendingRequest = new CustomFormImageUploadRequest(f, Request.Method.POST,
                "https://www.appbuilder.example/api/v3/mycomponent/upload_icon.php",
                new CustomFormSaveIconResponseListener(f, item),
                new CustomFormSaveIconErrorListener(f, item), name, viewUid);
        AppController.getInstance().addRequest(f.pendingRequest, "save_my_component_icon");
    }

    /**
     * Sends a PUT to the visibility path of component.uniqueId. component must be non-null here,
     * or building the URL throws.
     */
    public static void changeVisibility(MyComponentCustomFormFragment f) {
        f.pendingRequest = new ToggleVisibilityRequest(f, Request.Method.PUT,
                String.format("%s/%s/%s", "https://app.appbuilder.example/api/v2/owner/mycomponent",
                        f.component.uniqueId, "visibility"),
                new CustomFormVisibilityResponseListener(f), new CustomFormChangeVisibilityErrorListener(f));
        AppController.getInstance().addRequest(f.pendingRequest, "change_visibility");
    }

    /**
     * Copies the loaded component into the form: the name into the input, and an icon URL made by
     * appending component.icon to a fixed base path. It needs views and appContext, so it may only
     * run after onAttach and onCreateView.
     */
    public static void bindComponent(MyComponentCustomFormFragment f) {
        f.views.nameInput.setText(f.component.name);
        String url = "https://www.appbuilder.example/api/compicon/" + f.component.icon;
        Glide.with(f.appContext).load(url).apply(AppUtils.createPlaceholderOptions()).into(f.views.iconView);
        f.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Fetches the component by componentId only when the network is up and the session is logged
     * in. Otherwise it shows a toast and sends nothing, leaving pendingRequest unchanged.
     */
    public final void loadComponent() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            if (session.isLoggedIn()) {
                String url = String.format("%s/%s",
                        "https://app.appbuilder.example/api/mycomponent", componentId);

                // Fetch the component
                pendingRequest = new AuthHeadersRequest(this,
                        Request.Method.GET, url,
                        new CustomViewResponseListener(this),
                        new ViewCustomErrorListener(this));
                AppController.getInstance().addRequest(pendingRequest, "view_my_component_custom");
            } else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 203 is handled; any other code passes through after the super call.
        if (requestCode == 203) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            // On OK the cropped image becomes the icon with source 0 and the icon error is hidden.
            // The image itself is drawn later in onResume, which runs after this callback.
            if (resultCode == Activity.RESULT_OK) {
                imageUri = result.getUriContent();
                iconSource = 0;
                views.iconError.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check_link_view, menu);
        // Before the component is loaded the inflated icons are kept. Afterwards, visibility 1
        // shows the hide icon and hides the hint text, and any other value shows the show icon and
        // the hint. Item 0 is used, so the menu resource must keep the visibility action first.
        if (component != null) {
            if (component.visibility == 1) {
                menu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(appContext, R.drawable.ic_hide_white));
                views.hideMenuText.setVisibility(View.GONE);
            } else {
                menu.getItem(0).setIcon(androidx.core.content.ContextCompat.getDrawable(appContext, R.drawable.ic_show_white));
                views.hideMenuText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_my_component_custom_form, container, false);
        // The toolbar title is looked up in the activity, not in root, so the activity layout must
        // already contain it.
        views = new ViewHolder(root, getActivity());
        root.setTag(views);

        // The same id builds both the fetch URL and the update URL.
        componentId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");

        session = new AppPrefs(getContext());

        // Initialize variables
        imageUri = null;
        // Resetting these on every view creation makes a recreated view start with no icon choice.
        iconSource = -1;
        iconPicked = -1;

        // Toolbar
        views.toolbarTitle.setText(getString(R.string.my_component_custom_toolbar_title));

        // Not cancelable, so the user cannot dismiss it while a request runs; onStop is what
        // closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // Assign listeners
        views.iconView.setOnClickListener(new IconChooserClickListener(this));
        views.nameInput.addTextChangedListener(new NameTextWatcher(this));
        // One grid listener is shared through the recommended-icon dialog, and the uploader gets
        // both this fragment and that dialog.
        IconGridItemClickListener listener = new IconGridItemClickListener(this);
        validator = new RecommendedIconDialogFragment();
        validator.itemClickListener = listener;
        iconUploader = new UploadIconDialogFragment();
        iconUploader.parentFragment = this;
        iconUploader.iconPicker = validator;

        // The load starts last, after session exists, because loadComponent reads it.
        loadComponent();
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.visible) {
            // The visibility action does nothing until the component has loaded.
            if (component == null) {
                return super.onOptionsItemSelected(item);
            }
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog validor;
                    // Visibility 1 builds a hide confirmation and any other value builds a show
                    // confirmation. Only the texts and the positive listener differ.
                    if (component.visibility == 1) {
                        // Show hide component confirmation dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                        builder.setTitle(getString(R.string.dialog_confirm_hide_title));
                        builder.setMessage(String.format(Locale.getDefault(),
                                getString(R.string.dialog_confirm_hide_message),
                                component.name));
                        builder.setPositiveButton(getString(R.string.dialog_invoice_confirm_button), new ConfirmClickListener(this));
                        builder.setNegativeButton(getString(R.string.cancel), null);
                        validor = builder.create();
                    } else {
                        // Show show component confirmation dialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
                        builder.setTitle(getString(R.string.dialog_confirm_show_title));
                        builder.setMessage(String.format(Locale.getDefault(),
                                getString(R.string.dialog_confirm_show_message),
                                component.name));
                        builder.setPositiveButton(getString(R.string.dialog_invoice_confirm_button), new DialogOkClickListener(this));
                        builder.setNegativeButton(getString(R.string.cancel), null);
                        validor = builder.create();
                    }
                    // The show listener is set before show so that it runs when the dialog first
                    // appears.
                    validor.setOnShowListener(new CourierDialogShowListener(validor, appContext));
                    validor.show();
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.check) {
            // The menu item is disabled at once to block repeated submits. It is re-enabled on
            // every path that sends nothing, and passed to the listeners when a request goes out.
            boolean nameValid = false;
            item.setEnabled(false);
            String missing = getString(R.string.form_error_empty);
            String minValue = getString(R.string.form_error_min_length);
            String label = getString(R.string.my_component_form_name);
            int minLength = getResources().getInteger(R.integer.my_component_form_name_min_length);
            // Example: if the resource minimum is 3, an empty name gets the empty error, "ab" gets
            // the min-length error formatted with the label and 3, and "abc" passes.
            if (views.nameInput.length() == 0) {
                views.nameLayout.setError(String.format(missing, label));
            } else if (views.nameInput.length() < minLength) {
                views.nameLayout.setError(String.format(minValue, label, minLength));
            } else {
                nameValid = true;
            }

            if (Boolean.valueOf(nameValid)) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // A null Editable takes the same toast path as a logged-out session, and the
                    // item is re-enabled.
                    if (session.isLoggedIn() && views.nameInput.getText() != null) {
                        String name = views.nameInput.getText().toString();
                        String url = String.format("%s/%s",
                                "https://app.appbuilder.example/api/mycomponent", componentId);

                        // Update custom component
                        pendingRequest = new CustomFormCreateComponentRequest(this,
                                Request.Method.PUT, url,
                                new UpdateCustomResponseListener(this, item),
                                new UpdateCustomErrorListener(this, item),
                                name);
                        AppController.getInstance().addRequest(pendingRequest, "update_my_component_custom");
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
        } else if (id == R.id.link_view) {
            // Needs a context and a loaded component. The context is cast to AppCompatActivity to
            // reach its fragment manager, so the host must be one.
            if (getContext() != null && component != null) {
                ReferralLinkDialog fragment = new ReferralLinkDialog();
                fragment.link = component.linkView;
                fragment.layoutId = R.layout.dialog_link_view_component;
                fragment.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "link_view");
                fragment.setStyle(1, R.style.DialogSlideAnim);
            }
        }
        // Every branch falls through to the super call, so the handled items still return the
        // superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the chosen icon on each resume, for example after the cropper returns. Source 0
        // draws imageUri, and source 1 loads libraryIconUrl only when an icon was picked and the
        // fragment is attached.
        if (iconSource == 0) {
            if (imageUri != null) {
                views.iconView.setImageURI(imageUri);
                views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else if (iconSource == 1) {
            int picked = iconPicked;
            if (picked != -1) {
                if (getContext() != null) {
                    Glide.with(getContext()).load(libraryIconUrl).apply(AppUtils.createPlaceholderOptions()).into(views.iconView);
                    views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The load may have been cancelled by onStop before the component arrived.
        if (component == null && pendingRequest != null && pendingRequest.isCanceled()) {
            // On the first start the request sent from onCreateView is still live, so nothing is
            // fetched twice. If loadComponent sent nothing, pendingRequest stays null and no retry
            // happens here.
            loadComponent();
        }
    }

    @Override
    public void onStop() {
        // Volley delivers nothing to the listeners of a cancelled request, so no fetch or save
        // handler runs against this fragment after it stops.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        // Closed before super.onStop so the dialog does not stay on screen after the fragment
        // stops.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Looks up the form's views once. toolbarTitle comes from the activity's layout, and the rest
     * come from the inflated fragment root.
     */
    public static class ViewHolder {
        public final TextView toolbarTitle;
        public final ImageView iconView;
        public final TextView iconError;
        public final TextInputLayout nameLayout;
        public final AppCompatEditText nameInput;
        public final TextView hideMenuText;

        public ViewHolder(View view, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            iconView = view.findViewById(R.id.component_icon);
            iconError = view.findViewById(R.id.component_icon_error);
            nameLayout = view.findViewById(R.id.component_name_layout);
            nameInput = view.findViewById(R.id.component_name);
            hideMenuText = view.findViewById(R.id.hide_menu_text);
        }
    }
}
