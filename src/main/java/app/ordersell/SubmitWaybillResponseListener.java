/*
 * Handles the submit-waybill response JSON. On success it sets the host activity's result to OK
 * and finishes it, which returns that result to the screen that started it. On a server error it
 * re-enables the submit button and shows either a non-cancelable dialog for error code 23 or the
 * server message as a toast. A parse failure only re-enables the button.
 */
package app.ordersell;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.DialogButtonColorListener;

public class SubmitWaybillResponseListener implements Response.Listener {
    public final SubmitWaybillFragment fragment;

    public SubmitWaybillResponseListener(SubmitWaybillFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {

        String res = (String) response;

        String.format("[%s][%s] %s", "order_sell_submit_waybill", "RESPONSE", res);

        try {
            JSONObject responseObject = new JSONObject(res);

            boolean error = responseObject.getBoolean("error");

            if (! error) {
                fragment.getActivity().setResult(Activity.RESULT_OK);
                fragment.getActivity().finish();
            } else {
                String errorMsg = responseObject.getString("error_msg");
                // Defaults to 0 when error_code is absent or null, so such errors go to the toast
                // branch.
                int errorCode = 0;

                if (! responseObject.isNull("error_code")) {
                    errorCode = responseObject.getInt("error_code");
                }

                String.format("[%s][%s] %s", "order_sell_submit_waybill", "ERROR", errorMsg);

                fragment.views.submitButton.setEnabled(true);

                // Error code 23: the submitted waybill is invalid.
                if (errorCode == 23) {
                    // The dialog cannot be dismissed by back or an outside touch, so the user must
                    // tap OK; the OK button has no handler and only dismisses it.
                    AlertDialog.Builder batalDialogBuilder = new AlertDialog.Builder(fragment.getContext());
                    batalDialogBuilder.setTitle(fragment.getString(R.string.order_sell_invalid_waybill_title));
                    batalDialogBuilder.setMessage(fragment.getString(R.string.order_sell_invalid_waybill_message));
                    batalDialogBuilder.setCancelable(false)
                            .setPositiveButton(fragment.getString(R.string.ok), null);
                    AlertDialog batalAlert = batalDialogBuilder.create();
                    // The show listener is set before show() so it runs when the dialog appears,
                    // and it receives the dialog and context.
                    batalAlert.setOnShowListener(new DialogButtonColorListener(batalAlert, fragment.getContext()));
                    batalAlert.show();
                } else {
                    Toast.makeText(fragment.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }

        } catch (JSONException e) {
            // A malformed body leaves the activity open with the button usable again.
            e.printStackTrace();

            fragment.views.submitButton.setEnabled(true);
        }
    }
}
