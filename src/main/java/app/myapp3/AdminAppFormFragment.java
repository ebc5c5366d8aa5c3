/*
 * Lets a logged-in user edit the admin app of the selected app: its name, header style, icon and
 * header logo. The app id comes from the hosting activity's intent. onCreateView builds the
 * AdminFormViews holder and wires the listeners, and on first creation while online it sends the
 * GET view request through loadAdmin; onStop cancels the pending request and marks an unanswered
 * load so that onStart sends it again. The check menu item validates the name, then updateApp
 * sends a PUT and on success uploads the icon and logo Uris chosen in onActivityResult, generates
 * the app, or sets RESULT_OK and finishes. The request field holds whichever request was sent
 * last, and the static helpers read and write the fragment's public fields directly.
 */
package app.myapp3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
import com.canhub.cropper.CropImageView;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.crop.ImageCropper;
import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form for the admin app of the selected app.
 */
public class AdminAppFormFragment extends Fragment {

    public static final String TAG = AdminAppFormFragment.class.getSimpleName();


    /**
     * Host context stored in onAttach; the spinner adapter, the Glide loads and the static helpers
     * use it.
     */
    public Context context;

    /**
     * Re-read from the activity intent on every onCreateView; it ends the view and update URLs and
     * is also sent as unique_id.
     */
    public String appId;

    /**
     * Rebuilt on each onCreateView and null before the first one, which is why onStart checks it
     * before loading.
     */
    public AdminFormViews views;

    /**
     * The check item found in onCreateOptionsMenu; it stays null until the menu is created, so
     * onStop tests it before re-enabling.
     */
    public MenuItem saveItem;

    /**
     * Only the latest request: loading, updating, icon upload and generation each overwrite it, so
     * onStop cancels just the most recent one.
     */
    public StringRequest request;

    /**
     * Created non-cancelable in onCreateView, so dismissProgress and the upload helpers expect a
     * view to have been created first.
     */
    public ProgressDialog progressDialog;

    /**
     * Null until a model is assigned; a successful update replaces it with the model built from
     * the response, and onStop reads null as nothing loaded yet.
     */
    public AppConfigModel app;

    /**
     * Created when a load is sent or lazily on save; updateApp's getHeaders reads its bearer token
     * and language, so it must be set before that request goes out.
     */
    public AppPrefs session;

    /**
     * Set false by populateForm and true when a cropped image arrives for the icon target.
     */
    public Boolean iconPicked;

    /**
     * True until onCreateView or onStart sends the view request, and again when onStop cancels
     * it unanswered. A view recreated while this fragment lives keeps its fields and skips the request.
     */
    public Boolean needsLoad = true;

    // 0: app icon, 1: header logo
    public int pickTarget;

    /**
     * Set from imageUri after a successful update, just before the uploads start.
     */
    public Boolean hasNewIcon = false;

    /**
     * Set from headerLogoUri at the same point as hasNewIcon.
     */
    public Boolean hasNewLogo = false;


    public AdminAppFormFragment() {

        // Opts the fragment into the options menu, so onCreateOptionsMenu adds the check item and
        // its clicks reach onOptionsItemSelected.
        setHasOptionsMenu(true);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // If this instance builds a view again later, the data is requested anew instead of being
        // taken as present.
        needsLoad = true;
    }


