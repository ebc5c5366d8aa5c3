/*
 * Runs phone-number verification in two modes picked by targetMode: 1 shows a missed-call screen
 * with one code box, and any other value shows five boxes and a resend button. Each network step
 * is a Volley request kept in pendingRequest and queued on AppController under its own tag; onStop
 * cancels it, and onStart resends one of the same class when it was cancelled before a reply. The
 * resend countdown is held in resendSeconds, so it survives a pause and is rebuilt in onResume.
 * currentMode tracks which mode's views are showing, and click paths refresh them first when it
 * differs from targetMode.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.locale.LocaleActivity;
import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;
import app.auth.callbacks.VerifyPhoneBodyErrorLogger;
import app.auth.callbacks.VerifyPhoneCodeRequest;
import app.auth.callbacks.VerifyPhoneDetailErrorLogger;
import app.auth.callbacks.VerifyPhoneDialogClickListener;
import app.auth.callbacks.VerifyPhoneDialogOkListener;
import app.auth.callbacks.VerifyPhoneErrorListener;
import app.auth.callbacks.VerifyPhoneHeadersRequest;
import callbacks.VerifyPhoneInput1Watcher;
import callbacks.VerifyPhoneInput2Watcher;
import callbacks.VerifyPhoneInput3Watcher;
import callbacks.VerifyPhoneInput4Watcher;
import app.auth.callbacks.VerifyPhoneMisscallListener;
import app.auth.callbacks.VerifyPhonePinRequest;
import app.auth.callbacks.VerifyPhoneRequest;
import app.auth.callbacks.VerifyPhoneResendClickListener;
import app.auth.callbacks.VerifyPhoneResponseListener;
import app.auth.callbacks.VerifyPhoneSubmitClickListener;
import app.auth.callbacks.VerifyPhoneTextWatcher;
import app.auth.callbacks.PhoneValidationResponseListener;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;

import java.util.Locale;

import com.android.volley.toolbox.StringRequest;

public class VerifyPhoneActivity extends LocaleActivity {

    /**
     * Starting value for resendSeconds, so onResume starts no countdown while it stays 0.
     */
    public static final int DEFAULT_VALUE = 0;
    public AppPrefs sessionManager;

    public EditText input1;
    public EditText input2;
    public EditText input3;
    public EditText input4;
    public EditText input5;

    public Button validateButton;
    public Button requestButton;

    public TextView headerView;
    public TextView subtextView;

    public ProgressDialog progressDialog;

    /**
     * Seconds left before a new code may be asked for; each timer tick lowers it by one, and
     * onResume builds a timer only while it is above 0.
     */
    public int resendSeconds;
    public CountDownTimer resendTimer;

    /**
     * Formatted into the header of whichever mode is shown.
     */
    public String phoneNumber;

    /**
     * currentMode is the mode whose views are on screen, -1 before updateVerificationView first
     * runs; targetMode is the mode wanted, with 1 meaning missed call.
     */
    public int currentMode;
    public int targetMode;

    /**
     * The last queued request, kept so onStop can cancel it and onStart can tell from its class
     * which step to resend.
     */
    public StringRequest pendingRequest;

    public VerificationViews views;

    /**
     * Sends the five-box code. It shows the progress dialog and disables the validate button and
     * every box so nothing changes mid-request, then queues a VerifyPhoneCodeRequest that is given
     * the five boxes, tagged verify_phone. The response listener gets the same views. The method
     * is static, so it takes the activity as subject.
     */
    public static void submitVerification(final VerifyPhoneActivity subject, Button validateBtn, EditText input1, EditText input2, EditText input3, EditText input4, EditText input5) {
        subject.progressDialog.setMessage(subject.getResources().getString(R.string.verify_phone_check));
        // The check stops a resend from onStart from showing the dialog again when it is already
        // up.
        if (!subject.progressDialog.isShowing()) subject.progressDialog.show();
        validateBtn.setEnabled(false);
        input1.setEnabled(false);
        input2.setEnabled(false);
        input3.setEnabled(false);
        input4.setEnabled(false);
        input5.setEnabled(false);
        // When this request is cancelled unanswered, onStart calls this method again with the same
        // boxes.
        subject.pendingRequest = new VerifyPhoneCodeRequest(
                subject, com.android.volley.Request.Method.POST, "https://api.example/api/sms/verify",
                new VerifyPhoneResponseListener(subject, validateBtn, input1, input2, input3, input4, input5),
                new VerifyPhoneDetailErrorLogger(subject),
                input1, input2, input3, input4, input5
        );
        AppController.getInstance().addRequest(subject.pendingRequest, "verify_phone");
    }

    public static void confirmMisscallVerification(VerifyPhoneActivity subject) {
        // When the shown views lag targetMode, the click only refreshes them and asks nothing.
        if (subject.currentMode != subject.targetMode) {
            subject.updateVerificationView();
        } else {
            if (AppUtils.isNetworkConnected(subject)) {
                // The confirmation dialog appears only with a network connection and a logged-in
                // session; each failed check shows its own toast instead.
                if (subject.sessionManager.isLoggedIn()) {
                    androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(subject);
                    dialog.setTitle(subject.getString(R.string.verify_phone_confirmation_title));
                    dialog.setMessage(subject.getString(R.string.verify_phone_confirmation_message));
                    // Yes runs VerifyPhoneDialogOkListener; Cancel just closes the dialog.
                    dialog.setPositiveButton(subject.getString(R.string.yes), new VerifyPhoneDialogOkListener(subject));
                    dialog.setNegativeButton(subject.getString(R.string.cancel), null);
                    androidx.appcompat.app.AlertDialog prompt = dialog.create();
                    prompt.setOnShowListener(new DialogButtonColorListener(prompt, subject));
                    prompt.show();
                } else {
                    Toast.makeText(subject, R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(subject, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void requestVerificationCode(VerifyPhoneActivity subject) {
        // Disabled here so a second tap cannot queue another request; the resend timer's onFinish
        // is one place that enables it again.
        subject.requestButton.setEnabled(false);
        // The missed-call reset button belongs to the mode 1 screen, so it is disabled only then.
        if (subject.targetMode == 1) {
            subject.views.misscallResetButton.setEnabled(false);
        }
        // Tagged request_pin; onStart rebuilds it by calling this method again.
        subject.pendingRequest = new VerifyPhoneRequest(
                subject, com.android.volley.Request.Method.POST, "https://api.example/api/sms/requestCode",
                new RequestPinResponseListener(subject),
                new RequestPinErrorListener(subject)
        );
        AppController.getInstance().addRequest(subject.pendingRequest, "request_pin");

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone);

        View v = findViewById(android.R.id.content);
        // The holder is also stored as the content view's tag.
        v.setTag(views = new VerificationViews(v));

        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.verify_toolbar_title));

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The title is cleared so only the toolbar_title text shows.
            setTitle(null);
        }

        sessionManager = new AppPrefs(getApplicationContext());

        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the user cannot dismiss it while a request runs.
        progressDialog.setCancelable(false);

        // -1 marks that no mode's views have been shown yet.
        currentMode = -1;
        resendSeconds = DEFAULT_VALUE;

        input1 = findViewById(R.id.verify_input_1);
        input2 = findViewById(R.id.verify_input_2);
        input3 = findViewById(R.id.verify_input_3);
        input4 = findViewById(R.id.verify_input_4);
        input5 = findViewById(R.id.verify_input_5);
        validateButton = findViewById(R.id.validate_button);
        requestButton = findViewById(R.id.request_button);
        headerView = findViewById(R.id.verify_header);
        subtextView = findViewById(R.id.verify_subtext);

        validateButton.setOnClickListener(new VerifyPhoneSubmitClickListener(this));

        // Focus starts on the first box; each box has its own watcher, and the last one has a
        // VerifyPhoneTextWatcher.
        input1.requestFocus();
        input1.addTextChangedListener(new VerifyPhoneInput1Watcher(this));
        input2.addTextChangedListener(new VerifyPhoneInput2Watcher(this));
        input3.addTextChangedListener(new VerifyPhoneInput3Watcher(this));
        input4.addTextChangedListener(new VerifyPhoneInput4Watcher(this));
        input5.addTextChangedListener(new VerifyPhoneTextWatcher(this));

        // The boxes and the validate button start hidden, and validateNumber runs last, after
        // every listener is set.
        input1.setVisibility(View.INVISIBLE);
        input2.setVisibility(View.INVISIBLE);
        input3.setVisibility(View.INVISIBLE);
        input4.setVisibility(View.INVISIBLE);
        input5.setVisibility(View.INVISIBLE);

        requestButton.setOnClickListener(new VerifyPhoneResendClickListener(this));

        validateButton.setVisibility(View.INVISIBLE);
        validateNumber();
    }

    /** Sends the number check; its reply shows the inputs and the validate button. */
    public void validateNumber() {
        // A GET request tagged validate_number; onStart reissues it through this method when it
        // was cancelled unanswered.
        pendingRequest = new VerifyPhoneHeadersRequest(
                this, com.android.volley.Request.Method.GET, "https://api.example/api/sms/validateNumber",
                new PhoneValidationResponseListener(this),
                new VerifyPhoneErrorListener(this)
        );
        AppController.getInstance().addRequest(pendingRequest, "validate_number");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow behaves like the back key.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancelling and nulling the timer lets onResume build a fresh one from resendSeconds.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new timer is built only when none is running and seconds remain. Each tick lowers
        // resendSeconds before showing it, so after resuming with 25 the first label reads 24, and
        // the count keeps shrinking across further pauses.
        if (resendTimer == null && resendSeconds > 0) {
            resendTimer = new CountDownTimer(resendSeconds * 1000, 1000) {
                @Override
                public void onFinish() {
                    // Restores the request and missed-call reset buttons to their enabled,
                    // untimed, primary-colour state.
                    requestButton.setText(getString(R.string.verify_phone_request));
                    requestButton.setEnabled(true);
                    views.misscallResetButton.setEnabled(true);
                    views.misscallResetButton.setText(getString(R.string.verify_misscall_reset_btn));
                    views.misscallResetButton.setTextColor(androidx.core.content.ContextCompat.getColor(VerifyPhoneActivity.this, R.color.colorPrimary));
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    resendSeconds--;
                    requestButton.setText(String.format(getString(R.string.verify_phone_request_time), resendSeconds));
                    views.misscallResetButton.setText(String.format(getString(R.string.verify_misscall_reset_time), resendSeconds));
                    // The reset button uses the silver colour while the count runs.
                    views.misscallResetButton.setTextColor(androidx.core.content.ContextCompat.getColor(VerifyPhoneActivity.this, R.color.colorSilver));
                }
            }.start();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A request cancelled in onStop before its reply came is sent again.
        if (pendingRequest != null && pendingRequest.isCanceled() && !pendingRequest.hasHadResponseDelivered()) {
            // The request's class tells which step to redo; the first three go back through the
            // methods that built them, which read the current views.
            if (pendingRequest instanceof VerifyPhoneHeadersRequest) {
                validateNumber();
            } else if (pendingRequest instanceof VerifyPhoneRequest) {
                requestVerificationCode(this);
            } else if (pendingRequest instanceof VerifyPhoneCodeRequest) {
                submitVerification(this, validateButton, input1, input2, input3, input4, input5);
            } else if (pendingRequest instanceof VerifyPhonePinRequest) {
                // The missed-call request is rebuilt here from the old request's URL and the
                // holder's verify button and code box.
                pendingRequest = new VerifyPhonePinRequest(
                        this, com.android.volley.Request.Method.POST, pendingRequest.getUrl(),
                        new VerifyPhoneMisscallListener(this, views.verifyButton, views.phoneCodeInput),
                        new VerifyPhoneBodyErrorLogger(this),
                        views.phoneCodeInput
                );
                AppController.getInstance().addRequest(pendingRequest, "verify_phone_misscall");
            }
        }
    }

    @Override
    public void onStop() {
        // onPause has already nulled the timer by now. The pending request is cancelled too, so no
        // reply reaches a stopped screen; onStart sends it again if its reply had not come.
        if (resendTimer != null) {
            resendTimer.cancel();
        }

        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        super.onStop();
    }

    /**
     * Shows the views for the current verification mode.
     */
    public void updateVerificationView() {
        // currentMode is set first, so on the next click the modes match and the handlers go on to
        // act.
        currentMode = targetMode;
        if (currentMode == 1) {
            views.misscallConfirmLayout.setVisibility(View.VISIBLE);
            views.misscallVerifyLayout.setVisibility(View.GONE);
            views.verifyPhoneLayout.setVisibility(View.GONE);
            // Mode 1 shows only the missed-call confirmation layout and hides the request button.
            requestButton.setVisibility(View.GONE);

            views.phoneNumberText.setText(String.format(Locale.getDefault(), getString(R.string.verify_phone_number_valid_miss_call), phoneNumber));
            // The reset and verify buttons get their listeners inside this handler, so they are
            // set only after accept is clicked, and each further accept click replaces them.
            views.acceptButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentMode != targetMode) {
                        updateVerificationView();
                    } else {
                        // The same checks as confirmMisscallVerification apply: network first,
                        // then login, each failure with its own toast.
                        if (AppUtils.isNetworkConnected(VerifyPhoneActivity.this)) {
                            if (sessionManager.isLoggedIn()) {
                                androidx.appcompat.app.AlertDialog.Builder dialog = new androidx.appcompat.app.AlertDialog.Builder(VerifyPhoneActivity.this);
                                dialog.setTitle(getString(R.string.verify_phone_confirmation_title));
                                dialog.setMessage(getString(R.string.verify_phone_confirmation_message));
                                // Unlike the static path, Yes here runs
                                // VerifyPhoneDialogClickListener.
                                dialog.setPositiveButton(getString(R.string.yes), new VerifyPhoneDialogClickListener(VerifyPhoneActivity.this));
                                dialog.setNegativeButton(getString(R.string.cancel), null);
                                androidx.appcompat.app.AlertDialog prompt = dialog.create();
                                prompt.setOnShowListener(new DialogButtonColorListener(prompt, VerifyPhoneActivity.this));
                                prompt.show();
                            } else {
                                Toast.makeText(VerifyPhoneActivity.this, R.string.not_login_error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(VerifyPhoneActivity.this, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    views.misscallResetButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmMisscallVerification(VerifyPhoneActivity.this);
                        }
                    });

                    views.verifyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The missed-call code must be exactly 5 characters; any other length
                            // gets a toast and no request.
                            if (views.phoneCodeInput.length() == 5) {
                                Button validateBtn = views.verifyButton;
                                EditText input = views.phoneCodeInput;

                                progressDialog.setMessage(getResources().getString(R.string.verify_phone_check));
                                if (!progressDialog.isShowing()) progressDialog.show();
                                validateBtn.setEnabled(false);
                                input.setEnabled(false);

                                // Posted to the same verify URL as the five-box path, but as a
                                // VerifyPhonePinRequest tagged verify_phone_misscall, which
                                // onStart can rebuild.
                                pendingRequest = new VerifyPhonePinRequest(
                                        VerifyPhoneActivity.this, com.android.volley.Request.Method.POST, "https://api.example/api/sms/verify",
                                        new VerifyPhoneMisscallListener(VerifyPhoneActivity.this, validateBtn, input),
                                        new VerifyPhoneBodyErrorLogger(VerifyPhoneActivity.this),
                                        input
                                );
                                AppController.getInstance().addRequest(pendingRequest, "verify_phone_misscall");
                            } else {
                                Toast.makeText(VerifyPhoneActivity.this, getString(R.string.verify_phone_not_complete), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });
        } else {
            // Any other mode shows the five-box layout and the request button, clears the subtext
            // and puts the number in the header.
            views.misscallConfirmLayout.setVisibility(View.GONE);
            views.misscallVerifyLayout.setVisibility(View.GONE);
            views.verifyPhoneLayout.setVisibility(View.VISIBLE);
            requestButton.setVisibility(View.VISIBLE);

            subtextView.setText(null);
            headerView.setText(String.format(Locale.getDefault(), getString(R.string.verify_phone_number_valid), phoneNumber));
        }
    }

    /**
     * Finds the mode layouts, buttons and code box once under the content view, so the activity
     * reads them from one holder.
     */
    public static class VerificationViews {
        public final LinearLayout misscallConfirmLayout;
        public final LinearLayout misscallVerifyLayout;
        public final LinearLayout verifyPhoneLayout;

        public final Button acceptButton;
        public final TextView misscallResetButton;
        public final Button verifyButton;

        public final TextView phoneNumberText;
        public final TextView misscallNumberText;
        public final EditText phoneCodeInput;

        public VerificationViews(View view) {
            misscallConfirmLayout = view.findViewById(R.id.layout_misscall_confirmation);
            misscallVerifyLayout = view.findViewById(R.id.layout_misscall_verification);
            verifyPhoneLayout = view.findViewById(R.id.layout_verify_phone);

            acceptButton = view.findViewById(R.id.verify_button_accept);
            TextView misscallMessageText = view.findViewById(R.id.verify_warning_message);
            verifyButton = view.findViewById(R.id.verify_btn_verification);

            phoneNumberText = view.findViewById(R.id.verify_phone_number);
            TextView misscallMessage = view.findViewById(R.id.verify_verification_message);
            misscallNumberText = view.findViewById(R.id.verify_misscall_number);
            phoneCodeInput = view.findViewById(R.id.verify_phone_code);
            misscallResetButton = view.findViewById(R.id.verify_btn_misscall_reset);
        }
    }

}
