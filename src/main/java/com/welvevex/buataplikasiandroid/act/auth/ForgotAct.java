package com.welvevex.buataplikasiandroid.act.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welvevex.buataplikasiandroid.R;

import app.auth.callbacks.ForgotClickListener;
import app.locale.LocaleActivity;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.toolbox.StringRequest;

/**
 * A screen that offers a password reset via email.
 */
public class ForgotAct extends LocaleActivity {
    public static final int ZERO_TAG = 0;

    // The app session manager
    public AppPrefs session;

    // The device identifier
    public String deviceId;

    // The reset form views
    public ResetFormViews views;

    // The volley request
    public StringRequest request;

    /**
     * The field views
     */
    public static class ResetFormViews {
        public EditText emailInput;
        public Button resetButton;

        /**
         * Must run after setContentView. Before it, the content view has no email or reset
         * children and both lookups return null.
         */
        public ResetFormViews(View view) {
            emailInput = (EditText)view.findViewById(R.id.email);
            resetButton = (Button)view.findViewById(R.id.reset);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        View view = findViewById(android.R.id.content);
        view.setTag(views = new ResetFormViews(view));

        // Both fields are assigned before the click listener is attached below, so they are set
        // before any tap can reach it.
        deviceId = AppUtils.getDrmDeviceId();
        session = new AppPrefs(this);

        views.resetButton.setOnClickListener(new ForgotClickListener(this));
    }

    @Override
    public void onStop() {
        // Cancel the pending request when the activity stops
        if(request != null) {
            request.cancel();
        }

        super.onStop();
    }
}