    /**
     * Rebuilds views and listeners on every call, but the load is gated by needsLoad, so only the
     * first creation, or one after onDestroy, calls loadAdmin from here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // inflate layout
        View rootView = inflater.inflate(R.layout.fragment_my_app_apk_admin_form,
                container, false);

        // construct Views
        this.views = new AdminFormViews(rootView, getActivity());

        // associate Views and values
        rootView.setTag(this.views);

        // read extras
        this.appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");


        this.views.headerLogo.setOnClickListener(new ImageSaveClickListener(this));


        // construct progress dialog
        this.progressDialog = new ProgressDialog(getActivity());
        // Non-cancelable so Back cannot close the dialog during an upload; only dismissProgress or
        // code that dismisses it directly closes it.
        this.progressDialog.setCancelable(false);


        // create an ArrayAdapter using the string array and a default spinner layout
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this.context,
                R.array.app_header_style, R.layout.simple_spinner_item);
        // specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        // apply the adapter to the spinner
        this.views.headerStyleSpinner.setAdapter(adapter);

        this.views.headerStyleSpinner.setOnItemSelectedListener(new SpinnerVisibilityListener(this));

        this.views.headerStyleButton.setOnClickListener(new AppTitleInfoClickListener(this));

        this.views.appIcon.setOnClickListener(new AdminIconPickerClickListener(this));

        // The watcher gets the same layout that save validation sets name errors on.
        this.views.appName.addTextChangedListener(new LayoutErrorWatcher(this.views.appNameLayout));

        // check if view needs load
        if (needsLoad) {

            // reset flag
            needsLoad = false;

            // check network connection
            if (AppUtils.isNetworkConnected(getActivity())) {

                // init session
                this.session = new AppPrefs(getActivity());

                // The session is created just before this, so it exists when the fragment is
                // handed to the request built here.
                loadAdmin();

            } else {
                // Offline on first load, needsLoad is already false, so a recreated view does not
                // retry. In this method, session is assigned only on the connected path above.
                Toast.makeText(getContext(),
                        R.string.no_connection_error,
                        Toast.LENGTH_SHORT).show();
            }
        }

        return rootView;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.check, menu);

        this.saveItem = menu.findItem(R.id.check);
    }


    /**
     * Handles the check item. Each failure path re-enables the item so the user can retry; only a
     * valid, online, logged-in save leaves it disabled while updateApp runs, and that request's
     * failure listeners re-enable it.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        if (item.getItemId() == R.id.check) {

            // disable item to prevent double-click
            item.setEnabled(false);

            // read error messages
            String emptyErrorMessage = this.getString(R.string.form_error_empty);
            String minLengthErrorMessage = this.getString(R.string.form_error_min_length);

            // flag to determine if form is valid
            Boolean valid = true;

            // read text header field
            String nameHeader = this.getString(R.string.my_app_form_admin_name);
            // The minimum length comes from an integer resource; with a minimum of 3, "ab" (length
            // 2) gets the min-length error and "abc" passes.
            int nameMinLength = this.getResources().getInteger(R.integer.my_app_form_admin_name_min_length);

            // check name text
            if (this.views.appName.length() == 0) {
                // show error
                valid = false;
                // Empty text is checked first, so an empty name shows only the empty error, not
                // the min-length one.
                this.views.appNameLayout.setError(String.format(emptyErrorMessage, nameHeader));
            } else if (this.views.appName.length() < nameMinLength) {
                // show error
                valid = false;
                this.views.appNameLayout.setError(String.format(minLengthErrorMessage, nameHeader, nameMinLength));
            }

            // create new flag holder
            Boolean mValid = valid;

            // check validation result
            if (mValid) {

                // check network connection
                if (AppUtils.isNetworkConnected(getActivity())) {

                    // check if user already login
                    if (this.session == null) {
                        // The session may still be null if onCreateView ran offline, so it is
                        // created here before the login check.
                        this.session = new AppPrefs(getActivity());
                    }
                    if (this.session.isLoggedIn()) {

                        // do not generate the app after saving
                        boolean hasFile = false;

                        // Guarded because getText may return null; adminName then stays null and
                        // is sent as such.
                        String adminName = null;
                        if (this.views.appName.getText() != null) {
                            adminName = this.views.appName.getText().toString();
                        }

                        // hasFile is false here, so after a successful update with no picked image
                        // updateApp finishes the activity instead of generating the app.
                        updateApp(item, adminName, hasFile);

                    } else {
                        Toast.makeText(getContext(), R.string.not_login_error,
                                Toast.LENGTH_SHORT).show();

                        // enable item
                        item.setEnabled(true);
                    }

                } else {
                    Toast.makeText(getContext(), R.string.no_connection_error,
                            Toast.LENGTH_SHORT).show();

                    // enable item
                    item.setEnabled(true);
                }

            } else {
                // enable item
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Receives the cropper's result; the cropped Uri goes to the icon or the header logo according
     * to pickTarget, and any other pickTarget value drops it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203: crop image request, 204: crop error
        if (requestCode == 203) {
            // Parsed before resultCode is checked, because both the success branch and the error
            // branch read it.
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
               if (this.pickTarget == 0) {
                    this.iconPicked = true;
                    this.imageUri = result.getUriContent();

                    // Hides the icon error text once an icon has been chosen.
                    this.views.appIconError.setVisibility(View.INVISIBLE);
                }
               else if (this.pickTarget == 1) {
                   this.headerLogoUri = result.getUriContent();
               }
            } else if (resultCode == 204) {
                // A crop error is shown, and neither Uri changes.
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Cropped icon awaiting upload; while it is non-null, onResume shows it instead of the server
     * icon and a successful update uploads it.
     */
    public Uri imageUri;

