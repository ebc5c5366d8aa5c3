/*
 * Applies the server's answer to a PIN request to the verify-phone screen. It first reveals the
 * five PIN inputs, the validate button and the subtext, then parses the JSON body. On success with
 * a message object, it shows the verification text and missed-call number, and either starts a
 * resend countdown or hides the request button. Parse failures re-enable the request controls. The
 * activity's resendSeconds and resendTimer fields are shared with ResendCountDownTimer, which
 * counts resendSeconds down.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPinResponseListener implements Response.Listener {
    public final VerifyPhoneActivity activity;

    public RequestPinResponseListener(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes the request delivers its body as a String.
        String responseString = (String) response;
        // The inputs are revealed before parsing, so they stay visible even when the body fails to
        // parse.
        activity.validateButton.setVisibility(View.VISIBLE);
        activity.subtextView.setVisibility(View.VISIBLE);
        activity.input1.setVisibility(View.VISIBLE);
        activity.input2.setVisibility(View.VISIBLE);
        activity.input3.setVisibility(View.VISIBLE);
        activity.input4.setVisibility(View.VISIBLE);
        activity.input5.setVisibility(View.VISIBLE);
        String.format("[%s][%s] %s", "request_pin", "RESPONSE", responseString);
        try {
            JSONObject jsonResponse = new JSONObject(responseString);
            if (jsonResponse.getBoolean("success")) {
                if (!jsonResponse.isNull("message")) {
                    boolean retry = false;
                    // Defaults apply when the message omits the key or sets it to null: no retry
                    // and a 60 second wait.
                    int wait = 60;
                    JSONObject jsonMessage = jsonResponse.getJSONObject("message");
                    if (!jsonMessage.isNull("retry")) {
                        retry = jsonMessage.getBoolean("retry");
                    }
                    if (!jsonMessage.isNull("wait_time")) {
                        wait = jsonMessage.getInt("wait_time");
                    }
                    if (!jsonMessage.isNull("verification_message")) {
                        String message = jsonMessage.getString("verification_message");
                        activity.subtextView.setText(message);
                    }
                    if (!jsonMessage.isNull("misscall_number") && activity.targetMode == 1) {
                        String number = jsonMessage.getString("misscall_number");
                        // The number is assumed to have at least four characters; for example
                        // "628123456789" is shown as "+6281 23456789 ", with a space after the
                        // first four digits and a trailing space.
                        activity.views.misscallNumberText.setText("+" + number.substring(0, 4) + " " + number.substring(4) + " ");
                    }
                    // With retry, the request button stays visible but disabled until the
                    // countdown finishes. Without retry, it is hidden for good.
                    if (retry) {
                        if (activity.targetMode == 1) {
                            activity.views.misscallVerifyLayout.setVisibility(View.VISIBLE);
                            activity.views.misscallResetButton.setEnabled(false);
                            activity.views.misscallConfirmLayout.setVisibility(View.GONE);
                        }
                        activity.requestButton.setVisibility(View.VISIBLE);
                        activity.requestButton.setEnabled(false);
                        // Any earlier countdown is cancelled first, so two timers never decrement
                        // resendSeconds at the same time.
                        CountDownTimer resendTimer = activity.resendTimer;
                        if (resendTimer != null) {
                            resendTimer.cancel();
                        }
                        activity.resendSeconds = wait;
                        // The wait is in seconds and ticks are one second apart; for example wait
                        // 60 gives a 60000 ms timer. resendSeconds must be set before start,
                        // because onTick decrements it.
                        activity.resendTimer = new ResendCountDownTimer(this, wait * 1000, 1000);
                        activity.resendTimer.start();
                    } else {
                        activity.requestButton.setVisibility(View.GONE);
                        if (activity.targetMode == 1) {
                            // Here "count" and "wait_time" must both be present. If either is
                            // missing, getString throws and the catch below re-enables the
                            // buttons.
                            Toast.makeText(activity, String.format(Locale.getDefault(), activity.getString(R.string.verify_warning_verification_misscall), jsonMessage.getString("count"), jsonMessage.getString("wait_time")), Toast.LENGTH_LONG).show();
                            activity.views.misscallVerifyLayout.setVisibility(View.GONE);
                        }
                    }
                    // The mode is updated only after the mode-dependent branches above, so a new
                    // verified_type first takes effect on the next response or error.
                    if (!jsonMessage.isNull("verified_type")) {
                        activity.targetMode = jsonMessage.getInt("verified_type");
                    }
                }
            } else {
                // When success is false, "message" is read as a plain string rather than an
                // object.
                String message = jsonResponse.getString("message");
                String.format("[%s][%s] %s", "request_pin", "ERROR", message);
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            // Only parse errors reach here. The buttons are re-enabled so the user is not left
            // with disabled controls.
            e.printStackTrace();
            activity.requestButton.setEnabled(true);
            if (activity.targetMode == 1) {
                activity.views.misscallResetButton.setEnabled(true);
            }
        }
    }
}
