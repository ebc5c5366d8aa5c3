/*
 * Drives the form for creating a new app or, when the session switch mode is not 0, a website.
 * onCreateView inflates the layout, sets labels for the mode, prefills the name from the host
 * activity's title, wires the listeners and requests web custom info when online and logged in.
 * The static helpers take the fragment as argument and queue their requests through AppController,
 * each stored in pendingRequest so onStop can cancel it and restore the progress dialog and save
 * button. iconState links icon picking to display: onActivityResult sets it to 0 after a crop, and
 * onResume draws states 0 and 1.
 */
package app.myapp3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import app.crop.ImageCropper;
import com.canhub.cropper.CropImageView;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.myapp.MyAppCreateActivity;
import com.welvevex.buataplikasiandroid.helper.AppController;

import androidx.core.content.ContextCompat;
import app.session.AppPrefs;
import app.ui.IconRecommendationSheet;
import app.util.ViewUtils;
import app.util2.AppUtils;

public class MyAppCreateFragment extends Fragment {
    /**
     * Preferences wrapper built in onCreateView; it supplies the mode, the login state and the
     * domain used by the form and the helpers.
     */
    public AppPrefs session;

    /**
     * Shared by every request helper; it is made non-cancelable in onCreateView, and
     * dismissProgress closes it.
     */
    public ProgressDialog progressDialog;

    /**
     * Set in onAttach; uploadIcon reads its strings through it.
     */
    public Context context;

    /**
     * -1 means no icon yet and is reset in onCreateView; 0 means a cropped image in iconUri; 1
     * means a remote image in iconUrl. onResume draws only states 0 and 1.
     */
    public int iconState = -1;
    public Uri iconUri;
    public String iconUrl = null, lastIconUrl;

    /**
     * Dismissed when a crop succeeds, if one is set.
     */
    public IconRecommendationSheet bottomSheet;

    /**
     * Set to true once the name field has been filled from the activity title in onCreateView.
     */
    public boolean hasPrefilledName = false;

    /**
     * Built in onCreateView; every method that touches widgets relies on it being set.
     */
    public MyAppFormViews views;

    /**
     * Only the latest request is kept. Starting another replaces the reference, so onStop can
     * cancel just that one. The user track request sent on save is kept apart in trackRequest.
     */
    public StringRequest pendingRequest, trackRequest;

    /**
     * Looks up each widget of the form once. The toolbar title comes from the activity rather than
     * the inflated root, so the activity's layout must already contain it.
     */
    public static class MyAppFormViews {
        public final ImageView appIcon;
        public final TextView appIconError;
        public final AppCompatEditText appName;
        public final TextView linkLabel;
        public final TextView appCodename;
        public final TextView appNameLabel;
        public final RelativeLayout codeNameLayout;
        public final LinearLayout addIcon;
        public final TextView toolbarTitle;
        public final AppCompatEditText changeCodeName;
        public final LinearLayout changeCodeNameLayout;
        public final TextView changeCodeNameLabel;
        public final TextView appChangeCodenameButton;
        public final TextView appCodenameLabel;
        public final Button saveButton;
        public final Button changeCodeNameSubmit;
        public final AppCompatEditText changeLinkLabel;