    /**
     * Cropped header logo awaiting upload, used the same way as imageUri.
     */
    public Uri headerLogoUri;

    /**
     * Runs after onActivityResult, so a just-cropped image is displayed here. A local Uri always
     * wins over the server image, which is only loaded once app is set.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (this.imageUri != null) {
            this.views.appIcon.setImageURI(this.imageUri);
            // FIT_XY is set for both the local and the server icon so they display the same way.
            this.views.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        } else if (this.app != null && this.app.icon != null) {
            String fullImageUrl = UrlBuilder.from("https://www.appmaker.example/api/appicon/")
                    .append(this.app.adminIcon)
                    .toString();
            // show image using Glide
            Glide.with(this.context)
                    .load(fullImageUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(this.views.appIcon);

            this.views.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        if (this.headerLogoUri != null) {
            this.views.headerLogo.setImageURI(this.headerLogoUri);
        } else if (this.app != null && this.app.adminAppHeaderLogo != null) {
            // The server logo URL is the logo base path plus the stored file name.
            String fullImageUrl = UrlBuilder.from("https://www.appmaker.example/api/appheaderlogo/")
                    .append(this.app.adminAppHeaderLogo)
                    .toString();

            Glide.with(this.context)
                    .load(fullImageUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(this.views.headerLogo);
        }
    }

    /**
     * Resends a load that onStop cancelled, which needs a created view, the flag and a connection;
     * needsLoad is cleared first, so one start sends at most one request.
     */
    @Override
    public void onStart() {
        super.onStart();

        // send again a view request that onStop cancelled
        if (needsLoad && this.views != null && AppUtils.isNetworkConnected(getActivity())) {
            needsLoad = false;
            // A new session is made for each resend, as onCreateView does.
            this.session = new AppPrefs(getActivity());
            loadAdmin();
        }
    }

    /** Sends the view request for the app's admin data. */
    void loadAdmin() {
        // prepare view request to web server
        this.request = new AdminAppDetailRequest(this, Request.Method.GET,
                String.format("%s/%s",
                        "https://app.appmaker.example/api/myapp",
                        this.appId),
                new AdminResponseListener(this),
                new AdminAppDetailErrorListener(this));

        // add request to request queue
        AppController.getInstance().addRequest(this.request,
                "view_my_app_admin");
    }

    @Override
    public void onStop() {

        // cancel request
        if (this.request != null) {
            // A cancelled request calls no listener, so an unanswered load is marked for onStart
            // and the save item and progress dialog are released here.
            if (!this.request.hasHadResponseDelivered()) {
                // With app still null nothing was loaded, so the next onStart sends the load; once
                // app is set, a cancelled save or upload triggers no reload.
                if (this.app == null) {
                    needsLoad = true;
                }
                dismissProgress();
                if (this.saveItem != null) {
                    this.saveItem.setEnabled(true);
                }
            }
            this.request.cancel();
        }

        super.onStop();
    }


