/*
 * Acts on the pickup request reply. A success marks the host activity RESULT_OK and closes it. A
 * server error turns the submit button back on and shows either a fixed dialog for error code 23
 * or a toast with the server's message. Replies that cannot be parsed also re-enable the button.
 */
package app.ordersell;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPickupResponseListener implements Response.Listener<String> {
    public final PickupRequestFragment fragment;

    public RequestPickupResponseListener(PickupRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        String.format("[%s][%s] %s", "order_sell_request_pickup", "RESPONSE", response);
        try {
            JSONObject json = new JSONObject(response);
            if (!json.getBoolean("error")) {
                // The button is not reset here, since the activity is finishing and its caller
                // receives RESULT_OK.
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                final String errMsg = json.getString("error_msg");
                // This stays 0 when error_code is absent or JSON null, which falls through to the
                // toast; for example, {"error":true,"error_msg":"x"} shows "x".
                int errCode = 0;
                if (!json.isNull("error_code")) {
                    errCode = json.getInt("error_code");
                }
                String.format("[%s][%s] %s", "order_sell_request_pickup", "ERROR", errMsg);
                // The button is re-enabled before either message is shown, so both branches leave
                // the form usable.
                fragment.views.submitButton.setEnabled(true);
                // Error code 23: invalid waybill, shown in a non-cancelable dialog
                if (errCode == 23) {
                    androidx.appcompat.app.AlertDialog.Builder b = new androidx.appcompat.app.AlertDialog.Builder(fragment.getContext());
                    b.setTitle(fragment.getString(R.string.order_sell_invalid_waybill_title));
                    // The dialog shows fixed resource text, not the server's error_msg.
                    b.setMessage(fragment.getString(R.string.order_sell_invalid_waybill_message));
                    b.setCancelable(false);
                    // With a null click listener, OK just closes the dialog.
                    b.setPositiveButton(fragment.getString(R.string.ok), null);
                    androidx.appcompat.app.AlertDialog dialog = b.create();
                    Context context = fragment.getContext();
                    // Reading the field initializes AppUtils before the listener is created
                    int none = AppUtils.NONE;
                    // DialogButtonColorListener gets the dialog and context and runs once the
                    // dialog is shown.
                    dialog.setOnShowListener(new DialogButtonColorListener(dialog, context));
                    dialog.show();
                } else {
                    Toast.makeText(fragment.getContext(), errMsg, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            fragment.views.submitButton.setEnabled(true);
        }
    }
}
