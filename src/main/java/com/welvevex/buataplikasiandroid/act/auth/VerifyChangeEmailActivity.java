/*
 * Collects a five-part code that confirms an email change and posts it to the backend. Each of the
 * first four inputs gets a watcher that points at the next input, and the fifth gets a watcher
 * that also holds the submit button. sendVerification shows the shared dialog, disables the button
 * and all five inputs, and queues a VerifyChangeEmailRequest whose listeners get the same views.
 * onStop cancels a request that has not been answered, and onStart sends it again when it finds it
 * cancelled.
 */
package com.welvevex.buataplikasiandroid.act.auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.auth.callbacks.VerifyChangeEmailFocusWatcher;
import app.auth.callbacks.VerifyChangeEmailButtonListener;
import app.auth.callbacks.VerifyChangeEmailErrorListener;
import app.auth.callbacks.VerifyChangeEmailRequest;
import app.auth.callbacks.VerifyChangeEmailResponseListener;
import app.auth.callbacks.VerifyChangeEmailTextWatcher;
import app.locale.LocaleActivity;
import app.session.AppPrefs;

import com.android.volley.toolbox.StringRequest;

public class VerifyChangeEmailActivity extends LocaleActivity {

    public static final int DEFAULT_CODE = 0;
    /**
     * Reused across sends; it is not cancelable, so it stays open until a listener closes it.
     */
    public ProgressDialog progressDialog;
    public AppPrefs session;
    /**
     * The current verification request; onStart and onStop use its state to decide whether to
     * resend or cancel.
     */
    public StringRequest request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_verify_email);

        session = new AppPrefs(getApplicationContext());

        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        EditText input1 = (EditText) findViewById(R.id.verify_input_1);
        EditText input2 = (EditText) findViewById(R.id.verify_input_2);
        EditText input3 = (EditText) findViewById(R.id.verify_input_3);
        EditText input4 = (EditText) findViewById(R.id.verify_input_4);
        EditText input5 = (EditText) findViewById(R.id.verify_input_5);
        Button submit = (Button) findViewById(R.id.validate_button);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the soft keyboard right away, so the first digit can be typed without
        // tapping a field.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

        // The argument order differs from the other calls: input5 comes first and the submit
        // button last.
        submit.setOnClickListener(new VerifyChangeEmailButtonListener(this, input5, input1, input2, input3, input4, submit));

        input1.requestFocus();
        // Together with the next three lines this builds a chain: text in input1 moves on to
        // input2, and so on up to input5.
        input1.addTextChangedListener(new VerifyChangeEmailFocusWatcher(this, input2));
        input2.addTextChangedListener(new VerifyChangeEmailFocusWatcher(this, input3));
        input3.addTextChangedListener(new VerifyChangeEmailFocusWatcher(this, input4));
        input4.addTextChangedListener(new VerifyChangeEmailFocusWatcher(this, input5));
        input5.addTextChangedListener(new VerifyChangeEmailTextWatcher(this, input1, input2, input3, input4, submit, input5));
    }

    /**
     * Static and takes every view, so the listener classes and onStart can trigger a send.
     */
    public static void sendVerification(VerifyChangeEmailActivity activity, Button submit, EditText input1, EditText input2, EditText input3, EditText input4, EditText input5) {
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.verify_change_email_check));
        if (!activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }

        // All inputs and the button stay disabled while the request is in flight, so the code
        // cannot be changed or sent twice.
        submit.setEnabled(false);
        input1.setEnabled(false);
        input2.setEnabled(false);
        input3.setEnabled(false);
        input4.setEnabled(false);
        input5.setEnabled(false);

        // The five inputs go to the request itself as well as to both listeners.
        activity.request = new VerifyChangeEmailRequest(activity, com.android.volley.Request.Method.POST, "https://app.builder.example/api/verifyToken", new VerifyChangeEmailResponseListener(activity, submit, input1, input2, input3, input4, input5), new VerifyChangeEmailErrorListener(activity, submit, input1, input2, input3, input4, input5), input1, input2, input3, input4, input5);

        AppController.getInstance().addRequest(activity.request, "verify_change_email");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends again a verification that was dropped when the screen stopped.
        if (request != null && request.isCanceled()) {
            // The views are not kept in fields, so they are looked up again by id for the resend.
            sendVerification(this, (Button) findViewById(R.id.validate_button), (EditText) findViewById(R.id.verify_input_1), (EditText) findViewById(R.id.verify_input_2), (EditText) findViewById(R.id.verify_input_3), (EditText) findViewById(R.id.verify_input_4), (EditText) findViewById(R.id.verify_input_5));
        }
    }

    @Override
    public void onStop() {
        // Only an unanswered request is cancelled, so a finished one is not sent again by onStart.
        if (request != null && !request.hasHadResponseDelivered()) {
            request.cancel();
        }
        super.onStop();
    }
}