    /**
     * Closes the dialog only if it is showing, so any path can call it without checking first.
     */
    public final void dismissProgress() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * PUTs the name and header style. On a success response with data it rebuilds app; then, if
     * neither an icon nor a logo Uri is picked, it generates the app when hasImage is true or
     * finishes with RESULT_OK, and otherwise it starts the icon upload, the logo upload or both.
     * Failure responses, bad JSON and network errors each re-enable item.
     */
    public final void updateApp(final MenuItem item, final String adminName, final boolean hasImage) {

        // request to update admin settings on web server
        this.request = new StringRequest(Request.Method.PUT,
                String.format("%s/%s", "https://app.appmaker.example/api/myapp", this.appId),
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        String.format("[%s][%s] %s",
                                "update_my_app_admin",
                                "RESPONSE", response);

                        try {

                            //read response
                            JSONObject parentObject = new JSONObject(response);

                            // check success of operation
                            boolean success = parentObject.getBoolean("success");

                            // success must be present as a boolean; a missing or non-boolean value
                            // throws and lands in the JSONException branch.
                            if (success) {

                                if (!parentObject.isNull("data")) {

                                    //parent of data attribute
                                    JSONObject dataObject = parentObject.getJSONObject("data");

                                    // create new app model
                                    AdminAppFormFragment.this.app = new AppConfigModel(dataObject, 33);

                                    // Example: with an icon picked and no logo, hasNewIcon is true
                                    // and hasNewLogo false, so only uploadIcon runs, carrying
                                    // hasImage on to its listener.
                                    if (!(AdminAppFormFragment.this.imageUri != null || AdminAppFormFragment.this.headerLogoUri != null)) {
                                        if (hasImage){
                                            generateApp(AdminAppFormFragment.this, AdminAppFormFragment.this.app);
                                        }else {
                                            AdminAppFormFragment.this.getActivity().setResult(Activity.RESULT_OK);
                                            AdminAppFormFragment.this.getActivity().finish();
                                        }
                                    } else {
                                        AdminAppFormFragment.this.hasNewIcon = AdminAppFormFragment.this.imageUri != null;
                                        AdminAppFormFragment.this.hasNewLogo = AdminAppFormFragment.this.headerLogoUri != null;
                                        if (AdminAppFormFragment.this.hasNewIcon) {
                                            // The upload uses viewUid from the model just rebuilt
                                            // from this response.
                                            uploadIcon(AdminAppFormFragment.this, item,
                                                    AdminAppFormFragment.this.app.viewUid, adminName, hasImage);
                                        }
                                        if (AdminAppFormFragment.this.hasNewLogo) {
                                            uploadHeaderLogo(AdminAppFormFragment.this, item,
                                                    AdminAppFormFragment.this.app.viewUid);
                                        }
                                    }

                                } else {
                                    // Without data, app keeps its previous model, which is what
                                    // generateApp receives.
                                    if (hasImage){
                                        generateApp(AdminAppFormFragment.this, AdminAppFormFragment.this.app);
                                    }else {
                                        AdminAppFormFragment.this.getActivity().setResult(Activity.RESULT_OK);
                                        AdminAppFormFragment.this.getActivity().finish();
                                    }
                                }
                            } else {
                                // read error message
                                String errorMessage = parentObject.getString("error_msg");

                                String.format("[%s][%s] %s",
                                        "update_my_app_admin",
                                        "ERROR", errorMessage);

                                // show error message
                                Toast.makeText(getContext(), errorMessage,
                                        Toast.LENGTH_SHORT).show();

                                // enable item
                                item.setEnabled(true);


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // enable item
                            item.setEnabled(true);
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley network and HTTP errors are reported through AppUtils under this
                        // request's tag.
                        AppUtils.showVolleyError(getContext(), error,
                                "update_my_app_admin");

                        // enable item
                        item.setEnabled(true);
                    }
                }) {

            // Volley calls this when it builds the body, so the spinner position is read at send
            // time, not when updateApp is called.
            @Override
            public Map<String, String> getParams() {

                // construct HashMap
                HashMap<String, String> params = new HashMap<>();

                params.put("unique_id", AdminAppFormFragment.this.appId);
                params.put("admin_name", adminName);
                // Spinner position maps to the sent style: 1 sends "2", 2 sends "3", anything else
                // sends "0". applyHeaderFromJson maps these back, so position 2 is sent as "3" and
                // returns as selection 2.
                if (AdminAppFormFragment.this.views.headerStyleSpinner.getSelectedItemPosition() == 1) {
                    params.put("admin_app_header_style", "2");
                }
                else if (AdminAppFormFragment.this.views.headerStyleSpinner.getSelectedItemPosition() == 2) {
                    params.put("admin_app_header_style", "3");
                }
                else {
                    params.put("admin_app_header_style", "0");
                }

                return params;
            }


            // Also read at send time; session must be non-null by then, which
            // onOptionsItemSelected ensures before it calls updateApp.
            @Override
            public Map<String, String> getHeaders() {

                // construct JSON header
                HashMap<String, String> headers = new HashMap<>();

                headers.put("Accept", "application/json");
                headers.put("Authorization", String.format("Bearer %s",
                        AdminAppFormFragment.this.session.getBearerToken()));
                headers.put("Accept-Language", AdminAppFormFragment.this.session.getLanguage());

                return headers;
            }

        };


        // add request to request queue
        AppController.getInstance().addRequest(this.request,
                "update_my_app_admin");
    }


