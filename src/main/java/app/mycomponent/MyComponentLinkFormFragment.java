/*
 * Drives the edit screen for an existing link component. It loads the component from the server,
 * lets the user change its name, URL, zoom setting and icon, and sends updates, icon uploads and
 * visibility changes. Each network call is a Volley request that is stored in the shared request
 * field and queued through AppController, and listener classes receive the fragment (and, for
 * submits, the menu item) to write results back. onStop cancels the stored request, and onStart
 * reloads the component if that load was cancelled before it arrived. Icon choices from the
 * cropper or the recommended-icon dialog are kept in imageSource, imageUri, iconUrl and
 * iconSelected, and onResume paints them onto the icon view.
 */
package app.mycomponent;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import app.crop.ImageCropper;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontSwitch;

import java.util.Locale;

import app.util.UrlBuilder;
import app.ui.RecommendedIconDialogFragment;
import app.ui.ReferralLinkDialog;
import app.ui.UploadIconDialogFragment;
import app.model.ScreenComponent;
import app.session.AppPrefs;
import app.util2.AppUtils;
import app.util2.CourierDialogShowListener;

public class MyComponentLinkFormFragment extends Fragment {
    /**
     * Read from the host activity's intent in onCreateView; it is null when the extra is absent.
     */
    public String appId;
    public String componentId;

    public Context context;
    public AppPrefs session;
    public ProgressDialog progressDialog;

    public FormViews views;
    /**
     * Holds only the most recently created request, because each new request replaces the
     * reference, so onStop can cancel only that one.
     */
    public StringRequest request;
    /**
     * Null until the view request succeeds, which is why the visibility and link-view menu items
     * check it before use.
     */
    public ScreenComponent component;
    public Uri imageUri;
    public UploadIconDialogFragment previewLoader;

    /**
     * -1 means no new icon was chosen, 0 means a cropped image held in imageUri, and 1 is treated
     * by onResume as a recommended icon at iconUrl.
     */
    public int imageSource = -1;
    public String iconUrl;
    /**
     * -1 means no recommended icon was picked; onResume loads iconUrl only when this value differs
     * from -1.
     */
    public int iconSelected;

    public RecommendedIconDialogFragment iconChooser;

