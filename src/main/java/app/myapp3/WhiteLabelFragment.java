/*
 * Screen for an app's white-label settings. On the first view creation it loads the app with a GET
 * and fills the form through populateViews. The check menu item sends the form back with a PUT.
 * The white-label checkbox decides which fields are editable through updateFieldStates.
 * wasWhiteLabelActive holds the last state known to the server, so turning an active label off can
 * require a typed confirmation. session and appId are set up in onCreateView and must exist before
 * confirmAndSubmit runs, and the request in flight is cancelled in onStop.
 */
package app.myapp3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import app.util2.AppUtils;
import app.form.TextFieldHelper;
import app.model.AppConfigModel;
import app.session.AppPrefs;
import app.ui.VerificationDialog;
import app.util.ComponentStyleOptions;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WhiteLabelFragment extends Fragment {
    public static final String TAG = WhiteLabelFragment.class.getSimpleName();

    /**
     * Read from the activity's intent each time the view is created; the GET and PUT URLs both
     * append it to the API base path.
     */
    public String appId;
    /**
     * Holds the latest GET or PUT; each new request replaces it, and onStop cancels whichever one
     * is held.
     */
    public StringRequest request;
    /**
     * Created only on a loading view creation, next to the GET; the PUT headers and the login
     * check both read it.
     */
    public AppPrefs session;
    /**
     * Context kept from onAttach; it builds the confirmation dialog and its button labels.
     */
    public Context context;

    /**
     * App settings shown in the form; populateViews reads it, and a successful PUT that returns
     * data replaces it.
     */
    public AppConfigModel myApp;
    /**
     * Set true by populateViews when the loaded flag is 1, and set to the checkbox state after a
     * successful PUT. Unchecking the box while this is true opens the confirmation dialog.
     */
    public boolean wasWhiteLabelActive;
    /**
     * Boxed flags. isInitializing stays true from construction and onCreate until populateViews
     * finishes. needsLoad stays true until a view creation starts the GET, and becomes true again
     * after onDestroy.
     */
    public Boolean isInitializing, needsLoad;

    /**
     * View holder built in onCreateView; every method that touches views assumes it is set.
     */
    public WhiteLabelViews binding;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Raised again on every creation, so a recreated fragment counts as initializing until
        // populateViews runs.
        isInitializing = true;

        super.onCreate(savedInstanceState);
    }

    public WhiteLabelFragment() {
        this.needsLoad = true;
        this.isInitializing = true;
        // Without this call the check menu item, and so the submit path, would not appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.check, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the check item submits, but super is still called for every item.
        if (item.getItemId() == R.id.check) {
            confirmAndSubmit();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Reset so a later view creation on this instance creates the session and fetches the app
        // again.
        this.needsLoad = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_app_white_label, container, false);
        // The activity is passed so the holder can find the toolbar title, which is in the
        // activity layout and not in this fragment's view.
        this.binding = new WhiteLabelViews(view, getActivity());
        view.setTag(this.binding);

        this.appId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        binding.toolbarTitle.setText(getString(R.string.my_app_white_label));

        // These listeners handle toggles until populateViews replaces the white-label one with
        // ToggleStateListener.
        this.binding.whiteLabelFlag.setOnCheckedChangeListener(new WhiteLabelFlagCheckedListener(this));
        this.binding.loginContactFlag.setOnCheckedChangeListener(new SetEnabledOnCheckListener(this));

        // Spinner positions follow the order of the password_reset_type array, because
        // populateViews selects by the stored passwordResetType index.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(), R.array.password_reset_type, R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        binding.passwordResetSpinner.setAdapter(adapter);

        // needsLoad is cleared before the network check. A view recreated later while the fragment
        // lives keeps its session and skips the fetch.
        if (this.needsLoad) {
            this.needsLoad = false;
            this.session = new AppPrefs(getActivity());

            if (AppUtils.isNetworkConnected(getActivity())) {

                // The app id is appended to the base path after a slash; submitUpdate sends its
                // PUT to the same address.
                String url = String.format("%s/%s", "https://app.example/api/myapp", this.appId);

                this.request = new WhiteLabelRequest(this, Request.Method.GET, url, new WhiteLabelResponseListener(this), new WhiteLabelErrorListener(this));
                AppController.getInstance().addRequest(request, "view_my_app_white_label");
            } else {
                // Offline, the form stays empty and needsLoad stays false, so the fetch is not
                // retried until onDestroy resets it.
                Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }

        return view;
    }

    /**
     * The white-label box is disabled while a change is pending. Each path re-enables it: the
     * offline and logged-out toasts, the dialog's No or cancel, and the response and error callbacks of the
     * PUT.
     */
    public final void confirmAndSubmit() {
        binding.whiteLabelFlag.setEnabled(false);

        if (AppUtils.isNetworkConnected(getActivity())) {
            if (this.session.isLoggedIn()) {
                    // Only unchecking a label the server already holds as active asks for
                    // confirmation. Enabling it, or saving other changes, submits straight away.
                    if (!binding.whiteLabelFlag.isChecked() && this.wasWhiteLabelActive) {
                        // Show confirmation dialog
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.context);

                        @SuppressLint("InflateParams")
                        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_features_nonactive, null /* root */);
                        TextView titleText = dialogView.findViewById(R.id.dialog_features_nonactive_title);
                        TextView messageText = dialogView.findViewById(R.id.dialog_features_nonactive_message_content);
                        TextView inputMessage = dialogView.findViewById(R.id.dialog_features_nonactive_warning_nonactive);
                        EditText inputWarning = dialogView.findViewById(R.id.dialog_features_nonactive_input_warning_nonactive);

                        titleText.setText(getString(R.string.my_app_setting_disable_confirmation_title));
                        messageText.setText(getString(R.string.my_app_whitelabel_setting_disable_confirmation_message));

                        Spannable spannable = new SpannableStringBuilder(getString(R.string.my_app_whitelabel_setting_disable_warning_message));
                        StyleSpan boldText = new StyleSpan(Typeface.BOLD);
                        // Both indexes find the first occurrence of the warning phrase, and the
                        // span covers that phrase. For the text "Type OFF to confirm" and the
                        // phrase "OFF", the start is 5 and the span ends at 5 + 3 = 8.
                        int message_start = getString(R.string.my_app_whitelabel_setting_disable_warning_message).indexOf(getString(R.string.my_app_whitelabel_setting_disable_warning));
                        int message_end = getString(R.string.my_app_whitelabel_setting_disable_warning_message).indexOf(getString(R.string.my_app_whitelabel_setting_disable_warning));
                        spannable.setSpan(boldText, message_start, message_end + getString(R.string.my_app_whitelabel_setting_disable_warning).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        inputMessage.setText(spannable);

                        // Yes keeps the box unchecked and sends the PUT; the box stays disabled
                        // until a callback of that PUT enables it.
                        dialogBuilder.setPositiveButton(this.context.getString(R.string.yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                binding.whiteLabelFlag.setChecked(false);
                                submitUpdate();
                            }
                        });

                        // No undoes the toggle by checking the box again, so the fields it
                        // controls become editable again through updateFieldStates.
                        dialogBuilder.setNegativeButton(this.context.getString(R.string.no), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(final DialogInterface dialog, int which) {
                                binding.whiteLabelFlag.setEnabled(true);
                                binding.whiteLabelFlag.setChecked(true);
                                updateFieldStates();
                            }
                        });

                        // Cancelling by back press or by touching outside restores the same state
                        // as No.
                        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(final DialogInterface dialog) {
                                binding.whiteLabelFlag.setEnabled(true);
                                binding.whiteLabelFlag.setChecked(true);
                                updateFieldStates();
                            }
                        });

                        dialogBuilder.setView(dialogView);
                        AlertDialog dialog = dialogBuilder.create();
                        dialog.show();
                        // getButton only returns the buttons once show() has run, so Yes is
                        // disabled after showing and stays so until the phrase is typed.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

                        inputWarning.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable txt) {
                                // Yes is enabled only while the input equals the warning phrase
                                // exactly, case included; an empty input always keeps it disabled.
                                if (!TextUtils.isEmpty(txt) && inputWarning.getText().toString().equals(getContext().getString(R.string.my_app_whitelabel_setting_disable_warning))) {
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                                } else {
                                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                                }
                            }
                        });

                    } else {
                        submitUpdate();
                        // Runs right after queuing, so the fields match the box while the PUT is
                        // pending.
                        updateFieldStates();
                    }
            }else {
                Toast.makeText(getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                binding.whiteLabelFlag.setEnabled(true);
            }
        } else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            binding.whiteLabelFlag.setEnabled(true);
        }
    }

    /**
     * Queues a PUT of the whole form to the app's address and stores it in request so onStop can
     * cancel it.
     */
    public final void submitUpdate() {
        String url = String.format("%s/%s", "https://app.example/api/myapp", this.appId);

        this.request = new StringRequest(Request.Method.PUT, url, new Response.Listener() {
            @Override
            public void onResponse(Object res) {
                String response = (String) res;
                String.format("[%s][%s] %s", "update_my_app_white_label", "RESPONSE", response);

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");

                    // A success with data replaces myApp; without data the old model stays. In
                    // both cases the saved state follows the box and the activity closes.
                    if (success) {
                        if (!jsonObject.isNull("data")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            myApp = new AppConfigModel(data, 33);
                        }

                        // Recorded before finish, so the fragment holds the state the server just
                        // accepted.
                        wasWhiteLabelActive = binding.whiteLabelFlag.isChecked();
                        Toast.makeText(getContext(), R.string.toast_successfully_applied, Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else {
                        String message = jsonObject.getString("message");

                        String.format("[%s][%s] %s", "update_my_app_white_label", "ERROR", message);
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();

                        // A rejected update restores the box to the last saved state, which undoes
                        // a toggle made before submitting. The user is then asked to verify identity.
                        binding.whiteLabelFlag.setChecked(wasWhiteLabelActive);
                        updateFieldStates();

                        // Show identity verification dialog
                        FragmentManager manager = getActivity().getSupportFragmentManager();
                        DialogFragment bottomSheet;
                        bottomSheet = new VerificationDialog();
                        // The verification sheet is shown through the activity's fragment manager
                        // under the dialog_verification_identity tag.
                        bottomSheet.show(manager, "dialog_verification_identity");
                        bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
                        bottomSheet.setCancelable( true);
                    }

                    // Runs on both branches; the catch below does the same for a reply that is not
                    // the expected JSON.
                    binding.whiteLabelFlag.setEnabled(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    binding.whiteLabelFlag.setEnabled(true);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP error leaves the checkbox and fields as the user set them.
                binding.whiteLabelFlag.setEnabled(true);
                com.android.volley.NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null && networkResponse.data != null) {
                    new String(networkResponse.data);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                // Built on each call from session, which must already exist from onCreateView.
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                headers.put("Authorization", String.format("Bearer %s", session.getBearerToken()));
                headers.put("Accept-Language", session.getLanguage());

                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                // Volley calls getParams when it builds the form body, so the values come from the
                // views at that moment, not from when submitUpdate was called.
                Map<String, String> params = new HashMap<>();

                // Checkbox states are sent as the flag_true or flag_false resource strings.
                String whiteLabelFlag = getString(R.string.flag_false);
                if (binding.whiteLabelFlag.isChecked()) {
                    whiteLabelFlag = getString(R.string.flag_true);
                }
                params.put("white_label_flag", whiteLabelFlag);

                String loginContactFlag = getString(R.string.flag_false);
                if (binding.loginContactFlag.isChecked()) {
                    loginContactFlag = getString(R.string.flag_true);
                }
                params.put("login_contact_flag", loginContactFlag);

                // Each text field is passed to TextFieldHelper under its key only when getText()
                // is non-null.
                if (binding.urlPrivacy.getText() != null)
                    TextFieldHelper.putText(binding.urlPrivacy, params, "url_privacy");

                if (binding.urlTerm.getText() != null)
                    TextFieldHelper.putText(binding.urlTerm, params, "url_term");

                if (binding.urlForgotPassword.getText() != null)
                    TextFieldHelper.putText(binding.urlForgotPassword, params, "url_forgot_password");

                if (binding.emailFrom.getText() != null)
                    TextFieldHelper.putText(binding.emailFrom, params, "email_from");

                if (binding.sharePathScheme.getText() != null) {
                    TextFieldHelper.putText(binding.sharePathScheme, params, "share_path_scheme");
                }

                if (binding.sharePathHost.getText() != null) {
                    TextFieldHelper.putText(binding.sharePathHost, params, "share_path_host");
                }

                if (binding.orderNoLabel.getText() != null) {
                    TextFieldHelper.putText(binding.orderNoLabel, params, "order_no_label");
                }

                if (binding.loginContactNumber.getText() != null) {
                    TextFieldHelper.putText(binding.loginContactNumber, params, "login_contact_number");
                }

                // The spinner value is added under password_reset_type through
                // ComponentStyleOptions, without a null check.
                ComponentStyleOptions.putSpinnerValue(binding.passwordResetSpinner, params, "password_reset_type");

                return params;
            }
        };

        AppController.getInstance().addRequest(this.request, "update_my_app_white_label");
    }

    /**
     * Every white-label field follows the white-label box. The login contact number also needs
     * loginContactFlag: with white label on and contact off it is disabled, and with white label
     * off it is disabled whatever the contact box says. The password reset spinner is left as it
     * is.
     */
    public final void updateFieldStates() {
        binding.urlPrivacy.setEnabled(binding.whiteLabelFlag.isChecked());
        binding.urlTerm.setEnabled(binding.whiteLabelFlag.isChecked());
        binding.urlForgotPassword.setEnabled(binding.whiteLabelFlag.isChecked());
        binding.emailFrom.setEnabled(binding.whiteLabelFlag.isChecked());
        binding.sharePathScheme.setEnabled(binding.whiteLabelFlag.isChecked());
        binding.sharePathHost.setEnabled(binding.whiteLabelFlag.isChecked());
        binding.orderNoLabel.setEnabled(binding.whiteLabelFlag.isChecked());
        binding.loginContactFlag.setEnabled(binding.whiteLabelFlag.isChecked());
        if (binding.whiteLabelFlag.isChecked()) {
            binding.loginContactNumber.setEnabled(binding.loginContactFlag.isChecked());
        } else {
            binding.loginContactNumber.setEnabled(false);
        }
    }

    /**
     * Copies myApp into the form, so myApp and binding must both be set. A flag of 1 checks its
     * box, and any other value unchecks it.
     */
    public static void populateViews(final WhiteLabelFragment fragment) {
        fragment.binding.whiteLabelFlag.setChecked(fragment.myApp.whiteLabelFlag == 1);
        fragment.binding.loginContactFlag.setChecked(fragment.myApp.loginContactFlag == 1);
        fragment.binding.urlPrivacy.setText(fragment.myApp.urlPrivacy);
        fragment.binding.urlTerm.setText(fragment.myApp.urlTerm);
        fragment.binding.urlForgotPassword.setText(fragment.myApp.urlForgotPassword);
        fragment.binding.emailFrom.setText(fragment.myApp.emailFrom);
        fragment.binding.sharePathScheme.setText(fragment.myApp.sharePathScheme);
        fragment.binding.sharePathHost.setText(fragment.myApp.sharePathHost);
        fragment.binding.orderNoLabel.setText(fragment.myApp.orderNoLabel);
        fragment.binding.loginContactNumber.setText(fragment.myApp.loginContactNumber);
        // passwordResetType is the spinner index. A value of 0 shows the forgot-password URL
        // field, and any other value hides it and shows the warning instead.
        fragment.binding.passwordResetSpinner.setSelection(fragment.myApp.passwordResetType);

        if (fragment.myApp.passwordResetType == 0) {
            fragment.binding.forgotPasswordLayout.setVisibility(View.VISIBLE);
            fragment.binding.warningMessage.setVisibility(View.GONE);
        } else {
            fragment.binding.forgotPasswordLayout.setVisibility(View.GONE);
            fragment.binding.warningMessage.setVisibility(View.VISIBLE);
        }

        // Listeners are attached after the values are filled in. The setChecked calls above still
        // reach the listener set in onCreateView, but later toggles go to ToggleStateListener.
        fragment.binding.passwordResetSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(fragment));
        fragment.updateFieldStates();

        // This only ever sets the saved state to true; a loaded flag other than 1 leaves the
        // earlier value.
        if (fragment.myApp.whiteLabelFlag == 1) {
            fragment.wasWhiteLabelActive = true;
        }

        if (fragment.isInitializing)
            fragment.isInitializing = false;

        fragment.binding.whiteLabelFlag.setOnCheckedChangeListener(new ToggleStateListener(fragment));
    }

    @Override
    public void onStop() {
        // Cancelling stops Volley from delivering a late reply to this fragment once it is no
        // longer visible.
        if (this.request != null)
            this.request.cancel();

        super.onStop();
    }

    /**
     * View holder for the white-label layout. The toolbar title is looked up in the activity and
     * every other view in the fragment's view.
     */
    public static class WhiteLabelViews {
        public final TextView toolbarTitle;
        public final CheckBox whiteLabelFlag;
        public final AppCompatEditText urlPrivacy;
        public final AppCompatEditText urlTerm;
        public final AppCompatEditText urlForgotPassword;
        public final AppCompatEditText emailFrom;
        public final AppCompatEditText sharePathScheme;
        public final AppCompatEditText sharePathHost;
        public final AppCompatEditText orderNoLabel;
        public final AppCompatEditText loginContactNumber;
        public final CheckBox loginContactFlag;
        public final Spinner passwordResetSpinner;
        public final TextInputLayout forgotPasswordLayout;
        public final TextView warningMessage;

        public WhiteLabelViews(View view, Activity activity) {
            this.toolbarTitle = activity.findViewById(R.id.toolbar_title);
            this.whiteLabelFlag = view.findViewById(R.id.white_label_flag);
            this.loginContactFlag = view.findViewById(R.id.login_contact_flag);
            this.urlPrivacy = view.findViewById(R.id.app_url_privacy);
            this.urlTerm = view.findViewById(R.id.app_url_term);
            this.urlForgotPassword = view.findViewById(R.id.app_url_forgot_password);
            this.emailFrom = view.findViewById(R.id.app_email_from);
            this.sharePathScheme = view.findViewById(R.id.app_share_path_scheme);
            this.sharePathHost = view.findViewById(R.id.app_share_path_host);
            this.loginContactNumber = view.findViewById(R.id.app_login_contact_number);
            LinearLayout layout = view.findViewById(R.id.white_label_layout);
            this.passwordResetSpinner = view.findViewById(R.id.spinner_password_reset_type);
            this.warningMessage = view.findViewById(R.id.warning_message_otp);
            this.forgotPasswordLayout = view.findViewById(R.id.app_url_forgot_password_layout);
            this.orderNoLabel = view.findViewById(R.id.app_order_no_label);
        }
    }
}
