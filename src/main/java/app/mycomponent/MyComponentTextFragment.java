/*
 * Edits a text component: onCreateView reads the app and component ids from the host intent, wires
 * listeners for the icon, name, content, background and alpha controls, and fetches the component
 * with a GET request whose reply goes to MyComponentTextResponseListener. The check menu item
 * validates the form and posts name and content, and the static helpers then upload a picked icon
 * or background with the same progress dialog. Cropped images arrive in onActivityResult and are
 * applied in onResume. A single request field holds the latest Volley request so onStop can cancel
 * it and onStart can restart a load that was cancelled before the component arrived.
 */
package app.mycomponent;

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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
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
import app.util.UrlBuilder;
import app.util2.AppUtils;
import app.util2.CourierDialogShowListener;

import java.util.Locale;

/**
 * Public fields are read and written directly by the companion listener and request classes, so
 * the fragment serves as their shared state.
 */
@SuppressWarnings("ConstantConditions")
public class MyComponentTextFragment extends Fragment {
    /**
     * Set in onAttach and used for Glide and dialogs; it is null before the fragment is attached.
     */
    public Context context;
    public ComponentViews views;

    public String appId;
    public String componentId;
    /**
     * Every load, save, upload and visibility call overwrites this, so onStop can cancel only the
     * most recent request.
     */
    public StringRequest request;

    /**
     * Stays -1 until an icon is picked from the list; onResume reloads the remote icon only when
     * it is not -1.
     */
    public int iconIndex;
    /**
     * -1 means no new icon, 0 a cropped local file in iconUri, 1 a picked icon loaded from
     * iconUrl.
     */
    public int imageSource = -1;
    public Uri iconUri;
    public Uri backgroundUri;
    /**
     * Held as the seek bar's progress value and shown as raw text, while the view alpha uses
     * AppUtils.percentToFloat of it.
     */
    public int backgroundAlpha;

    /**
     * A value of 1 routes the next crop result to backgroundUri; any other value routes it to the
     * icon.
     */
    public int pickTarget;

    public ScreenComponent component;

    public RecommendedIconDialogFragment imagePicker;
    public UploadIconDialogFragment uploader;

    public AppPrefs session;
    public ProgressDialog progressDialog;

    public String iconUrl;

    public MyComponentTextFragment() {
        // Set in the constructor so the menu callbacks below are called for this fragment.
        setHasOptionsMenu(true);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_my_component_text_form, container, false);
        views = new ComponentViews(rootView, getActivity());
        // The holder is stored on the root view so it can be fetched back from the view later.
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");

        // A new view starts with no picked images, so onResume shows nothing new until a crop
        // returns.
        iconUri = null;
        backgroundUri = null;

        imageSource = -1;
        iconIndex = -1;

        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        session = new AppPrefs(getActivity());

        views.titleView.setText(getString(R.string.my_component_text_toolbar_title));

        // Not cancelable, so the user cannot close it while an upload runs; dismissProgressDialog
        // closes it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        //set icon click action
        views.iconView.setOnClickListener(new IconSourceClickListener(this));

        //edit text field event
        views.nameInput.addTextChangedListener(new NameTextWatcher(this));
        views.contentInput.addTextChangedListener(new ContentTextWatcher(this));

        //image picker
        TextIconItemClickListener iconItemClickListener = new TextIconItemClickListener(this);
        imagePicker = new RecommendedIconDialogFragment();
        // Taps in the recommended-icon dialog go to TextIconItemClickListener, and the uploader
        // keeps a reference to that same picker.
        imagePicker.itemClickListener = iconItemClickListener;

        uploader = new UploadIconDialogFragment();
        uploader.parentFragment = MyComponentTextFragment.this;
        uploader.iconPicker = imagePicker;

        //set background click action
        views.backgroundView.setOnClickListener(new CropAspectClickListener(this));

        //set alpha bar change event
        views.alphaSeekBar.setOnSeekBarChangeListener(new TextSeekBarChangeListener(this));

        //enable background
        views.alphaSeekBar.setEnabled(true);
        // The alpha controls are enabled from the start rather than waiting for a background to
        // exist.
        views.alphaLabelView.setVisibility(View.VISIBLE);

        //background remove action
        views.removeButton.setOnClickListener(new BackgroundRemoveClickListener(this));

        // Load my component detail
        loadComponent();

