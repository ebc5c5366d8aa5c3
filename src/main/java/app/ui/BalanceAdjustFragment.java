/*
 * Shows a dialog that raises or lowers one account's balance by a whole amount and posts the
 * change to the server. onCreateView fills the labels from account and wires the two-option
 * spinner and the submit button. Submit checks the amount and calls submitAdjust, whose Volley
 * request builds its form fields in getParams. The caller must set account, session, context,
 * adapter and appUid before the dialog is shown, because none of them is assigned here. On success
 * the new balance is written into the shared account object and the adapter is refreshed before
 * the dialog closes.
 */
package app.ui;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.volley.VolleyError;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.UserProfile;
import app.product.ui.CtaHelper;
import app.report2.ReportBalanceAdapter;
import app.session.AppPrefs;
import app.util2.AppUtils;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BalanceAdjustFragment extends androidx.fragment.app.DialogFragment {

    public static final String TAG = BalanceAdjustFragment.class.getSimpleName();

    /**
     * Holder of the inflated widgets. It is null until onCreateView runs, and the request
     * callbacks check it before touching the UI.
     */
    public BalanceAdjustViews views;

    /**
     * Cast to Activity for the network check, so it must hold an Activity.
     */
    public Context context;

    public AppPrefs session;

    public StringRequest request;

    /**
     * Indexed by spinner position. The position, not the text, is sent as the adjust type, so this
     * order fixes which option sends "0" and which sends "1".
     */
    public final String[] adjustOptions = {"Tambahkan", "Kurangkan"};

    /**
     * Notified after a successful adjustment so that a list showing this account can redraw the
     * new balance.
     */
    public ReportBalanceAdapter adapter;

    public UserProfile account;
    public String appUid;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.dialog_balance_adjust, container);
        // requestFeature only takes effect before the window content is set, which is why the
        // title is removed here during view creation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        views = new BalanceAdjustViews(mainView);
        mainView.setTag(views);

        if (account != null) {
            views.usernameValue.setText(account.username);
            // For example, currency "IDR" and balance 1500000 show as "IDR 1,500,000" in a
            // US-English locale; the digit grouping follows the device locale.
            views.balanceValue.setText(
                    String.format(Locale.getDefault(), "%s %s",
                    account.currency,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(account.balance)));
        }


        // getContext() is null when the fragment is detached, and then the spinner gets no adapter
        // and no listener.
        if (getContext() != null) {
            ArrayAdapter<String> balanceAdjustAdapter = new ArrayAdapter<>(getContext(),
                    R.layout.simple_spinner_item, adjustOptions);
            balanceAdjustAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
            views.adjustTypeSpinner.setAdapter(balanceAdjustAdapter);

            views.adjustTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The submit label mirrors the chosen option.
                    views.submitButton.setText(adjustOptions[views.adjustTypeSpinner.getSelectedItemPosition()]);

                    // Position 0 uses the _add admin-fee text, and any other position uses the
                    // _reduce text.
                    if (position == 0) {
                        views.adminFeeCheckbox.setText(getString(R.string.dialog_balance_adjust_balance_admin_add));
                    } else {
                        views.adminFeeCheckbox.setText(getString(R.string.dialog_balance_adjust_balance_admin_reduce));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {}
            });
        }

        views.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The checks run in order: connection, then login, then amount. Each failure shows
                // its own toast and sends nothing.
                if (AppUtils.isNetworkConnected((Activity) context)) {
                    if (session.isLoggedIn()) {

                        try {
                            // Throws NumberFormatException for an empty field, non-digits or a
                            // value beyond int range, and the catch below reports all of these as
                            // a value error.
                            int adjustValue = Integer.parseInt(views.adjustValueInput.getText().toString());

                            // Zero and negatives are rejected. For example, "0" shows the value
                            // error, while "250" sends value "250".
                            if (adjustValue > 0) {

                                // Disabled so that a second tap cannot queue a duplicate request;
                                // the response and error listeners enable it again.
                                views.submitButton.setEnabled(false);
                                // The type is the spinner position as text, either "0" or "1".
                                submitAdjust(
                                        account.viewUid,
                                        String.valueOf(adjustValue),
                                        String.valueOf(views.adjustTypeSpinner.getSelectedItemPosition()));
                            } else {
                                Toast.makeText(getContext(),
                                        R.string.dialog_balance_value_error,
                                        Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Catches any exception raised in the try block, including one raised
                            // while the request is being built, and shows the same value-error
                            // toast.
                            Toast.makeText(getContext(),
                                    R.string.dialog_balance_value_error,
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getContext(),
                                R.string.not_login_error,
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getContext(),
                            R.string.no_connection_error,
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        return mainView;
    }

    public final void submitAdjust(final String accountViewUid, final String value, final String type) {
        views.submitButton.setEnabled(false);

        // Method code 1 is Volley's POST, so the map from getParams is sent as the form body.
        request = new StringRequest(
                1,
                "https://www.appmaker.example/api/v3/balance/adjust.php",
                new Response.Listener() {
                    @Override
                    public void onResponse(Object response) {

                        String result = (String) response;
                        String.format("[%s][%s] %s", "balance_adjust", "RESPONSE", result);

                        try {
                            // A body that is not JSON, or one without "error", throws
                            // JSONException. It is only logged, and the button is still re-enabled
                            // below.
                            final JSONObject serverResponse = new JSONObject(result);
                            final boolean error = serverResponse.getBoolean("error");

                            if (views != null) {
                                if (!error) {
                                    // The new balance is taken from the server rather than
                                    // computed by adding value locally, so it matches the stored
                                    // total.
                                    account.balance = serverResponse.getLong("balance");
                                    adapter.notifyDataSetChanged();
                                    dismiss();
                                } else {
                                    // The server's failure text is shown unchanged.
                                    final String errorMessage = serverResponse.getString("error_msg");
                                    Toast.makeText(
                                            getContext(), errorMessage, Toast.LENGTH_LONG).show();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Runs after both success and failure, so the button can be used again.
                        if (views != null) {
                            if (views.submitButton != null) {
                                views.submitButton.setEnabled(true);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (views != null) {
                            String.format("[%s][%s] %s", "balance_adjust", "ERROR", error.getMessage());

                            // A network or HTTP failure shows the user no message; the button is
                            // only re-enabled.
                            views.submitButton.setEnabled(true);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> postParams = new HashMap<>();
                postParams.put("token", session.getUserToken());
                postParams.put("hl", session.getLanguage());
                postParams.put("account_view_uid", accountViewUid);
                postParams.put("value", value);
                postParams.put("type", type);
                postParams.put("app_view_uid", appUid);

                // Note
                CtaHelper.putText(views.noteInput, postParams, "note");
                // Balance admin
                if (views.adminFeeCheckbox.isChecked()) {
                    // The admin-fee flag is sent as "1" only when the box is checked; otherwise
                    // the key is left out.
                    postParams.put("adjust_balance_admin", String.valueOf(1));
                }

                return postParams;
            }
        };

        // Queued on the app-wide request queue under the "balance_adjust" tag.
        AppController.getInstance().addRequest(request, "balance_adjust");
    }

    /**
     * Looks each widget up once. The instance is kept in views and also as the root view's tag.
     */
    public static class BalanceAdjustViews {
        public final TextView usernameValue, balanceValue;
        public final EditText adjustValueInput, noteInput;
        public final Spinner adjustTypeSpinner;
        public final Button submitButton;
        public final CheckBox adminFeeCheckbox;

        public BalanceAdjustViews(final View view) {
            usernameValue = view.findViewById(R.id.dialog_username_value);
            balanceValue = view.findViewById(R.id.dialog_balance_value);
            adjustValueInput = view.findViewById(R.id.dialog_adjust_type_value);
            adjustTypeSpinner = view.findViewById(R.id.dialog_adjust_type);
            submitButton = view.findViewById(R.id.dialog_adjust_submit);
            noteInput = view.findViewById(R.id.dialog_note);
            adminFeeCheckbox = view.findViewById(R.id.dialog_adjust_balance_admin);
        }
    }
}