    /**
     * Shows the upload dialog, reusing it if already up, and POSTs the icon with adminName and
     * viewUid. The success listener gets hasImage and item, and fragment.request now points at
     * this upload.
     */
    public static void uploadIcon(AdminAppFormFragment fragment, MenuItem item, String viewUid,
                                  String adminName, boolean hasImage) {

        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }

        fragment.request = new UploadImageRequest(fragment, Request.Method.POST,
                "https://www.appmaker.example/api/v3/myapp/upload_apk_admin_icon.php",
                new SaveAdminIconListener(fragment, hasImage, item),
                new SaveIconErrorListener(fragment, item),
                adminName,
                viewUid);

        // add request to request queue
        AppController.getInstance().addRequest(fragment.request,
                "save_my_app_admin_icon");
    }

    /**
     * Does nothing when the fragment is detached or no logo is picked. Without read permission it
     * asks for it with request code 223 and re-enables item, and the upload does not start in this
     * call; otherwise uploadImage starts it, and any exception shows the cannot-access toast.
     */
    public static void uploadHeaderLogo(AdminAppFormFragment fragment, MenuItem item, String viewUid){
        Uri headerLogoImagePath = fragment.headerLogoUri;

        if (fragment.getActivity() != null && headerLogoImagePath != null) {

            // check if image read permission not granted
            if (ContextCompat.checkSelfPermission(fragment.getActivity(),
                    AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {

                // request permission
                ActivityCompat.requestPermissions(fragment.getActivity(),
                        new String[]{AppUtils.getImageReadPermission()},
                        223);
                item.setEnabled(true);

            } else {
                try {
                    fragment.uploadImage(headerLogoImagePath, viewUid);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(fragment.getContext(), fragment.getString(
                            R.string.message_conversation_attach_error_cannot_access),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows the upload dialog and starts HeaderLogoUploader on a new thread with the path and
     * viewUid; the dialog stays up until something dismisses it.
     */
    public final void uploadImage(Uri filePath, String viewUid) {
        if (!filePath.equals("")) {
            this.progressDialog.setMessage(getResources().getString(R.string.upload_image));
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }

            new Thread(new HeaderLogoUploader(this, filePath, viewUid)).start();
        } else {
            Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_upload),
                    Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * POSTs the admin app model for generation; the request replaces fragment.request so that
     * onStop can cancel it.
     */
    public static void generateApp(AdminAppFormFragment fragment, AppConfigModel app) {

        // request to generate the admin app
        fragment.request = new GenerateAdminAppRequest(fragment, Request.Method.POST,
                "https://www.appmaker.example/api/v3/myapp/generate_apk_admin.php",
                new GenerateAdminAppListener(fragment),
                new GenerateAdminErrorListener(fragment),
                app);

        // add request to request queue
        AppController.getInstance().addRequest(fragment.request,
                "generate_app_admin");
    }

    /**
     * Needs fragment.app and fragment.views to be set. Fills the name, icon and toolbar title from
     * the model and resets iconPicked.
     */
    public static void populateForm(AdminAppFormFragment fragment) {

        fragment.iconPicked = false;
        // set to text view
        fragment.views.appName.setText(fragment.app.adminName);

        String fullImageUrl = "https://www.appmaker.example/api/appicon/" + fragment.app.adminIcon;

        // construct picture request
        Glide.with(fragment.context).load(fullImageUrl)
                .apply(AppUtils.createPlaceholderOptions())
                .into(fragment.views.appIcon);

        // The title string is formatted with the app's name in the default locale.
        fragment.views.toolbarTitle.setText(String.format(Locale.getDefault(),
                fragment.getString(R.string.my_app_form_admin_title), fragment.app.name));

        fragment.views.generateButton.setOnClickListener(new GenerateConfirmationClickListener(fragment));

        // The download button appears only when adminApkFlag is 1; any other value uses GONE, so
        // the button takes no layout space.
        if (fragment.app.adminApkFlag == 1){
            fragment.views.downloadButton.setVisibility(View.VISIBLE);
            fragment.views.downloadButton.setOnClickListener(new WebsiteClickListener(fragment));
        }else {
            fragment.views.downloadButton.setVisibility(View.GONE);
        }
    }

    /**
     * Keys are tested on dataObject but the values come from fragment.app, so app must already be
     * built from the same JSON. "2" selects position 1, "3" position 2 and any other style
     * position 0; a null key leaves the spinner or logo untouched.
     */
    public static void applyHeaderFromJson(AdminAppFormFragment fragment, JSONObject dataObject){

        if (!dataObject.isNull("admin_app_header_style")) {
            // apply header style
            if (fragment.app.adminAppHeaderStyle.equals("2")) {
                fragment.views.headerStyleSpinner.setSelection(1);

            } else if (fragment.app.adminAppHeaderStyle.equals("3")) {
                fragment.views.headerStyleSpinner.setSelection(2);

            } else {
                fragment.views.headerStyleSpinner.setSelection(0);
            }
        }

        if (!dataObject.isNull("admin_app_header_logo")) {

            // header logo
            String fullImageUrl = UrlBuilder.from("https://www.appmaker.example/api/appheaderlogo/")
                    .append(fragment.app.adminAppHeaderLogo)
                    .toString();

            // construct picture request
            Glide.with(fragment.context).load(fullImageUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(fragment.views.headerLogo);
        }
    }


    /**
     * Looks up the form's views once per view creation; the toolbar title is found in the activity
     * and the rest under the fragment's root view.
     */
    public static class AdminFormViews {

        public final TextView toolbarTitle;

        public final ImageView appIcon;

        public final TextView appIconError;

        public final AppCompatEditText appName;

        public final TextInputLayout appNameLayout;

        public final Spinner headerStyleSpinner;

        public final ImageButton headerStyleButton;

        public final ImageView headerLogo;

        public final Button downloadButton;

        public final Button generateButton;


        public AdminFormViews(View rootView, Activity activity) {

            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.appIcon = rootView.findViewById(R.id.app_icon);
            this.appIconError = rootView.findViewById(R.id.app_icon_error);
            this.appName = rootView.findViewById(R.id.app_name);
            this.downloadButton = rootView.findViewById(R.id.app_download_app_admin);
            this.generateButton = rootView.findViewById(R.id.app_generate_app_admin);
            this.appNameLayout = rootView.findViewById(R.id.app_name_layout);

            this.headerStyleSpinner = rootView.findViewById(R.id.admin_app_header_style);
            this.headerStyleButton = rootView.findViewById(R.id.btn_popup_admin_app_header_style);

            this.headerLogo = rootView.findViewById(R.id.admin_app_header_logo);
        }

    }

}