        return rootView;
    }

    /**
     * attach view
     *
     * @param context context parent
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for later use by static helpers that have no context of their own.
        this.context = context;
    }

    /**
     * update background alpha
     */
    public final void updateBackgroundAlpha() {
        // For backgroundAlpha 40, the label reads "40" while the view alpha is set from
        // percentToFloat(40).
        views.alphaValueView.setText(String.valueOf(backgroundAlpha));
        views.backgroundView.setAlpha(AppUtils.percentToFloat(backgroundAlpha));
    }

    /**
     * Load my component detail
     */
    public final void loadComponent() {
        // When offline only a toast is shown and component stays null, so the form remains empty
        // until a later onStart retry.
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());

            // The address is the component base plus "/" plus componentId from the intent; a
            // missing extra is formatted as the text "null".
            request = new ComponentTokenRequest(this, Request.Method.GET, String.format("%s/%s", "https://app.appmaker.example/api/mycomponent", componentId),
                    new MyComponentTextResponseListener(this), new TextErrorListener(this));
            // The tag groups this request in the shared queue under "view_my_component_text".
            AppController.getInstance().addRequest(request, "view_my_component_text");
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * component populate view
     *
     * @param holder fragment to fill
     */
    public static void populateViews(MyComponentTextFragment holder) {
        //fill data field
        holder.views.nameInput.setText(holder.component.name);
        // The body text of this component type is stored in attr1.
        holder.views.contentInput.setText(holder.component.attr1);

        //set icon
        String iconUrl = "https://www.appmaker.example/api/compicon/" + holder.component.icon;
        // holder.context must already be set by onAttach for Glide to load the stored icon file
        // name.
        Glide.with(holder.context).load(iconUrl)
                .apply(AppUtils.createPlaceholderOptions())
                .into(holder.views.iconView);
        holder.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        //set background
        holder.backgroundAlpha = holder.component.alpha;
        // The field is set first so it holds the stored alpha, then the seek bar is moved to match
        // it.
        holder.views.alphaSeekBar.setProgress(holder.backgroundAlpha);
        // With no stored background there is nothing to remove, so the remove button is hidden.
        if (holder.component.background != null) {
            String url = UrlBuilder.newBuilder("https://www.appmaker.example/api/compbackground/").append(holder.component.background).toString();
            Glide.with(holder.context).load(url)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(holder.views.backgroundView);
            holder.views.backgroundView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            holder.views.removeButton.setVisibility(View.VISIBLE);
        } else {
            holder.views.removeButton.setVisibility(View.GONE);
        }
    }

    /**
     * upload component icon
     *
     * @param fragment fragment owner
     * @param menuItem toolbar button
     * @param viewUid  component view uid
     * @param name     component name
     */
    public static void uploadIcon(MyComponentTextFragment fragment, MenuItem menuItem, String viewUid, String name) {
        // The message is reset on each call, but show is skipped if a previous upload already
        // opened the dialog.
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }

        // Sends name and viewUid from the save reply along with the icon; both listeners receive
        // the toolbar item, and the success listener also receives viewUid and name.
        fragment.request = new IconUploadRequest(fragment, Request.Method.POST, "https://www.appmaker.example/api/v3/mycomponent/upload_icon.php",
                new SaveIconSubmitResponseListener(fragment, menuItem, viewUid, name), new TextIconSaveErrorListener(fragment, menuItem),
                name, viewUid);
        AppController.getInstance().addRequest(fragment.request, "save_my_component_icon");
    }

    /**
     * upload component background
     *
     * @param fragment fragment owner
     * @param menuItem toolbar button
     * @param viewUid  component view uid
     * @param name     component name
     */
    public static void uploadBackground(MyComponentTextFragment fragment, MenuItem menuItem, String viewUid, String name) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }

        // Unlike the icon upload, only the toolbar item is passed on to the listeners here.
        fragment.request = new TextComponentImageUploadRequest(fragment, Request.Method.POST, "https://www.appmaker.example/api/v3/mycomponent/upload_background.php",
                new TextSaveBackgroundResponseListener(fragment, menuItem), new TextSaveBackgroundErrorListener(fragment, menuItem),
                name, viewUid);
        AppController.getInstance().addRequest(fragment.request, "save_my_component_background");
    }

    /**
     * hide loading
     *
     * @param fragment fragment owner
     */
    public static void dismissProgressDialog(MyComponentTextFragment fragment) {
        // Checked first so a dialog that was never shown is not dismissed.
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * send visibility change request
     *
     * @param fragment fragment owner
     */
    public static void changeVisibility(MyComponentTextFragment fragment) {
        // PUTs to the owner component path with uniqueId and "visibility"; component must be
        // non-null, which the menu handler checks.
        fragment.request = new ChangeVisibilityRequest(fragment, Request.Method.PUT,
                String.format("%s/%s/%s", "https://app.appmaker.example/api/v2/owner/mycomponent", fragment.component.uniqueId, "visibility"),
                new ComponentVisibilityResponseListener(fragment), new ChangeVisibilityErrorListener(fragment));
        AppController.getInstance().addRequest(fragment.request, "change_visibility");
    }

    /**
     * menu create
     *
     * @param menu     menu object
     * @param inflater inflater object
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Before the component loads, the first item keeps the icon from the menu resource and
        // hideMenuText is left unchanged.
        inflater.inflate(R.menu.check_link_view, menu);

        //set icon visibility
        if (component != null) {
            // Visibility 1 shows the hide icon and hides the hint text; any other value shows the
            // show icon and the hint.
            if (component.visibility == 1) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(context, R.drawable.ic_hide_white));
                views.hideMenuText.setVisibility(View.GONE);
            } else {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(context, R.drawable.ic_show_white));
                views.hideMenuText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * menu item click action
     *
     * @param menuItem menu item object
     * @return result of the parent handler
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // Needs a loaded component, a connection and a logged-in session; visibility 1 builds a
        // hide confirmation, anything else a show confirmation with a different positive listener.
        if (id == R.id.visible && component != null) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog dialog;
                    AlertDialog.Builder dialogBuilder;
                    if (component.visibility == 1) {
                        //build hide confirm dialog
                        dialogBuilder = new AlertDialog.Builder(context);
                        dialogBuilder.setTitle(getString(R.string.dialog_confirm_hide_title));
                        dialogBuilder.setMessage(String.format(Locale.getDefault(), getString(R.string.dialog_confirm_hide_message), component.name));
                        dialogBuilder.setPositiveButton(getString(R.string.dialog_invoice_confirm_button), new TextDialogOkListener(this));
                        dialogBuilder.setNegativeButton(getString(R.string.cancel), null);
                    } else {
                        //build show confirm dialog
                        dialogBuilder = new AlertDialog.Builder(context);
                        dialogBuilder.setTitle(getString(R.string.dialog_confirm_show_title));
                        dialogBuilder.setMessage(String.format(Locale.getDefault(), getString(R.string.dialog_confirm_show_message), component.name));
                        dialogBuilder.setPositiveButton(getString(R.string.dialog_invoice_confirm_button), new IconDialogClickListener(this));
                        dialogBuilder.setNegativeButton(getString(R.string.cancel), null);
                    }
                    dialog = dialogBuilder.create();

                    //show dialog
                    dialog.setOnShowListener(new CourierDialogShowListener(dialog, context));
                    dialog.show();
                } else {
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.check) {
            //disable toolbar button
            menuItem.setEnabled(false);

            // All checks run before returning so that each invalid field shows its error at the
            // same time.
            boolean isValid = true;

            //init validation error message
            String requireErrorMessage = getString(R.string.form_error_empty);
            String minLengthErrorMessage = getString(R.string.form_error_min_length);
            String fieldName;

            int minLength;

            //data
            String componentName;
            String content;

            //validate name
            fieldName = getString(R.string.my_component_form_name);
            // For example, with a minimum of 3 and the name "ab", the name field shows the
            // minimum-length message with the field name and 3.
            minLength = getResources().getInteger(R.integer.my_component_form_name_min_length);

            // An empty name gets the required message rather than the minimum-length one.
            if (views.nameInput.length() == 0) {
                views.nameLayout.setError(String.format(requireErrorMessage, fieldName));
                isValid = false;
            } else if (views.nameInput.length() < minLength) {
                views.nameLayout.setError(String.format(minLengthErrorMessage, fieldName, minLength));
                isValid = false;
            }

            //validate content
            fieldName = getString(R.string.my_component_text_form_content);

            // Content only has to be non-empty; it has no minimum length.
            if (views.contentInput.length() == 0) {
                views.contentLayout.setError(String.format(requireErrorMessage, fieldName));
                isValid = false;
            }

            if (isValid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // A null field text is reported with the same not-logged-in toast as a missing
                    // session.
                    if (session.isLoggedIn() && views.nameInput.getText() != null && views.contentInput.getText() != null) {
                        //get data
                        componentName = views.nameInput.getText().toString();
                        content = views.contentInput.getText().toString();

                        //send request
                        request = new MyComponentSaveRequest(this, Request.Method.POST, "https://www.appmaker.example/api/v3/mycomponent/update_text.php",
                                new UpdateComponentTextResponseListener(this, menuItem), new UpdateTextErrorListener(this, menuItem),
                                componentName, content);
                        AppController.getInstance().addRequest(request, "update_my_component_text");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();

                        //re-enable button
                        menuItem.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();

                    //re-enable button
                    menuItem.setEnabled(true);
                }
            } else {
                //re-enable button
                menuItem.setEnabled(true);
            }
        } else if (id == R.id.link_view) {
            // Needs a context to reach the fragment manager and a loaded component for its link.
            if (getContext() != null && component != null) {
                ReferralLinkDialog dialog = new ReferralLinkDialog();
                dialog.link = component.linkView;
                dialog.layoutId = R.layout.dialog_link_view_component;
                dialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "link_view");
                // The style is applied after show, once the dialog is already added.
                dialog.setStyle(1, R.style.DialogSlideAnim);
            }
        }

        // Every branch ends here, so the return value always comes from the parent handler.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applies picks made while the fragment was paused, such as a crop screen: 0 shows the
        // local file, 1 reloads the remote icon.
        if (imageSource == 0) {
            if (iconUri != null) {
                views.iconView.setImageURI(iconUri);
                views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        } else if (imageSource == 1 && iconIndex != -1 && getContext() != null) {
            //set icon
            Glide.with(getContext()).load(iconUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(views.iconView);
            views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }

        // The remove button follows backgroundUri, or the component's stored background when no
        // new background is picked.
        if (backgroundUri != null) {
            //set background
            views.backgroundView.setImageURI(backgroundUri);
            views.backgroundView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The alpha is reapplied only for a newly picked background.
            updateBackgroundAlpha();

            views.removeButton.setVisibility(View.VISIBLE);
        } else {
            views.removeButton.setVisibility(component != null && component.background != null ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * on activity result
     *
     * @param requestCode request code
     * @param resultCode  result code
     * @param data        intent data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for request code 203 are handled; the crop result is read before resultCode
        // is checked.
        if (requestCode == 203) {
            CropImageView.CropResult result = app.crop.ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                // A background crop does not change imageSource, so only an icon crop marks the
                // icon for upload.
                if (pickTarget == 1) {
                    backgroundUri = result.getUriContent();
                } else {
                    iconUri = result.getUriContent();
                    imageSource = 0;

                    views.iconErrorView.setVisibility(View.INVISIBLE);
                }
            } else if (resultCode == 204) {
                Exception error = result.getError();
                // The crop error's message is shown as is.
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * UI elements
     */
    public static class ComponentViews {

        /**
         * Holds every form view, looked up once when the view is created.
         */
        public final TextView titleView;

        public final ImageView iconView;
        public final TextView iconErrorView;

        public final AppCompatEditText nameInput;
        public final TextInputLayout nameLayout;

        public final AppCompatEditText contentInput;
        public final TextInputLayout contentLayout;

        public final ImageView backgroundView;
        public final SeekBar alphaSeekBar;
        public final TextView alphaValueView;
        public final TextView alphaLabelView;
        public final ImageButton removeButton;

        public final TextView hideMenuText;

        public ComponentViews(View rootView, Activity activity) {
            // The toolbar title belongs to the activity's layout, not to rootView.
            titleView = activity.findViewById(R.id.toolbar_title);

            iconView = rootView.findViewById(R.id.component_icon);
            iconErrorView = rootView.findViewById(R.id.component_icon_error);

            nameInput = rootView.findViewById(R.id.component_name);
            nameLayout = rootView.findViewById(R.id.component_name_layout);

            contentInput = rootView.findViewById(R.id.component_content);
            contentLayout = rootView.findViewById(R.id.component_content_layout);

            backgroundView = rootView.findViewById(R.id.component_background);
            alphaSeekBar = rootView.findViewById(R.id.component_background_alpha);
            alphaValueView = rootView.findViewById(R.id.component_background_alpha_value);
            alphaLabelView = rootView.findViewById(R.id.component_background_alpha_label);
            removeButton = rootView.findViewById(R.id.component_background_remove);

            hideMenuText = rootView.findViewById(R.id.hide_menu_text);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The load may have been cancelled by onStop before the component arrived.
        if (component == null && request != null && request.isCanceled()) {
            loadComponent();
        }
    }

    @Override
    public void onStop() {
        // Cancels whatever request is pending, including a save or upload, and closes the progress
        // dialog.
        if (request != null) {
            request.cancel();
        }
        dismissProgressDialog(this);
        super.onStop();
    }
}
