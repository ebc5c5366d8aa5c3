/*
 * Edits the partner settings of one app. onCreateView wires the form and, while the shouldLoad
 * gate is open, fetches the app by the id from the launching intent. The check menu item validates
 * the partner name and calls updateApp. The PUT reply stores the saved model and then either
 * uploads a picked icon through Volley and a picked header logo on a plain thread, generates the
 * APK when reset is true, or finishes the activity with RESULT_OK. The request field and the
 * shared progress dialog tie these steps together, and the menu item stays disabled while a save
 * is in flight.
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
import android.widget.CheckBox;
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
import app.crop.ImageCropper;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.util.UrlBuilder;
import app.util2.AppUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAppPartnerFormFragment extends Fragment {

    public static final String TAG = MyAppPartnerFormFragment.class.getSimpleName();

    /**
     * Created in onCreateView; hideProgress and the upload methods call it directly, so none of
     * them may run before the view exists.
     */
    public ProgressDialog progressDialog;

    public FormViews views;

    public Context context;

    /**
     * Unique id of the app being edited, read from the launching intent; it ends the GET and PUT
     * URLs and is sent as unique_id.
     */
    public String appId;
    /**
     * Model from the latest successful GET or PUT reply; it is null until one arrives, which is
     * why onResume checks it before loading server images.
     */
    public AppConfigModel app;
    public AppPrefs session;
    // 0: app icon, 1: header logo
    public int pickTarget;
    /**
     * Content Uri of the cropped icon; when set, onResume shows it instead of the server icon, and
     * the PUT reply uploads it.
     */
    public Uri imageUri;
    public Uri logoUri;
    public Boolean hasIcon;
    public Boolean hasLogo;
    /**
     * Gate for the first fetch: it is true after construction and after onDestroy and is cleared
     * in onCreateView, so recreating only the view does not fetch again.
     */
    public Boolean shouldLoad;
    /**
     * Starts as null, is cleared by bindViews, and is set when a cropped icon is accepted.
     */
    public Boolean iconChanged;

    public MenuItem checkItem;

    /**
     * Latest Volley request started here; the GET, the PUT, the icon upload and the APK generation
     * each overwrite it, so onDestroy cancels only the most recent one.
     */
    public StringRequest request;

    /**
     * The fetch gate starts open and both image flags start false; setHasOptionsMenu makes the
     * host call onCreateOptionsMenu so the check item appears.
     */
    public MyAppPartnerFormFragment() {
        shouldLoad = true;
        hasIcon = hasLogo = false;
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public final void hideProgress() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The logo upload runs on a plain Thread, not the Volley queue. onDestroy's request.cancel()
     * therefore does not stop it. The dialog is shown only if it is not already up, because an
     * icon upload may have opened it first.
     */
    public final void uploadImage(Uri uri, String viewUid) {
        if (!uri.equals("")) {
            progressDialog.setMessage(getResources().getString(R.string.upload_image));
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
            new Thread(new HeaderLogoUploadTask(this, uri, viewUid)).start();
        } else {
            Toast.makeText(getContext(), getString(R.string.message_conversation_attach_error_cannot_upload), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_my_app_apk_partner_form, container, false);
        // FormViews looks up the toolbar title in the activity, so the activity's layout must
        // already contain it when the view is created.
        v.setTag(views = new FormViews(v, getActivity()));

        appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setCancelable(false);

        // Spinner positions 0, 1 and 2 stand for the header style codes "0", "2" and "3", as
        // getParams and applyHeader map them.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(context, R.array.app_header_style, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.headerStyleSpinner.setAdapter(adapter);
        views.headerStyleSpinner.setOnItemSelectedListener(new ItemSpinnerVisibilityListener(this));
        views.headerStyleButton.setOnClickListener(new AppSettingPopupClickListener(this));
        views.headerLogo.setOnClickListener(new ChooseImageClickListener(this));
        views.appIcon.setOnClickListener(new IconPickClickListener(this));
        views.nameInput.addTextChangedListener(new LayoutErrorWatcher(views.nameLayout));

        if (shouldLoad) {
            shouldLoad = false;
            // session is assigned before the connection check, since the save handler and every
            // request header read it.
            session = new AppPrefs(getActivity());

            // When offline, the GET is skipped and only a toast shows; shouldLoad is already
            // false, so no fetch happens again until onDestroy reopens the gate.
            if (AppUtils.isNetworkConnected(getActivity())) {

                // GET of the app record; both listeners receive this fragment.
                request = new AuthJsonRequest(this, Request.Method.GET, String.format("%s/%s", "https://app.builder.example/api/myapp", appId),
                        new PartnerResponseListener(this),
                        new PartnerFormErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_partner");
            } else {
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelled here, not on stop, since the fetch is not sent again on return.
        if (request != null) {
            request.cancel();
        }
        // Reopened so that the next onCreateView on this instance fetches the app again.
        shouldLoad = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
        checkItem = menu.findItem(R.id.check);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.check) {
            // Disabled first so a second tap cannot send a duplicate PUT; every branch below that
            // does not call updateApp re-enables it.
            item.setEnabled(false);

            String emptyFormat = getString(R.string.form_error_empty);
            String minLengthFormat = getString(R.string.form_error_min_length);
            String nameLabel = getString(R.string.my_app_form_partner_name);
            int nameMinLength = getResources().getInteger(R.integer.my_app_form_partner_name_min_length);

            boolean validated;

            // Empty is checked before the minimum, so with a minimum of 3 the text "" gets the
            // empty message, "ab" gets the length message, and "abc" passes.
            if (views.nameInput.length() == 0) {
                validated = false;
                views.nameLayout.setError(String.format(emptyFormat, nameLabel));
            } else if (views.nameInput.length() < nameMinLength) {
                validated = false;
                views.nameLayout.setError(String.format(minLengthFormat, nameLabel, nameMinLength));
            } else {
                validated = true;
            }

            if (validated) {
                if (AppUtils.isNetworkConnected(getActivity())) {
                    if (session.isLoggedIn()) {
                        String name = views.nameInput.getText() != null ? views.nameInput.getText().toString() : null;
                        // reset is false here, so a save with no picked image finishes the
                        // activity rather than generating the APK.
                        updateApp(item, name, false);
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

        // The result comes from super for every item, the check item included.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 203: image cropper request, 204: image cropper error
        if (requestCode == 203) {
            CropImageView.CropResult result = ImageCropper.getActivityResult(data);

            if (resultCode == Activity.RESULT_OK) {
                // pickTarget decides whether the crop becomes the icon or the header logo; only
                // the icon path sets iconChanged and hides appIconError.
                if (pickTarget == 0) {
                    iconChanged = true;
                    imageUri = result.getUriContent();

                    views.appIconError.setVisibility(View.INVISIBLE);
                } else if (pickTarget == 1) {
                    logoUri = result.getUriContent();
                }
            } else if (resultCode == 204) {
                Toast.makeText(getContext(), result.getError().getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Saves the name, hide-main flag and header style with a PUT. reset decides what happens after
     * a save with no picked image: APK generation when true, closing with RESULT_OK when false.
     */
    public final void updateApp(final MenuItem item, final String name, final boolean reset) {
        // Assigned to request so that onDestroy cancels this PUT while it is pending.
        request = new StringRequest(Request.Method.PUT, String.format("%s/%s", "https://app.builder.example/api/myapp", appId),
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        String content = (String) response;
                        String.format("[%s][%s] %s", "update_my_app_partner", "RESPONSE", content);

                        try {
                            JSONObject json = new JSONObject(content);

                            if (json.getBoolean("success")) {
                                if (!json.isNull("data")) {
                                    JSONObject data = json.getJSONObject("data");

                                    // app is replaced before the uploads start, so they use the
                                    // viewUid of the saved record.
                                    app = new AppConfigModel(data, 33);

                                    // Trace: picking only an icon gives hasIcon true and hasLogo
                                    // false and starts one Volley upload, while picking both
                                    // starts both uploads at once. Only the icon upload receives
                                    // reset, and the upload listeners decide what follows.
                                    if (imageUri != null || logoUri != null) {
                                        hasIcon = imageUri != null;
                                        hasLogo = logoUri != null;

                                        if (hasIcon) {
                                            uploadIcon(MyAppPartnerFormFragment.this, item, app.viewUid, name, reset);
                                        }
                                        if (hasLogo) {
                                            uploadLogo(MyAppPartnerFormFragment.this, item, app.viewUid);
                                        }
                                    } else {
                                        // With no picked image, the server builds the APK from the
                                        // new model when reset is true; otherwise the screen
                                        // closes with RESULT_OK.
                                        if (reset) {
                                            generateApk(MyAppPartnerFormFragment.this, app);
                                        } else {
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
                                        }
                                    }
                                } else {
                                    // This reply carried no record, so generateApk uses whatever
                                    // model app already holds.
                                    if (reset) {
                                        generateApk(MyAppPartnerFormFragment.this, app);
                                    } else {
                                        getActivity().setResult(Activity.RESULT_OK);
                                        getActivity().finish();
                                    }
                                }
                            } else {
                                // A server-side failure keeps the form open, shows error_msg, and
                                // re-enables the item for another try.
                                String message = json.getString("error_msg");
                                String.format("[%s][%s] %s", "update_my_app_partner", "ERROR", message);

                                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

                                item.setEnabled(true);
                            }
                        } catch (JSONException e) {
                            // A body that is not JSON or lacks a boolean "success" lands here and
                            // also re-enables the item.
                            e.printStackTrace();

                            item.setEnabled(true);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        AppUtils.showVolleyError(getContext(), error, "update_my_app_partner");

                        // Network and HTTP failures also re-enable the item, after the error is
                        // shown.
                        item.setEnabled(true);
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                params.put("Accept", "application/json");
                // Read from session when Volley sends the request; session is assigned in
                // onCreateView while the fetch gate is open, before any request.
                params.put("Authorization", String.format("Bearer %s", session.getBearerToken()));
                params.put("Accept-Language", session.getLanguage());

                return params;
            }

            @Override
            public Map<String, String> getParams() {
                // Built when Volley encodes the body, so the checkbox and spinner are read at send
                // time, while name was captured when the check item was tapped.
                Map<String, String> params = new HashMap<>();
                params.put("unique_id", appId);
                params.put("partner_name", name);

                String trueFlag = getString(R.string.flag_true);
                String falseFlag = getString(R.string.flag_false);

                params.put("partner_hide_main_flag", views.hideMainCheck.isChecked() ? trueFlag : falseFlag);

                // Position 1 sends "2", position 2 sends "3", and 0 or any other position,
                // including -1 when nothing is selected, sends "0".
                if (views.headerStyleSpinner.getSelectedItemPosition() == 1)
                    params.put("partner_app_header_style", "2");
                else if (views.headerStyleSpinner.getSelectedItemPosition() == 2)
                    params.put("partner_app_header_style", "3");
                else
                    params.put("partner_app_header_style", "0");

                return params;
            }
        };
        AppController.getInstance().addRequest(request, "update_my_app_partner");
    }

    /**
     * Fills the form from fragment.app after a load, so app and views must both be set; it also
     * clears iconChanged because the shown icon now matches the server.
     */
    public static void bindViews(MyAppPartnerFormFragment fragment) {
        fragment.iconChanged = false;

        fragment.views.nameInput.setText(fragment.app.partnerName);

        String iconUrl = "https://www.builder.example/api/appicon/" + fragment.app.partnerIcon;
        Glide.with(fragment.context).load(iconUrl).apply(AppUtils.createPlaceholderOptions()).into(fragment.views.appIcon);

        fragment.views.toolbarTitle.setText(String.format(Locale.getDefault(), fragment.getString(R.string.my_app_form_partner_title), fragment.app.name));
        fragment.views.generateButton.setOnClickListener(new CodenameGenerateClickListener(fragment));

        // The download button is shown and wired only when partnerApkFlag is exactly 1; any other
        // value hides it.
        if (fragment.app.partnerApkFlag == 1) {
            fragment.views.downloadButton.setVisibility(View.VISIBLE);
            fragment.views.downloadButton.setOnClickListener(new InvoiceLinkClickListener(fragment));
        } else {
            fragment.views.downloadButton.setVisibility(View.GONE);
        }

        fragment.views.hideMainCheck.setChecked(fragment.app.partnerHideMainFlag == 1);
    }

    /**
     * Replaces fragment.request, so onDestroy cancels this upload rather than the finished PUT.
     * selectedValue carries the partner name, and the listeners receive reset and the menu item to
     * continue or re-enable.
     */
    public static void uploadIcon(final MyAppPartnerFormFragment fragment, final MenuItem item, String viewUid, String selectedValue, boolean reset) {
        fragment.progressDialog.setMessage(fragment.getResources().getString(R.string.upload_image));
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }

        fragment.request = new PartnerIconUploadRequest(fragment, Request.Method.POST, "https://www.builder.example/api/v3/myapp/upload_apk_partner_icon.php",
                new SavePartnerIconResponseListener(fragment, reset, item),
                new SavePartnerIconErrorListener(fragment, item),
                selectedValue, viewUid);
        AppController.getInstance().addRequest(fragment.request, "save_my_app_partner_icon");
    }

    /**
     * Starts the header logo upload only when an activity and logoUri exist; with no activity or
     * no Uri it does nothing, and item keeps its state.
     */
    public static void uploadLogo(MyAppPartnerFormFragment fragment, MenuItem item, String viewUid) {
        Uri imageUri = fragment.logoUri;
        if (fragment.getActivity() != null && imageUri != null) {
            // Without read permission, it only requests the permission with request code 223 and
            // re-enables item, so the save can be tried again.
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) !=
                    PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        fragment.getActivity(),
                        new String[]{AppUtils.getImageReadPermission()},
                        223);
                item.setEnabled(true);
            } else {
                // The catch covers exceptions raised while starting the upload; an exception
                // inside the background thread is not seen here.
                try {
                    fragment.uploadImage(imageUri, viewUid);
                } catch (Exception e) {
                    e.printStackTrace();

                    Toast.makeText(fragment.getContext(),
                            fragment.getString(R.string.message_conversation_attach_error_cannot_access),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * POST asking the server to build the partner APK from the given model. It replaces
     * fragment.request, so onDestroy cancels it.
     */
    public static void generateApk(final MyAppPartnerFormFragment fragment, final AppConfigModel app) {
        fragment.request = new GeneratePartnerRequest(fragment, Request.Method.POST, "https://www.builder.example/api/v3/myapp/generate_apk_partner.php",
                new PartnerGenerateListener(fragment),
                new GeneratePartnerErrorListener(fragment),
                app);
        AppController.getInstance().addRequest(fragment.request, "generate_app_partner");
    }

    /**
     * Copies the header style and logo from fragment.app into the form, but only for keys present
     * and non-null in response; the JSON serves only as a presence check.
     */
    public static void applyHeader(MyAppPartnerFormFragment fragment, JSONObject response) {
        if (!response.isNull("partner_app_header_style")) {
            // Reverse of getParams: "2" selects position 1, "3" selects position 2, and any other
            // string selects position 0; partnerAppHeaderStyle must be non-null whenever the key
            // is present.
            if (fragment.app.partnerAppHeaderStyle.equals("2"))
                fragment.views.headerStyleSpinner.setSelection(1);
            else if (fragment.app.partnerAppHeaderStyle.equals("3"))
                fragment.views.headerStyleSpinner.setSelection(2);
            else
                fragment.views.headerStyleSpinner.setSelection(0);
        }

        if (!response.isNull("partner_app_header_logo")) {
            String logoPath = UrlBuilder.newBuilder("https://www.builder.example/api/appheaderlogo/").append(fragment.app.partnerAppHeaderLogo).toString();
            Glide.with(fragment.context).load(logoPath).apply(AppUtils.createPlaceholderOptions()).into(fragment.views.headerLogo);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (imageUri != null) {
            views.appIcon.setImageURI(imageUri);
            // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio;
            // the header logo keeps its own scale type.
            views.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            // app is still null on a resume before the GET has answered, so no server icon is
            // loaded then.
            if (app != null) {
                if (app.partnerIcon != null) {
                    String iconUrl = UrlBuilder.newBuilder("https://www.builder.example/api/appicon/").append(app.partnerIcon).toString();
                    Glide.with(context).load(iconUrl).apply(AppUtils.createPlaceholderOptions()).into(views.appIcon);
                    views.appIcon.setScaleType(ImageView.ScaleType.FIT_XY);
                }
            }
        }

        if (logoUri != null) {
            views.headerLogo.setImageURI(logoUri);
        } else {
            if (app != null) {
                if (app.partnerAppHeaderLogo != null) {
                    String logoUrl = UrlBuilder.newBuilder("https://www.builder.example/api/appheaderlogo/").append(app.partnerAppHeaderLogo).toString();
                    Glide.with(context).load(logoUrl).apply(AppUtils.createPlaceholderOptions()).into(views.headerLogo);
                }
            }
        }
    }

    /**
     * Looks up the form's views once; all come from the inflated fragment layout except the
     * toolbar title, which is in the activity.
     */
    public static class FormViews {

        public final ImageView appIcon;
        public final TextView appIconError;
        public final AppCompatEditText nameInput;
        public final TextInputLayout nameLayout;
        public final Button generateButton;
        public final Button downloadButton;
        public final CheckBox hideMainCheck;
        public final Spinner headerStyleSpinner;
        public final ImageButton headerStyleButton;
        public final ImageView headerLogo;
        public final TextView toolbarTitle;

        public FormViews(View v, Activity activity) {
            toolbarTitle = activity.findViewById(R.id.toolbar_title);
            appIcon = v.findViewById(R.id.app_icon);
            appIconError = v.findViewById(R.id.app_icon_error);
            nameInput = v.findViewById(R.id.app_name);
            nameLayout = v.findViewById(R.id.app_name_layout);
            generateButton = v.findViewById(R.id.app_generate_app_partner);
            downloadButton = v.findViewById(R.id.app_download_app_partner);
            hideMainCheck = v.findViewById(R.id.app_partner_hide_main_flag);
            headerStyleSpinner = v.findViewById(R.id.partner_app_header_style);
            headerStyleButton = v.findViewById(R.id.btn_popup_partner_app_header_style);
            headerLogo = v.findViewById(R.id.partner_app_header_logo);
        }
    }
}
