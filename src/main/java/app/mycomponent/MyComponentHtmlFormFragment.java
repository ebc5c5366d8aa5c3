/*
 * Edits an existing HTML component of an app. View setup reads the app and component ids from the
 * activity intent, wires the icon pickers and text watchers, and starts loadHtml to fetch the
 * component details. Every network call (details, update, icon upload, visibility change) is
 * stored in the one request field, which onStop cancels and onStart restarts if the details never
 * arrived. The options menu drives the rest: a visibility toggle behind a confirmation dialog, a
 * validated save that posts name, content and two switch flags, and a dialog showing the
 * component's link once component is set.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.util.Locale;

import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.ui.RecommendedIconDialogFragment;
import app.ui.ReferralLinkDialog;
import app.ui.UploadIconDialogFragment;
import app.util2.AppUtils;
import app.util2.CourierDialogShowListener;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import app.crop.ImageCropper;
import androidx.core.content.ContextCompat;

public class MyComponentHtmlFormFragment extends Fragment {

    public MyComponentHtmlFormFragment.HtmlFormViews views;
    public AppPrefs session;
    public Context context;
    /**
     * Holds only the latest request, because each new call overwrites it; onStart checks its
     * cancelled state to decide on a reload.
     */
    public StringRequest request;
    /**
     * Created non-cancelable in onCreateView, shown by uploadIcon and dismissed in onStop.
     */
    public ProgressDialog progressDialog;
    /**
     * Content URI of the cropped local icon; onResume draws it while imageSource is 0.
     */
    public Uri selectedImageUri;
    public String appId, componentId, iconUrl;
    // Icon source: 0 = cropped local image, 1 = uploaded icon, -1 = none
    public int iconId, imageSource = -1;
    /**
     * Not assigned in this class. While it is null, the visibility and link menu items do nothing,
     * onCreateOptionsMenu keeps the inflated icons and onStart may reload.
     */
    public ScreenComponent component;
    public RecommendedIconDialogFragment imagePicker;
    public UploadIconDialogFragment iconPickerHelper;

    /**
     * setHasOptionsMenu is needed for onCreateOptionsMenu and onOptionsItemSelected to be called
     * at all.
     */
    public MyComponentHtmlFormFragment() {
        // Required empty public constructor
        setHasOptionsMenu(true);
    }

    /**
     * Uploads the icon for the component given by viewUid and name, reusing the shared progress
     * dialog and showing it only if it is not already up. The request replaces fragment.request so
     * onStop cancels it; both listeners receive item.
     */
    public static void uploadIcon(MyComponentHtmlFormFragment fragment, MenuItem item, String viewUid, String name) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        fragment.request = new HtmlFormIconUploadRequest(fragment, Request.Method.POST,
                "https://www.appmaker.example/api/v3/mycomponent/upload_icon.php",
                new HtmlFormSaveIconResponseListener(fragment, item), new HtmlFormSaveComponentIconErrorListener(fragment, item),
                name, viewUid);
        AppController.getInstance().addRequest(fragment.request, "save_my_component_icon");
    }

    /**
     * Requires fragment.component to be set, since its uniqueId forms the path: uniqueId abc gives
     * .../owner/mycomponent/abc/visibility, sent as PUT.
     */
    public static void changeVisibility(MyComponentHtmlFormFragment fragment) {
        fragment.request = new ComponentVisibilityRequest(fragment, Request.Method.PUT,
                String.format("%s/%s/%s", "https://app.appmaker.example/api/v2/owner/mycomponent",
                        fragment.component.uniqueId, "visibility"),
                new HtmlVisibilityResponseListener(fragment), new ToggleVisibilityErrorListener(fragment));
        AppController.getInstance().addRequest(fragment.request, "change_visibility");
    }

    /**
     * Copies component into the form and needs both component and views set. attr1 fills the
     * content field. attr2 and attr3 turn their switches on only when they are the integer 1: "1"
     * checks the switch, while "0" or a non-number leaves it off. isInteger is tested first, so
     * parseInt never sees a non-number.
     */
    public static void showComponent(MyComponentHtmlFormFragment fragment) {
        fragment.views.componentName.setText(fragment.component.name);
        fragment.views.componentContent.setText(fragment.component.attr1);
        fragment.views.disableZoom.setChecked(AppUtils.isInteger(fragment.component.attr2)
                && Integer.parseInt(fragment.component.attr2) == 1);
        fragment.views.allowHtml.setChecked(AppUtils.isInteger(fragment.component.attr3)
                && Integer.parseInt(fragment.component.attr3) == 1);
        // The icon URL is the fixed icon path plus component.icon; Glide loads it with the
        // placeholder options, using the context stored in onAttach.
        String url = "https://www.appmaker.example/api/compicon/" + fragment.component.icon;
        Glide.with(fragment.context)
                .load(url)
                .apply(AppUtils.createPlaceholderOptions())
                .into(fragment.views.componentIcon);
        fragment.views.componentIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Glide, dialog builders and drawable lookups that run from static helpers and
        // menu callbacks.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_component_html_form, container, false);

        // HtmlFormViews finds the toolbar title through the activity, so it relies on the
        // activity's layout already holding that view.
        views = new MyComponentHtmlFormFragment.HtmlFormViews(rootView, getActivity());
        rootView.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");
        // The picked-icon state is reset, so onResume draws nothing over the loaded icon until a
        // crop or icon pick sets imageSource again.
        selectedImageUri = null;
        imageSource = -1;
        iconId = -1;
        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        session = new AppPrefs(getActivity());

        views.toolbarTitle.setText(getString(R.string.my_component_html_toolbar_title));
        // Non-cancelable, so the user cannot dismiss it while an upload runs; onStop dismisses it
        // instead.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        views.componentIcon.setOnClickListener(new UploadIconClickListener(this));
        views.componentName.addTextChangedListener(new NameTextWatcher(this));
        views.componentContent.addTextChangedListener(new ContentTextWatcher(this));

        // The recommended-icon picker gets its item listener first; then the upload helper is
        // given this fragment as parent and that picker.
        HtmlFormIconItemClickListener itemClickListener = new HtmlFormIconItemClickListener(this);
        imagePicker = new RecommendedIconDialogFragment();
        imagePicker.itemClickListener = itemClickListener;
        iconPickerHelper = new UploadIconDialogFragment();
        iconPickerHelper.parentFragment = this;
        iconPickerHelper.iconPicker = imagePicker;
        views.componentTips.setOnClickListener(new OpenTipsClickListener(this));

        // Details are requested again on each view creation.
        loadHtml();

        return rootView;
    }

    /**
     * Posts the details request only when a network is available. Offline, it shows a toast and
     * leaves request as it was, so onStart reloads only if an earlier request was cancelled.
     */
    public final void loadHtml() {
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());

            request = new ComponentDetailsRequest(this, Request.Method.POST,
                    "https://www.appmaker.example/api/v3/mycomponent/view_html.php",
                    new HtmlResponseListener(this), new HtmlErrorListener(this));
            AppController.getInstance().addRequest(request, "view_my_component_html");
        } else Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The load may have been cancelled by onStop before the component arrived.
        if (component == null && request != null && request.isCanceled()) {
            loadHtml();
        }
    }

    @Override
    public void onStop() {
        // Only the most recent request is held in request, so only that one is cancelled when the
        // fragment stops. A cancelled request calls no listener, so the menu is rebuilt to enable
        // the save item.
        if (request != null) {
            request.cancel();
            getActivity().invalidateOptionsMenu();
        }
        // A cancelled upload's listeners never run, so without this the dialog would stay on
        // screen.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Runs again on invalidateOptionsMenu, for example from onStop. Item 0's icon follows
     * component.visibility: 1 gives the hide icon and hides hideMenuText, and any other value
     * gives the show icon and shows the label.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        /*
         * Inflate the menu; this adds items to the action bar if it is present.
         */
        inflater.inflate(R.menu.check_link_view, menu);

        if (component != null) {
            // 1 = component is visible
            if (component.visibility == 1) {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(context,
                        R.drawable.ic_hide_white));

                views.hideMenuText.setVisibility(View.GONE);
            } else {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(context,
                        R.drawable.ic_show_white));

                views.hideMenuText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // component.visibility is read here, so this item does nothing until the details have
        // loaded.
        if (id == R.id.visible && component != null) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog dialog;

                    // Visibility 1 asks to hide and confirms through DialogConfirmListener; any
                    // other value asks to show and confirms through DeleteDialogClickListener. The
                    // cancel buttons have no listener and just close the dialog.
                    if (component.visibility == 1) {
                        // Build an AlertDialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(getString(R.string.dialog_confirm_hide_title));
                        builder.setMessage(String.format(Locale.getDefault(),
                                getString(R.string.dialog_confirm_hide_message), component.name));
                        builder.setPositiveButton(getString(R.string.dialog_invoice_confirm_button),
                                new DialogConfirmListener(this));
                        builder.setNegativeButton(getString(R.string.cancel), null);

                        dialog = builder.create();
                    } else {
                        // Build an AlertDialog
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(getString(R.string.dialog_confirm_show_title));
                        builder.setMessage(String.format(Locale.getDefault(),
                                getString(R.string.dialog_confirm_show_message), component.name));
                        builder.setPositiveButton(getString(R.string.dialog_invoice_confirm_button),
                                new DeleteDialogClickListener(this));
                        builder.setNegativeButton(getString(R.string.cancel), null);

                        dialog = builder.create();
                    }

                    // The show listener needs the built dialog itself, so it is attached after
                    // builder.create() and before show(); otherwise it would not fire.
                    dialog.setOnShowListener(new CourierDialogShowListener(dialog, context));
                    dialog.show();
                } else
                    Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT)
                            .show();
            } else Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT)
                    .show();
        } else if (id == R.id.check) {
            // Disabled at once so repeated taps cannot send duplicate updates. Each path that
            // sends nothing re-enables it; when a request is sent, its listeners receive the item.
            item.setEnabled(false);

            boolean valid = true;
            String mask, field;

            // Create string from mask
            mask = getString(R.string.form_error_empty);
            String mask_min_length = getString(R.string.form_error_min_length);

            field = getString(R.string.my_component_form_name);
            int min_length_name = getResources().getInteger(R.integer.my_component_form_name_min_length);
            // Empty and too-short names get different messages. With a minimum of 3, a
            // two-character name gets the min-length mask filled with the field label and 3.
            // Errors are only set here, not cleared.
            if (views.componentName.length() == 0) {
                views.componentNameLayout.setError(String.format(mask, field));

                valid = false;
            } else if (views.componentName.length() < min_length_name) {
                views.componentNameLayout.setError(String.format(mask_min_length, field, min_length_name));
                valid = false;
            }

            field = getString(R.string.my_component_html_form_content);
            // Content only has to be non-empty; it has no length minimum.
            if (views.componentContent.length() == 0) {
                views.componentContentLayout.setError(String.format(mask, field));
                valid = false;
            }

            if (valid) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn() &&
                            views.componentName.getText() != null &&
                            views.componentContent.getText() != null) {
                        String name = views.componentName.getText().toString();
                        String content = views.componentContent.getText().toString();
                        // Switch states are sent as "1" or "0", the same encoding showComponent
                        // reads back from attr2 and attr3.
                        String disable_zoom = views.disableZoom.isChecked() ? "1" : "0";
                        String allow_html = views.allowHtml.isChecked() ? "1" : "0";

                        // Assigned to request so onStop can cancel a save that is still running.
                        request = new UpdateHtmlComponentRequest(this, Request.Method.POST,
                                "https://www.appmaker.example/api/v3/mycomponent/update_html.php",
                                new UpdateHtmlResponseListener(this, item),
                                new UpdateComponentHtmlErrorListener(this, item),
                                name, content, disable_zoom, allow_html);
                        AppController.getInstance().addRequest(request,
                                "update_my_component_html");
                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error,
                                Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error,
                            Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else  item.setEnabled(true);
        } else if (id == R.id.link_view) {
            // component.linkView is read here, so this item also does nothing until the details
            // have loaded.
            if (getContext() != null && component != null) {
                // Show dialog
                ReferralLinkDialog dialog = new ReferralLinkDialog();
                // The dialog gets its link and layout before show. The cast requires the context
                // to be an AppCompatActivity, for its support fragment manager.
                dialog.link = component.linkView;
                dialog.layoutId = R.layout.dialog_link_view_component;
                dialog.show(((androidx.appcompat.app.AppCompatActivity) getContext()).getSupportFragmentManager(), "link_view");
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the image crop screen
        if (requestCode == 203) {
            // The crop result is read before resultCode is checked, so both the success and the
            // error branch can use it.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                // A successful crop makes the local image the icon source and hides the icon
                // error. onResume, which runs after this callback, draws it.
                selectedImageUri = result.getUriContent();
                imageSource = 0;

                views.componentIconError.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                // Result code 204 is the branch that reads the crop error and shows its message;
                // any other code leaves the state unchanged.
                Exception error = result.getError();
                String message = error.getMessage();
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws the chosen icon on each resume: a cropped local image from its URI, or for
        // source 1 the iconUrl on the form's icon background colour, provided iconId is set. With
        // source -1, the icon from showComponent stays.
        if (imageSource == 0 && selectedImageUri != null) {
            views.componentIcon.setImageURI(selectedImageUri);
            // Set scale type to be CENTER_INSIDE to ensure image in the center
            views.componentIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        } else if (imageSource == 1 && iconId != -1) {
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
    }

    /**
     * Holds the form's views, looked up once. All come from the fragment's root view except
     * toolbarTitle, which is found through the activity.
     */
    public static class HtmlFormViews {
        public final TextView toolbarTitle, hideMenuText, componentIconError;
        public final ImageView componentIcon;
        public final AppCompatEditText componentName, componentContent;
        public final TextInputLayout componentNameLayout, componentContentLayout;
        public final CustomFontSwitch disableZoom, allowHtml;
        public final Button componentTips;

        public HtmlFormViews(View rootView, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            componentIcon = rootView.findViewById(R.id.component_icon);
            componentIconError = rootView.findViewById(R.id.component_icon_error);
            componentName = rootView.findViewById(R.id.component_name);
            componentNameLayout = rootView.findViewById(R.id.component_name_layout);
            componentContent = rootView.findViewById(R.id.component_content);
            componentContentLayout = rootView.findViewById(R.id.component_content_layout);
            disableZoom = rootView.findViewById(R.id.disable_zoom);
            allowHtml = rootView.findViewById(R.id.allow_html);
            componentTips = rootView.findViewById(R.id.component_tips);
            hideMenuText = rootView.findViewById(R.id.hide_menu_text);
        }
    }

}