    /**
     * Opting into the options menu makes the system call onCreateOptionsMenu and
     * onOptionsItemSelected for this fragment.
     */
    public MyComponentLinkFormFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_my_component_link_form, container, false);

        // FormViews must be built right after inflation because every later step reads controls
        // through it; the tag lets code that holds only the root view reach the same holder.
        views = new FormViews(v, getActivity());
        v.setTag(views);

        Intent intent = getActivity().getIntent();
        appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");
        componentId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_component_id");

        // Resets the icon choice on each view creation, so onResume shows nothing new until a
        // picker or the cropper sets these fields again.
        imageUri = null;
        imageSource = -1;
        iconSelected = -1;

        session = new AppPrefs(getActivity());

        // Set Toolbar Title
        views.toolbarTitle.setText(getString(R.string.my_component_link_toolbar_title));

        progressDialog = new ProgressDialog(getActivity());
        // Non-cancelable, so a back press cannot close it during an upload; onStop dismisses it if
        // it is still showing.
        progressDialog.setCancelable(false);

        // Icon view click listener
        LinkFormUploadIconClickListener uploadIconListener = new LinkFormUploadIconClickListener(this);
        views.iconView.setOnClickListener(uploadIconListener);

        // Add name & url input text changed listener
        views.nameInput.addTextChangedListener(new NameTextWatcher(this));
        views.urlInput.addTextChangedListener(new UrlTextWatcher(this));

        views.previewButton.setOnClickListener(new LinkPreviewClickListener(this));

        // ImagePicker
        BackgroundIconPickerItemClickListener itemClickListener = new BackgroundIconPickerItemClickListener(this);
        // The same chooser is handed to previewLoader, so picks made through either dialog reach
        // the one BackgroundIconPickerItemClickListener bound to this fragment.
        iconChooser = new RecommendedIconDialogFragment();
        iconChooser.itemClickListener = itemClickListener;

        previewLoader = new UploadIconDialogFragment();
        previewLoader.parentFragment = this;
        previewLoader.iconPicker = iconChooser;

        String title = getString(R.string.my_component_link_form_url_note);
        SpannableStringBuilder str = new SpannableStringBuilder(title);
        // The bold range is the first occurrence of the bold string inside the note. For example,
        // the note "Enter the full URL" with bold "full URL" gives start 10 and end 18. If the
        // bold string is not found, start is -1 and setSpan throws.
        str.setSpan(new StyleSpan(Typeface.BOLD),
                getString(R.string.my_component_link_form_url_note).indexOf(getString(R.string.my_component_link_form_url_note_bold)),
                getString(R.string.my_component_link_form_url_note).indexOf(getString(R.string.my_component_link_form_url_note_bold)) + String.valueOf(getString(R.string.my_component_link_form_url_note_bold)).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        views.urlNote.setText(str);

        String footerNote = getString(R.string.my_component_link_form_url_note_footer);
        SpannableStringBuilder footerText = new SpannableStringBuilder(footerNote);
        // The same span rule applies here: the footer's bold string must occur inside the footer
        // text.
        footerText.setSpan(new StyleSpan(Typeface.BOLD),
                getString(R.string.my_component_link_form_url_note_footer).indexOf(getString(R.string.my_component_link_form_url_note_footer_bold)),
                getString(R.string.my_component_link_form_url_note_footer).indexOf(getString(R.string.my_component_link_form_url_note_footer_bold)) + String.valueOf(getString(R.string.my_component_link_form_url_note_footer_bold)).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        views.urlNoteFooter.setText(footerText);

        // Request component information
        loadComponent();

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Kept for the AlertDialog builders, the menu icons and populateForm's Glide call, which
        // need a Context even when populateForm is called statically from listeners.
        this.context = context;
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
        // Volley delivers no response for a cancelled request, and that cancelled state is what
        // onStart checks to detect an interrupted load.
        if (request != null) {
            request.cancel();
        }

        // A cancelled upload never reaches its listeners, so its progress dialog is closed here.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();

        // The component is read here, so this item does nothing until the component has loaded.
        if (id == R.id.visible && component != null) {

            // Network is checked before login; each failed check shows its own toast and opens no
            // dialog.
            if (AppUtils.isNetworkConnected(getActivity())) {
                if (session.isLoggedIn()) {
                    AlertDialog dialog;

                    // When visibility is 1, confirming runs DialogOkListener (hide). Any other
                    // value runs ShowDialogOkListener (show).
                    if (component.visibility == 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        String s = getString(R.string.dialog_confirm_hide_title);
                        builder.setTitle(s);
                        // The component name fills the format argument of the localized
                        // confirmation message.
                        s = String.format(
                                Locale.getDefault(),
                                getString(R.string.dialog_confirm_hide_message),
                                component.name
                        );
                        builder.setMessage(s);
                        builder.setPositiveButton(getString(R.string.dialog_invoice_confirm_button),
                                new DialogOkListener(this));
                        builder.setNegativeButton(getString(R.string.cancel), null);
                        dialog = builder.create();
                    }
                    else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        String s = getString(R.string.dialog_confirm_show_title);
                        builder.setTitle(s);
                        s = String.format(
                                Locale.getDefault(),
                                getString(R.string.dialog_confirm_show_message),
                                component.name
                        );
                        builder.setMessage(s);
                        builder.setPositiveButton(getString(R.string.dialog_invoice_confirm_button),
                                new ShowDialogOkListener(this));
                        builder.setNegativeButton(getString(R.string.cancel), null);
                        dialog = builder.create();
                    }

                    dialog.setOnShowListener(
                            new CourierDialogShowListener(dialog, context));
                    dialog.show();
                } else Toast.makeText(getContext(),
                        R.string.not_login_error,
                        Toast.LENGTH_SHORT).show();
            } else Toast.makeText(getContext(),
                    R.string.no_connection_error,
                    Toast.LENGTH_SHORT).show();
        }
        else if (id == R.id.check) {
            // Disabled to stop repeated submits. Every path below that sends no request re-enables
            // it, and the request listeners receive the item so they can re-enable it themselves.
            item.setEnabled(false);

            String message = getString(R.string.form_error_empty);
            String messageMinLength = getString(R.string.form_error_min_length);
            String name = getString(R.string.my_component_form_name);
            // The minimum name length comes from an integer resource. For example, with a minimum
            // of 3, "ab" has length 2 and gets the min-length error, while an empty name gets the
            // empty error instead.
            int nameMin = getResources().getInteger(R.integer.my_component_form_name_min_length);

            boolean validName = true;
            if (views.nameInput.length() == 0) {
                validName = false;
                views.nameLayout.setError(String.format(message, name));
            } else if (views.nameInput.length() < nameMin) {
                validName = false;
                messageMinLength = String.format(messageMinLength, name, nameMin);
                views.nameLayout.setError(messageMinLength);
            }

            String url = getString(R.string.my_component_link_form_url);
            String urlContent = null;
            if (views.urlInput.getText() != null)
                urlContent = views.urlInput.getText().toString();

            // Because this starts from validName, the URL is still checked when the name failed,
            // so both field errors can show at once.
            boolean finish = validName;

            // An empty URL sets its error on the EditText itself, while a non-empty but invalid
            // URL sets it on the surrounding TextInputLayout.
            if (views.urlInput.length() == 0) {
                finish = false;
                views.urlInput.setError(String.format(message, url));
            }
            else if (!AppUtils.isValidUrl(urlContent)) {
                finish = false;
                String sUrl = getString(R.string.form_error_url);
                sUrl = String.format(sUrl, url);
                views.urlLayout.setError(sUrl);
            }

            // Submit the form if everything is valid
            if (finish) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    // The null checks on getText guard the toString calls below; if either text is
                    // null, the not-logged-in toast is shown.
                    if (session.isLoggedIn() && views.nameInput.getText() != null && views.urlInput.getText() != null) {
                        String nameContent = views.nameInput.getText().toString();

                        urlContent = views.urlInput.getText().toString();
                        // The zoom switch is sent as the string "1" when checked and "0"
                        // otherwise, which matches how populateForm reads attr2.
                        String sDisableZoom = "0";
                        if (views.disableZoomSwitch.isChecked()) {
                            sDisableZoom = "1";
                        }

                        // Stored in request so onStop can cancel the update if the screen stops
                        // before the reply arrives.
                        request = new LinkFormCreateComponentRequest(this, Request.Method.POST,
                                "https://www.builder.example/api/v3/mycomponent/update_link.php",
                                new UpdateComponentLinkResponseListener(this, item),
                                new UpdateLinkErrorListener(this, item),
                                nameContent, urlContent, sDisableZoom);

                        AppController.getInstance().addRequest(request, "update_my_component_link");
                    } else {
                        Toast.makeText(getContext(),
                                R.string.not_login_error, Toast.LENGTH_SHORT).show();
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
        else if (id == R.id.link_view && getContext() != null && component != null) {

            ReferralLinkDialog referralLinkDialog = new ReferralLinkDialog();
            referralLinkDialog.link = component.linkView;
            referralLinkDialog.layoutId = R.layout.dialog_link_view_component;
            referralLinkDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager(),
                    "link_view");
            referralLinkDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogSlideAnim);
        }

        // Even handled items return the superclass result, so nothing here reports the event as
        // consumed on its own.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.check_link_view, menu);

        // Before the component loads, the first item keeps the icon from the menu resource and
        // hideMenuText is left as laid out.
        if (component != null) {
            if (component.visibility == 1) {
                // Item 0 of the inflated menu is treated as the visibility toggle. Visibility 1
                // shows the hide icon and hides hideMenuText; any other value shows the show icon
                // and the text.
                menu.getItem(0).setIcon(ContextCompat.getDrawable(context,
                        R.drawable.ic_hide_white));
                views.hideMenuText.setVisibility(View.GONE);
            }
            else {
                menu.getItem(0).setIcon(ContextCompat.getDrawable(context,
                        R.drawable.ic_show_white));
                views.hideMenuText.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The chosen icon is drawn here because the cropper and pickers return while the fragment
        // is paused, so resuming applies whichever source was set last.
        if (imageSource == 0) {
            if (imageUri != null) {
                views.iconView.setImageURI(imageUri);
                views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
        }
        else if (imageSource == 1) {
            if (iconSelected != -1 && getContext() != null) {
                // Glide shows the placeholder from createPlaceholderOptions until iconUrl has
                // loaded.
                Glide.with(getContext())
                        .load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(views.iconView);

                views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                views.iconView.setBackgroundColor(
                        ContextCompat.getColor(getContext(), R.color.my_component_form_icon_background)
                );
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 203 is read as a crop result through ImageCropper, and code 110 as a URL
        // preview result.
        if (requestCode == 203) {

            // The crop result is parsed before resultCode is checked.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                // Setting imageSource to 0 makes the next onResume show this URI.
                imageUri = result.getUriContent();
                imageSource = 0;

                views.iconError.setVisibility(View.INVISIBLE);
            } else if (resultCode == 204) {
                // For result code 204, the crop error's message is shown as a toast.
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        else if (requestCode == 110) {
            if (resultCode == Activity.RESULT_OK) {
                // The returned preview URL replaces the URL field's text, and setText also fires
                // UrlTextWatcher.
                String resultUrl = data.getStringExtra("result_preview_url");

                views.urlInput.setText(resultUrl);
            }
        }
    }

    public final void loadComponent() {
        // When offline, only a toast is shown and request is not replaced, so onStart's retry runs
        // only if an earlier request was cancelled.
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());

            // The request builds its parameters from this fragment, and the view listener and
            // error listener receive the fragment so they can apply the reply.
            request = new LinkFormComponentParamsRequest(this,
                    Request.Method.POST, "https://www.builder.example/api/v3/mycomponent/view_link.php",
                    new ViewComponentLinkResponseListener(this), new LinkViewErrorListener(this));

            AppController.getInstance().addRequest(request,
                    "view_my_component_link");
        } else Toast.makeText(getContext(),
                R.string.no_connection_error,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Requires component and context to be set; attr1 fills the URL field and attr2 controls the
     * zoom switch.
     */
    public static void populateForm(final MyComponentLinkFormFragment fragment) {
        fragment.views.nameInput.setText(fragment.component.name);
        fragment.views.urlInput.setText(fragment.component.attr1);
        // Only an integer string equal to 1 checks the switch: "1" checks it, "2" unchecks it, and
        // any string that isInteger rejects unchecks it without reaching parseInt.
        if (AppUtils.isInteger(fragment.component.attr2)
                && Integer.parseInt(fragment.component.attr2) == 1) {
            fragment.views.disableZoomSwitch.setChecked(true);
        } else fragment.views.disableZoomSwitch.setChecked(false);

        // The icon URL is the compicon base address with component.icon appended.
        String iconUrl = UrlBuilder.base("https://www.builder.example/api/compicon/")
                .append(fragment.component.icon).toString();
        Glide.with(fragment.context)
                .load(iconUrl)
                .apply(AppUtils.createPlaceholderOptions())
                .into(fragment.views.iconView);

        fragment.views.iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    }

    /**
     * Static so listeners can start the upload with only the fragment. The message is set before
     * showing, and show is skipped if the dialog is already up from an earlier step.
     */
    public static void uploadIcon(final MyComponentLinkFormFragment fragment,
                                  final MenuItem item, final String url,
                                  final String viewId) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) fragment.progressDialog.show();

        // viewId and url are passed to the request, and the listeners get the item so they can
        // re-enable it after the reply. Storing the request in request lets onStop cancel it and
        // close the dialog.
        fragment.request = new LinkFormUploadIconRequest(fragment, Request.Method.POST,
                "https://www.builder.example/api/v3/mycomponent/upload_icon.php",
                new SaveComponentIconListener(fragment, item),
                new SaveIconVolleyErrorListener(fragment, item), viewId, url);

        AppController.getInstance().addRequest(fragment.request, "save_my_component_icon");
    }

    /**
     * Requires a loaded component, because its viewUid goes into the request path.
     */
    public static void changeVisibility(MyComponentLinkFormFragment fragment) {
        // The URL is the base, viewUid and "visibility" joined by slashes; for example, viewUid
        // "v42" gives the base followed by "/v42/visibility".
        fragment.request = new LinkFormVisibilityRequest(fragment, Request.Method.PUT,
                String.format("%s/%s/%s", "https://app.builder.example/api/v2/owner/mycomponent",
                        fragment.component.viewUid, "visibility"),
                new LinkFormVisibilityResponseListener(fragment),
                new VisibilityErrorListener(fragment));

        AppController.getInstance().addRequest(fragment.request, "change_visibility");
    }

    /**
     * Holds the form's controls, looked up once for each created view.
     */
    public static class FormViews {
        public final TextView toolbarTitle;
        public final ImageView iconView;
        public final TextView iconError;
        public final AppCompatEditText nameInput;
        public final TextInputLayout nameLayout;
        public final AppCompatEditText urlInput;
        public final TextInputLayout urlLayout;
        public final Button previewButton;
        public final CustomFontSwitch disableZoomSwitch;
        public final TextView urlNote;
        public final TextView urlNoteFooter;
        public final TextView hideMenuText;

        public FormViews(View v, Activity a) {
            // The toolbar title is looked up on the activity because it lives outside the
            // fragment's layout; all other controls come from the inflated view.
            toolbarTitle = a.findViewById(R.id.toolbar_title);

            iconView = v.findViewById(R.id.component_icon);
            iconError = v.findViewById(R.id.component_icon_error);
            nameInput = v.findViewById(R.id.component_name);
            nameLayout = v.findViewById(R.id.component_name_layout);
            urlInput = v.findViewById(R.id.component_url);
            urlLayout = v.findViewById(R.id.component_url_layout);
            previewButton = v.findViewById(R.id.component_preview);
            disableZoomSwitch = v.findViewById(R.id.disable_zoom);
            urlNote = v.findViewById(R.id.component_url_note);
            urlNoteFooter = v.findViewById(R.id.component_url_note_footer);

            hideMenuText = v.findViewById(R.id.hide_menu_text);
        }
    }
}