        public MyAppFormViews (View v, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            appIcon = v.findViewById(R.id.app_icon);
            appIconError = v.findViewById(R.id.app_icon_error);
            appNameLabel = v.findViewById(R.id.app_name_label);
            appName = v.findViewById(R.id.app_name);
            appCodenameLabel = v.findViewById(R.id.app_codename_label);
            appCodename =v.findViewById(R.id.app_codename);
            codeNameLayout = v.findViewById(R.id.code_name_layout);
            addIcon = v.findViewById(R.id.add_icon);
            appChangeCodenameButton =v.findViewById(R.id.app_change_codename_button);
            changeCodeNameLayout = v.findViewById(R.id.change_code_name_layout);
            changeCodeNameLabel = v.findViewById(R.id.change_code_name_label);
            changeCodeName = v.findViewById(R.id.change_code_name);
            changeCodeNameSubmit =v.findViewById(R.id.change_code_name_submit);
            saveButton =v.findViewById(R.id.save_button);
            linkLabel = v.findViewById(R.id.link_label);
            changeLinkLabel = v.findViewById(R.id.change_link_label);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so the helpers can read resources through the context given at attach time.
        this.context = context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // Only results with request code 203 are handled; others pass through after the super
        // call.
        if (requestCode == 203) {
            // The crop result is read before the result code is checked, because both branches use
            // it.
            CropImageView.CropResult result = ImageCropper.getActivityResult(resultData);
            if (resultCode == Activity.RESULT_OK) {
                // The URI is only stored here. onResume, which follows this callback, draws it
                // because iconState is 0.
                iconUri = result.getUriContent();
                // set icon state
                iconState = 0;

                // hide error views
                views.appIconError.setVisibility(View.GONE);
                // dismiss bottom sheet
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                views.addIcon.setVisibility(View.GONE);
                views.appIcon.setVisibility(View.VISIBLE);
                // Padding and background are cleared so the cropped image fills the icon view.
                views.appIcon.setPadding(0,0,0,0);
                views.appIcon.setBackground(null);
            } else if (resultCode == 204) {
                // With result code 204 the crop error's message is toasted; any other code, such
                // as a cancel, is ignored.
                String errMessage = result.getError().getMessage();
                Toast.makeText(getContext(), errMessage, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        View root = inflater.inflate(R.layout.fragment_my_app_form_new, container, false);
        views = new MyAppFormViews(root, getActivity());
        // Tagging the root with the holder lets code that only has the root view reach the
        // widgets.
        root.setTag(views);

        // get session
        session = new AppPrefs(getActivity());

        // change title based on MyApp Mode
        if (session.getSwitchMode() == 0) {
            // Switch mode 0 gives the app wording; any other value gives the website wording for
            // the title, the labels, the hint and the codename field.
            views.toolbarTitle.setText(getString(R.string.my_app_create_toolbar_title));
            views.appNameLabel.setText(getString(R.string.my_app_form_name_label));
            views.appName.setHint(getString(R.string.my_app_form_name_hint));
            // codename
            views.appCodenameLabel.setText(getString(R.string.my_app_form_generate_codename));
            views.changeCodeNameLabel.setText(getString(R.string.my_app_form_codename_hint));
        } else {
            views.toolbarTitle.setText(getString(R.string.my_web_create_toolbar_title));
            views.appNameLabel.setText(getString(R.string.my_web_form_name_label));
            views.appName.setHint(getString(R.string.my_web_form_name_hint));
            // codename
            views.appCodenameLabel.setText(getString(R.string.my_web_form_generate_website));
            views.changeCodeNameLabel.setText(getString(R.string.my_web_form_website_hint));
        }

        // reset state
        iconState = -1;

        // The title is taken only when the host is MyAppCreateActivity and its title is non-empty.
        if (getActivity() instanceof MyAppCreateActivity) {
            if (((MyAppCreateActivity) getActivity()).title != null && ((MyAppCreateActivity) getActivity()).title.length() > 0) {
                // set flag
                hasPrefilledName = true;

                // set text
                views.appName.setText(((MyAppCreateActivity) getActivity()).title.replaceAll("[^A-Za-z0-9 ]", ""));
                // The prefilled text keeps only letters, digits and spaces, so a title "My App
                // #1!" becomes "My App 1"; focus then moves to the name field.
                views.appName.requestFocus();
            }
        }

        // init progress dialog
        progressDialog = new ProgressDialog(getActivity());
        // Non-cancelable, so a back press does not hide it while a request runs.
        progressDialog.setCancelable(false);

        // set onclick listener
        views.appIcon.setOnClickListener(new AppIconPickerClickListener(this));
        // The name field gets separate handlers for text changes, focus changes and the editor
        // action, each bound to this fragment.
        views.appName.addTextChangedListener(new AppNameTextWatcher(
                        this));
        views.appName.setOnFocusChangeListener(
                new NameFieldFocusListener(
                        this));
        views.appName.setOnEditorActionListener(new KeyboardDismissListener(
                        this)
        );
        // change codename
        views.changeCodeNameSubmit.setOnClickListener(
                new ValidateSubmitClickListener(
                        this));
        views.changeCodeName.addTextChangedListener(
                new CodenameTextWatcher(
                        this));
        // listen for enter
        views.changeCodeName.setOnEditorActionListener(
                new EditorDoneListener(
                        this)
        );
        views.addIcon.setOnClickListener(
                new IconPickerClickListener(this));
        // change codename
        views.appChangeCodenameButton.setOnClickListener(
                new ShowFieldClickListener(
                        this));
        // save button
        views.saveButton.setOnClickListener(
                new MyAppSubmitClickListener(
                        this)
        );

        // load web custom info
        if (AppUtils.isNetworkConnected(getActivity())) {
            // Web custom info is fetched only when both the network check and the login check
            // pass; each failed check shows its own toast and sends nothing.
            if (session.isLoggedIn()) {
                // build params
                pendingRequest = new AuthorizedRequest(this, Request.Method.GET, "https://app.appmaker.example/api/v2/web-custom-info",
                        new WebCustomInfoResponseListener(this),
                        new WebCustomInfoErrorListener(this)
                );
                // Queued under the tag view_web_custom_info; its response and error go to the web
                // custom info listeners.
                AppController.getInstance().addRequest(pendingRequest, "view_web_custom_info");
            } else {
                ViewUtils.showToast(this, R.string.not_login_error, Toast.LENGTH_SHORT);
            }
        } else {
            // With no connection the login check is never reached.
            ViewUtils.showToast(this, R.string.no_connection_error, Toast.LENGTH_SHORT);
        }

        return root;
    }

    @Override
    public void onStop() {
        // The track request is cancelled without touching the UI.
        if (trackRequest != null) trackRequest.cancel();
        if (pendingRequest != null) {
            pendingRequest.cancel();
            // A cancelled request never reaches its listeners, so close the progress dialog and
            // enable the save button here.
            dismissProgress(this);
            // Runs only when a request has been stored, which happens after onCreateView, so views
            // is already set.
            views.saveButton.setEnabled(true);
        }
        super.onStop();
    }

    @Override
    public void onResume() {
        // The icon is drawn here so it reappears whenever the fragment resumes, including right
        // after onActivityResult.
        super.onResume();

        // check icon state
        if (iconState == 0) {
            // check uri
            if (iconUri != null) {
                // State 0 shows the local crop directly; a null URI leaves the view unchanged.
                views.appIcon.setImageURI(iconUri);
                views.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        } else if (iconState == 1) {
            // check icon url
            if (iconUrl != null && getContext() != null) {
                // State 1 loads the remote icon with placeholder options and needs a context, so a
                // detached fragment skips it.
                Glide.with(getContext())
                        .load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(views.appIcon);
                views.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                // Unlike state 0, the remote icon gets a form background color behind it.
                views.appIcon.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.my_component_form_icon_background));
            }
        }
    }

    /**
     * Shows the free web domain saved under domain_web_free in both link labels. It hides them in
     * app mode (switch mode 0) and shows them otherwise. A missing key passes null to setText.
     */
    public static void updateDomainViews(MyAppCreateFragment fragment) {
        // load web url in web
        fragment.views.linkLabel.setText(fragment.session.prefs.getString("domain_web_free", null));
        fragment.views.changeLinkLabel.setText(fragment.session.prefs.getString("domain_web_free", null));

        // hide link fields in app mode
        if (fragment.session.getSwitchMode() == 0) {
            fragment.views.linkLabel.setVisibility(View.GONE);
            fragment.views.changeLinkLabel.setVisibility(View.GONE);
        } else {
            fragment.views.linkLabel.setVisibility(View.VISIBLE);
            fragment.views.changeLinkLabel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uploads the chosen icon. It sets the upload message, shows the shared dialog and POSTs
     * through SaveAppIconRequest with the template id and icon URL. SaveIconResponseListener
     * receives appName.
     */
    public static void uploadIcon(MyAppCreateFragment fragment, String appName, String iconUrl, String templateId) {
        fragment.progressDialog.setMessage(fragment.context.getString(R.string.upload_image));
        // show progress dialog if not already showing
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        // build params
        fragment.pendingRequest = new SaveAppIconRequest(fragment,
                Request.Method.POST, "https://www.appmaker.example/api/v3/myapp/upload_icon.php",
                new SaveIconResponseListener(fragment, appName),
                new AppIconErrorListener(fragment),
                templateId, iconUrl);
        AppController.getInstance().addRequest(fragment.pendingRequest, "save_my_app_icon");
    }

    /**
     * Dismisses only a showing dialog, so repeated calls have no further effect.
     */
    public static void dismissProgress(MyAppCreateFragment fragment) {
        if (fragment.progressDialog.isShowing()) {
            fragment.progressDialog.dismiss();
        }
    }

    /**
     * Sends a PUT to change the template, with the app name and template id, only when online and
     * logged in; otherwise it shows the matching toast. The dialog gets the template message and
     * is shown if hidden.
     */
    public static void changeTemplate(MyAppCreateFragment fragment, String appName, int templateId) {
        // if network connected
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            // if session is logged in
            if (fragment.session.isLoggedIn()) {
                // show progress dialog
                fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.menu_tab_my_app_layout_change_template_dialog));
                // show progress dialog if not already showing
                if (fragment.progressDialog != null && !fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.show();
                }
                // build params
                fragment.pendingRequest = new AppTemplateRequest(fragment,
                        Request.Method.PUT, "https://app.appmaker.example/api/v2/owner/myapp/change-template",
                        new ChangeTemplateResponseListener(fragment, appName),
                        new ChangeTemplateErrorListener(fragment),
                        appName, templateId);
                AppController.getInstance().addRequest(fragment.pendingRequest, "change_template");
            } else {
                ViewUtils.showToast(fragment, R.string.not_login_error, Toast.LENGTH_SHORT);
            }
        } else { // not connected
            ViewUtils.showToast(fragment, R.string.no_connection_error, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Requests a generated codename through CodenameRequest (POST) when online and logged in; the
     * result goes to CodenameResponseListener. Unlike changeTemplate it shows no progress dialog.
     */
    public static void generateCodename(MyAppCreateFragment fragment) {
        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                // build params
                fragment.pendingRequest = new CodenameRequest(fragment,
                        Request.Method.POST,
                        "https://app.appmaker.example/api/v2/owner/generate-codename",
                        new CodenameResponseListener(fragment),
                        new CodenameErrorListener(fragment)
                        );
                AppController.getInstance().addRequest(fragment.pendingRequest, "generate_codename");
            } else {
                ViewUtils.showToast(fragment, R.string.not_login_error, Toast.LENGTH_SHORT);
            }
        } else {
            ViewUtils.showToast(fragment, R.string.no_connection_error, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Checks the codename field. An empty field gets the required message; a value shorter than
     * the min length from resources gets the min-length message. Either case sets an error on the
     * field and returns false. With a min length of 4, "abc" fails with the min-length message and
     * "abcd" passes. Emptiness is tested first, so length 0 never gets the min-length message.
     */
    @NonNull
    public static Boolean validateCodename(@NonNull MyAppCreateFragment fragment) {
        // get validation messages
        String requiredMessage = fragment.getString(R.string.form_error_empty);
        String minLengthMessage = fragment.getString(R.string.form_error_min_length);
        // get field name
        String fieldName = fragment.getString(R.string.my_app_form_codename);

        // Starts true and becomes false only when a check fails.
        boolean success = true;
        // get constraints
        int minLength = fragment.getResources().getInteger(R.integer.my_app_form_codename_min_length);

        // get length of app codename input
        int len = fragment.views.changeCodeName.length();
        // validate length
        if (len == 0) {
            // show validation error
            fragment.views.changeCodeName.setError(String.format(requiredMessage, fieldName));
            success = false;
        } else if (fragment.views.changeCodeName.length() < minLength) {
            // show validation error
            fragment.views.changeCodeName.setError(String.format(minLengthMessage, fieldName, minLength));
            success = false;
        }

        // return validation result
        return success;
    }
}
