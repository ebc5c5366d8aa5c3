/*
 * Shows a form with the app's current admin balance, then posts an adjustment to the balance
 * endpoint. submitAdjust disables the submit button while the request runs, and both callbacks
 * enable it again. On success it writes the returned balance into the parent report fragment and
 * reloads it before closing. The caller must set the public fields before the view is created,
 * because onCreateView and the request read them without null checks.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.myapp3.MyAppBalanceReportFragment;
import app.product.ui.CtaHelper;
import app.session.AppPrefs;
import app.util2.AppUtils;

/**
 * Adds to or takes from the admin balance of an app, from its balance report. The same form as
 * BalanceAdjustFragment's, sent without an account: on success the report shows the new admin
 * balance and loads again.
 */
public class BalanceAdjustDialog extends DialogFragment {
    /**
     * Spinner positions follow this array: position 0 or 1 is sent as "type", not the label text.
     */
    public final String[] adjustOptions = {"Tambahkan", "Kurangkan"};

    public String appViewUid;
    public String currency;
    /**
     * Shown formatted in onCreateView only; the server's reply updates the parent fragment, not
     * this field.
     */
    public long balance;
    public StringRequest request;
    public AppPrefs session;
    /**
     * Used for the spinner adapter and the toasts; if it is null, the adapter cannot inflate its
     * items.
     */
    public Context appContext;
    public MyAppBalanceReportFragment parentFragment;
    public BalanceAdjustFragment.BalanceAdjustViews views;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View mainView = inflater.inflate(R.layout.dialog_balance_adjust, container);
        // Removes the dialog's title bar; the window feature has to be requested before the
        // window's content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        views = new BalanceAdjustFragment.BalanceAdjustViews(mainView);
        // This dialog has no account, so the first row shows a fixed admin label in place of a
        // user name.
        views.usernameValue.setText(R.string.dialog_balance_adjust_balance_admin_add);
        // The number is grouped for the default locale: with currency "Rp" and balance 1500000, an
        // English locale shows "Rp 1,500,000".
        views.balanceValue.setText(String.format(Locale.getDefault(), "%s %s", currency,
                NumberFormat.getNumberInstance(Locale.getDefault()).format(balance)));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(appContext, R.layout.simple_spinner_item, adjustOptions);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        views.adjustTypeSpinner.setAdapter(adapter);
        // Hidden because this dialog never sends the checkbox's state in its params.
        views.adminFeeCheckbox.setVisibility(View.GONE);
        views.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int value;
                try {
                    // Text that is not a number, or is too large for an int, becomes 0. For
                    // example, "abc" gives 0 and is rejected below like "-5".
                    value = Integer.parseInt(views.adjustValueInput.getText().toString());
                } catch (NumberFormatException e) {
                    value = 0;
                }
                // Connection is checked before the value, so offline users see the connection
                // error even for a bad amount.
                if (!AppUtils.isNetworkConnected(getActivity())) {
                    Toast.makeText(appContext, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                } else if (value <= 0) {
                    Toast.makeText(appContext, R.string.dialog_balance_value_error, Toast.LENGTH_SHORT).show();
                } else {
                    // The amount is sent back as text; with input "250", "value" is "250".
                    submitAdjust(String.valueOf(value), String.valueOf(views.adjustTypeSpinner.getSelectedItemPosition()));
                }
            }
        });
        return mainView;
    }

    public final void submitAdjust(final String value, final String type) {
        // Blocks a second submit while the request runs; both callbacks enable the button again.
        views.submitButton.setEnabled(false);
        request = new StringRequest(Request.Method.POST, "https://www.appmaker.example/api/v3/balance/adjust.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (!json.getBoolean("error")) {
                                // The parent's admin value is set before the reload, so the
                                // reloaded report starts from the new balance.
                                parentFragment.adminValue = json.getLong("balance");
                                parentFragment.loadBalanceReport();
                                dismiss();
                            } else {
                                // A server error leaves the dialog open with the server's message,
                                // so the amount can be changed and sent again.
                                Toast.makeText(appContext, json.getString("error_msg"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            // An unparseable reply shows nothing; the line after the catch still
                            // enables the button.
                            e.printStackTrace();
                        }
                        views.submitButton.setEnabled(true);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure only enables the button again; no message is shown.
                        views.submitButton.setEnabled(true);
                    }
                }) {
            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", session.getUserToken());
                params.put("hl", session.getLanguage());
                params.put("value", value);
                params.put("type", type);
                params.put("app_view_uid", appViewUid);
                // The note is added through CtaHelper.putText under the key "note".
                CtaHelper.putText(views.noteInput, params, "note");
                return params;
            }
        };
        // Queued under the tag "balance_adjust_admin".
        AppController.getInstance().addRequest(request, "balance_adjust_admin");
    }
}
