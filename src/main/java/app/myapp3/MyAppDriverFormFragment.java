/*
 * Form for editing one app's driver-app settings; the app id comes from the host activity's
 * intent. On first view creation it GETs the app, and DriverResponseListener takes the reply, with
 * bindDriverApp and bindDriverHeader filling the form from the loaded model. The check menu item
 * validates the driver name and PUTs the form. After that, any picked icon or header logo is
 * uploaded, or an APK build is requested, or the activity finishes with RESULT_OK. Cropped images
 * arrive in onActivityResult, onResume previews them, and the request field holds the latest
 * queued request so onStop can cancel it.
 */
package app.myapp3;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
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
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class MyAppDriverFormFragment extends Fragment {
    public static final String TAG = MyAppDriverFormFragment.class.getSimpleName();

    public Context context;
    public AppPrefs session;
    public ProgressDialog progressDialog;
    /**
     * Built in onCreateView, so it is null until the view exists; every method that touches
     * widgets depends on that.
     */
    public FormViews views;

    /**
     * Set only by a successful crop while pickTarget is 0; when non-null after a save, the icon
     * upload starts.
     */
    public Uri iconUri;
    /**
     * Set only by a successful crop while pickTarget is 1; when non-null after a save, the header
     * logo upload starts.
     */
    public Uri headerLogoUri;

    /**
     * Gates the initial GET in onCreateView, and onDestroy sets it back to true. Re-creating only
     * the view does not fetch again, but a destroyed and reused instance does.
     */
    public Boolean needsLoad = true;
    public String appId;
    /**
     * Server copy of the app, replaced after a successful save whose response carries data; it
     * stays null until something assigns it.
     */
    public AppConfigModel app;
    public Boolean iconPicked;
    /**
     * These two flags record which uploads the last successful save started; both are set together
     * in updateDriverApp.
     */
    public Boolean hasIconUpload = false;
    public Boolean hasHeaderUpload = false;

    public MenuItem checkItem;
    /**
     * Each new request overwrites this field, so onStop cancels only the most recent one. For
     * example, after a save that starts the icon upload, it is the upload that gets cancelled, not
     * the finished PUT.
     */
    public StringRequest request;

    /**
     * Chooses which field a crop result fills: 0 fills the icon and 1 fills the header logo. Any
     * other value drops the result.
     */
    public int pickTarget;


    public MyAppDriverFormFragment() {
        // Without this, onCreateOptionsMenu is not called and the check item never appears.
        setHasOptionsMenu(true);
    }


    /**
     * PUTs the driver settings for appId. The caller has already disabled the item. Every failure
     * path re-enables it: success=false, unparseable JSON or a Volley error. On success it stays
     * disabled while the flow moves on to uploads, generation or finishing. The generate flag
     * decides whether the flow ends by requesting an APK or by closing the activity with
     * RESULT_OK.
     */
    public final void updateDriverApp(final MenuItem item, final String driverName, final boolean generate) {
        // Stored in the request field so that onStop can cancel an unfinished save.
        this.request = new StringRequest(
                Request.Method.PUT, String.format("%s/%s", "https://app.builder.example/api/myapp", this.appId),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String res = (String) response;
                        String.format("[%s][%s] %s", "update_my_app_driver", "RESPONSE", res);

                        try {
                            JSONObject jObj = new JSONObject(res);
                            if (jObj.getBoolean("success")) {
                                // A success without data goes straight to generate or finish with
                                // the previous app model, and never looks at iconUri or
                                // headerLogoUri.
                                if (!jObj.isNull("data")) {
                                    JSONObject appObj = jObj.getJSONObject("data");
                                    app = new AppConfigModel(appObj, 33);

                                    // From here the uploads take over. Only the icon upload
                                    // receives generate and the item, so it decides what follows.
                                    // When both images are picked, both uploads start and this
                                    // method neither finishes the activity nor generates.
                                    if (iconUri != null || headerLogoUri != null) {
                                        hasIconUpload = (iconUri != null);
                                        hasHeaderUpload = (headerLogoUri != null);

                                        if (hasIconUpload) {
                                            // app.viewUid comes from the model just rebuilt from
                                            // the response, not from the one loaded at startup.
                                            uploadDriverIcon(MyAppDriverFormFragment.this, item, app.viewUid, driverName, generate);
                                        }

                                        if (hasHeaderUpload) {
                                            uploadHeaderLogo(MyAppDriverFormFragment.this, item, app.viewUid);
                                        }
                                    } else {
                                        if (generate) {
                                            generateApk(MyAppDriverFormFragment.this, app);
                                        } else {
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                    }
                                } else {
                                    if (generate) {
                                        generateApk(MyAppDriverFormFragment.this, app);
                                    } else {
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                }
                            } else {
                                // A missing message key throws here and lands in the catch, so the
                                // item is still re-enabled, just without a toast.
                                String message = jObj.getString("message");
                                String.format("[%s][%s] %s", "update_my_app_driver", "ERROR", message);
                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                                item.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            item.setEnabled(true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.showVolleyError(getContext(), error, "update_my_app_driver");
                        item.setEnabled(true);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", String.format("Bearer %s", session.getBearerToken()));
                headers.put("Accept-Language", session.getLanguage());
                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Checkbox states go out as the strings from the flag_true and flag_false
                // resources, not as Java booleans.
                String flagTrue = getString(R.string.flag_true);
                String flagFalse = getString(R.string.flag_false);

                params.put("unique_id", appId);
                params.put("driver_name", driverName);
                params.put("app_driver_need_background_location", (views.needBackgroundLocation.isChecked() ? flagTrue : flagFalse));
                params.put("driver_hide_main_flag", (views.hideMainFlag.isChecked() ? flagTrue : flagFalse));

                // Spinner position maps to the server style code: 1 sends "2", 2 sends "3", and
                // anything else sends "0", including 0 or -1 when nothing is selected.
                // bindDriverHeader applies the reverse mapping.
                if (views.headerStyleSpinner.getSelectedItemPosition() == 1) {
                    params.put("driver_app_header_style", "2");
                } else if (views.headerStyleSpinner.getSelectedItemPosition() == 2) {
                    params.put("driver_app_header_style", "3");
                } else {
                    params.put("driver_app_header_style", "0");
                }

                return params;
            }
        };

        AppController.getInstance().addRequest(this.request, "update_my_app_driver");
    }


    /**
     * Shows the upload progress dialog and starts DriverHeaderLogoUploadTask on a new thread with
     * the fragment, image and uid. Nothing here dismisses the dialog; hideProgress is the method
     * that does.
     */
    public final void uploadFile(Uri imageUri, String uid) {
        if (!imageUri.equals("")) {
            this.progressDialog.setMessage(getResources().getString(R.string.upload_image));

            // The icon upload may already have shown the same dialog when both images were picked,
            // so show() is called only when the dialog is not already showing.
            if (!this.progressDialog.isShowing()) {
                this.progressDialog.show();
            }

            new Thread(new DriverHeaderLogoUploadTask(this, imageUri, uid)).start();
        } else {
            Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_upload), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * POSTs the driver icon. UploadDriverIconResponseListener receives generate and item, so what
     * follows the upload is decided there.
     */
    public static void uploadDriverIcon(MyAppDriverFormFragment fragment, MenuItem item, String uid, String driverName, boolean generate) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));

        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }

        // Assigning the upload to the request field replaces the finished PUT there, so onStop
        // cancels this upload instead.
        String endpoint = "https://www.builder.example/api/v3/myapp/upload_apk_driver_icon.php";
        fragment.request = new UploadDriverIconRequest(
                fragment, Request.Method.POST, endpoint,
                new UploadDriverIconResponseListener(fragment, generate, item),
                new UploadIconErrorListener(fragment, item),
                driverName, uid
        );
        AppController.getInstance().addRequest(fragment.request, "save_my_app_driver_icon");
    }

    /**
     * Uploads the picked header logo when one exists. It needs an attached activity and the image
     * read permission. Without the permission it requests it with code 223, re-enables the item
     * and returns without uploading, so the save must be repeated.
     */
    public static void uploadHeaderLogo(MyAppDriverFormFragment fragment, MenuItem item, String uid) {
        Uri headerLogoUri = fragment.headerLogoUri;
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity for the permission check, so the method returns here
        // and leaves the item disabled.
        if (activity == null) {
            return;
        }

        if (headerLogoUri != null) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        fragment.getActivity(), new String[] {AppUtils.getImageReadPermission()}, 223
                );
                item.setEnabled(true);
                return;
            }

            // Any exception while starting the upload becomes a "cannot access" toast, and the
            // item is not re-enabled on this path.
            try {
                fragment.uploadFile(headerLogoUri, uid);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(
                        fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access),
                        Toast.LENGTH_SHORT
                ).show();
            }
        }
    }

    /**
     * Dismisses only when the dialog is showing, so callers need not check first. The dialog
     * itself is created in onCreateView.
     */
    public final void hideProgress() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for Glide and the spinner adapter; it is the context given at attach time.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_apk_driver_form, container, false);
        // FormViews looks the toolbar title up on the activity rather than in this layout, so the
        // activity's own view must already be in place.
        this.views = new FormViews(view, this.getActivity());

        // The holder is also stored as the root view's tag, so code that has only the view can
        // reach the widgets.
        view.setTag(this.views);

        Intent intent = this.getActivity().getIntent();
        // If the extra is missing, appId is null and String.format writes it into the URLs as the
        // text null.
        this.appId = intent.getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        this.progressDialog = new ProgressDialog(this.getActivity());
        // Because the dialog cannot be cancelled, the user cannot close it while an upload runs;
        // it closes through hideProgress.
        this.progressDialog.setCancelable(false);

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
                this.context, R.array.app_header_style, R.layout.simple_spinner_item
        );
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.headerStyleSpinner.setAdapter(adapter);

        views.headerStyleSpinner.setOnItemSelectedListener(new VisibilitySpinnerListener(MyAppDriverFormFragment.this));
        views.headerStyleButton.setOnClickListener(new AppTitleInfoClickListener(this));
        views.headerLogo.setOnClickListener(new BitmapSaveClickListener(this));
        views.appIcon.setOnClickListener(new PickIconClickListener(this));
        views.appName.addTextChangedListener(new ClearErrorTextWatcher(this));
        views.linkWarning.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        views.linkLayout.setOnClickListener(new DriverLinkClickListener(this));
        views.needBackgroundLocation.setOnClickListener(new DriverBackgroundLocationClickListener(this));

        if (this.needsLoad) {
            this.needsLoad = false;
            // session is assigned here, on the first load, whether or not connected.
            this.session = new AppPrefs(this.getActivity());

            // With no connection no GET is sent, yet needsLoad is already false. The form then
            // stays unfilled until the fragment is destroyed and created again.
            if (AppUtils.isNetworkConnected(this.getActivity())) {
                // TokenHeadersRequest receives the fragment; DriverResponseListener and
                // ViewDriverErrorListener take the outcome.
                this.request = new TokenHeadersRequest(
                        this, Request.Method.GET, String.format("%s/%s", "https://app.builder.example/api/myapp", this.appId),
                        new DriverResponseListener(this), new ViewDriverErrorListener(this)
                );
                AppController.getInstance().addRequest(this.request, "view_my_app_driver");
            } else {
                Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
        this.checkItem = menu.findItem(R.id.check);
    }

    /**
     * Handles only the check item. It disables the item first so a double tap cannot queue two
     * saves, validates the driver name, then calls updateDriverApp with generate false. Every path
     * that sends no request re-enables the item, and super is called for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.check) {
            item.setEnabled(false);
            String errorEmpty = this.getString(R.string.form_error_empty);
            String errorMinLength = this.getString(R.string.form_error_min_length);
            String driverName = this.getString(R.string.my_app_form_driver_name);
            int minLength = this.getResources().getInteger(R.integer.my_app_form_driver_name_min_length);
            String error;
            boolean valid = true;

            // Empty is tested before too-short, so an empty name shows only the empty message. If
            // the resource minimum were 3, "ab" would show the min-length message built from the
            // field label and 3.
            if (this.views.appName.length() == 0) {
                error = String.format(errorEmpty, driverName);
                this.views.appNameLayout.setError(error);
                valid = false;
            } else if (this.views.appName.length() < minLength) {
                this.views.appNameLayout.setError(String.format(errorMinLength, driverName, minLength));
                valid = false;
            }

            if (valid) {
                if (AppUtils.isNetworkConnected(this.getActivity())) {
                    // getText on the EditText can return null. A null text, like a logged-out
                    // session, shows the not-logged-in toast and re-enables the item.
                    if (this.session.isLoggedIn() && (this.views.appName.getText() != null)) {
                        this.updateDriverApp(item, this.views.appName.getText().toString(), false);
                    } else {
                        Toast.makeText(this.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                        item.setEnabled(true);
                    }
                } else {
                    Toast.makeText(this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    item.setEnabled(true);
                }
            } else {
                item.setEnabled(true);
            }
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Handles crop results with request code 203. On RESULT_OK the cropped Uri goes to the icon or
     * header field according to pickTarget. Result code 204 toasts the crop error, and other codes
     * are ignored. The new image appears in onResume, which runs after this callback.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                if (this.pickTarget == 0) {
                    // Once an icon is picked, the icon error text is hidden.
                    iconPicked = true;
                    iconUri = result.getUriContent();
                    views.appIconError.setVisibility(View.INVISIBLE);
                } else if (this.pickTarget == 1) {
                    headerLogoUri = result.getUriContent();
                }
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Prefers locally picked images, otherwise loads the stored server image by name through
     * Glide. While app is still null, nothing is loaded here; bindDriverApp and bindDriverHeader
     * load the images once the model arrives.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (iconUri != null) {
            views.appIcon.setImageURI(iconUri);
            // Only the icon is stretched to the view bounds; the header logo keeps its scale type.
            views.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            if (app != null && app.driverIcon != null) {
                String iconUrl = UrlBuilder.withBase("https://www.builder.example/api/appicon/").append(app.driverIcon).toString();
                Glide.with(this.context)
                        .load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(views.appIcon);
                views.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            }
        }

        if (headerLogoUri != null) {
            views.headerLogo.setImageURI(headerLogoUri);
        } else {
            if (app != null && app.headerLogo != null) {
                String iconUrl = UrlBuilder.withBase("https://www.builder.example/api/appheaderlogo/").append(app.headerLogo).toString();
                Glide.with(this.context)
                        .load(iconUrl)
                        .apply(AppUtils.createPlaceholderOptions())
                        .into(views.headerLogo);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.needsLoad = true;
    }

    @Override
    public void onStop() {
        // A cancelled Volley request delivers neither response nor error, so a save or upload
        // stopped here re-enables no item and dismisses no dialog.
        if (this.request != null) {
            this.request.cancel();
        }

        super.onStop();
    }


    /**
     * Fills the form from owner.app; both app and views must already be set. It resets iconPicked
     * and loads the icon URL, which is built by plain concatenation. It also sets the toolbar
     * title from the app name and wires the generate button.
     */
    public static void bindDriverApp(MyAppDriverFormFragment owner) {
        owner.iconPicked = false;
        owner.views.appName.setText(owner.app.driverName);

        String iconUrl = "https://www.builder.example/api/appicon/" + owner.app.driverIcon;
        Glide.with(owner.context)
                .load(iconUrl)
                .apply(AppUtils.createPlaceholderOptions())
                .into(owner.views.appIcon);

        owner.views.toolbarTitle.setText(String.format(
                Locale.getDefault(), owner.getString(R.string.my_app_form_driver_title),
                owner.app.name
        ));
        owner.views.generateButton.setOnClickListener(new GenerateConfirmClickListener(owner));

        // The download button is shown and wired only when apkDriverFlag is exactly 1; any other
        // value hides it.
        if (owner.app.apkDriverFlag == 1) {
            owner.views.downloadButton.setVisibility(View.VISIBLE);
            owner.views.downloadButton.setOnClickListener(new OpenLinkClickListener(owner));
        } else {
            owner.views.downloadButton.setVisibility(View.GONE);
        }

        // Any value other than 1 leaves the box unchecked.
        owner.views.hideMainFlag.setChecked(owner.app.driverHideMainFlag == 1);
    }

    /**
     * Checks presence in the raw JSON but reads values from owner.app. A style code of "2" selects
     * position 1, "3" selects 2, and anything else selects 0. When the style key is absent, the
     * spinner keeps its current position.
     */
    public static void bindDriverHeader(MyAppDriverFormFragment owner, JSONObject appObj) {
        if (!appObj.isNull("driver_app_header_style")) {
            if (owner.app.driverAppHeaderStyle.equals("2")) {
                owner.views.headerStyleSpinner.setSelection(1);
            } else if (owner.app.driverAppHeaderStyle.equals("3")) {
                owner.views.headerStyleSpinner.setSelection(2);
            } else {
                owner.views.headerStyleSpinner.setSelection(0);
            }
        }

        // Presence is checked on the JSON key driver_app_header_logo, but the URL is built from
        // the model's headerLogo field.
        if (!appObj.isNull("driver_app_header_logo")) {
            String headerLogoUrl = UrlBuilder.withBase("https://www.builder.example/api/appheaderlogo/").append(owner.app.headerLogo).toString();
            Glide.with(owner.context)
                    .load(headerLogoUrl)
                    .apply(AppUtils.createPlaceholderOptions())
                    .into(owner.views.headerLogo);
        }
    }

    /**
     * POSTs the build request for the given model. Its outcome goes to GenerateAppResponseListener
     * and GenerateDriverErrorListener, and storing the request lets onStop cancel it.
     */
    public static void generateApk(MyAppDriverFormFragment fragment, AppConfigModel app) {
        fragment.request = new GenerateDriverApkRequest(
                fragment, Request.Method.POST, "https://www.builder.example/api/v3/myapp/generate_apk_driver.php",
                new GenerateAppResponseListener(fragment), new GenerateDriverErrorListener(fragment),
                app
        );
        AppController.getInstance().addRequest(fragment.request, "generate_app_driver");
    }

    /**
     * Holds the form's widgets, looked up once per onCreateView.
     */
    public static class FormViews {
        public final TextView toolbarTitle;
        public final ImageView headerLogo;
        public final CheckBox needBackgroundLocation;
        public final CheckBox hideMainFlag;
        public final Spinner headerStyleSpinner;
        public final ImageButton headerStyleButton;

        public final ImageView appIcon;
        public final TextView appIconError;
        public final AppCompatEditText appName;
        public final TextInputLayout appNameLayout;
        public final Button generateButton;
        public final Button downloadButton;
        public final TextView linkWarning;
        public final LinearLayout linkLayout;


        public FormViews(View view, Activity activity) {
            // The toolbar title alone comes from the activity; every other widget comes from the
            // inflated fragment view.
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.appIcon = view.findViewById(R.id.app_icon);
            this.appIconError = view.findViewById(R.id.app_icon_error);
            this.appName = view.findViewById(R.id.app_name);
            this.appNameLayout = view.findViewById(R.id.app_name_layout);
            this.generateButton = view.findViewById(R.id.app_generate_app_driver);
            this.downloadButton = view.findViewById(R.id.app_download_app_driver);
            this.hideMainFlag = view.findViewById(R.id.app_driver_hide_main_flag);
            this.needBackgroundLocation = view.findViewById(R.id.app_driver_need_background_location);
            this.linkWarning = view.findViewById(R.id.link_warning);
            this.linkLayout = view.findViewById(R.id.app_driver_link_layout);
            this.headerStyleSpinner = view.findViewById(R.id.driver_app_header_style);
            this.headerStyleButton = view.findViewById(R.id.btn_popup_driver_app_header_style);
            this.headerLogo = view.findViewById(R.id.driver_app_header_logo);
        }
    }
}
