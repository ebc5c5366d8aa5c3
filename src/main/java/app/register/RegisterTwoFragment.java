/*
 * Second registration step: it collects the name, username and phone and sends them with the email
 * and password from its arguments. During view creation it starts an asynchronous Firebase Cloud
 * Messaging token fetch, whose listener fills firebaseToken later. It also creates the progress
 * dialog and request holder that RegisterClickListener, RegisterRequest and the response and error
 * listeners read and write. Canceling in onStop stops a pending registration reply from reaching a
 * stopped fragment.
 */
package app.register;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;
import app.session.AppPrefs;
import app.util2.AppUtils;

public class RegisterTwoFragment extends Fragment {
    public static final String TAG = RegisterTwoFragment.class.getSimpleName();
    public RegisterTwoViews views;
    /**
     * Both stay null when the fragment has no arguments. RegisterClickListener calls isEmpty on
     * them.
     */
    public String email;
    public String password;
    /**
     * Non-cancelable, so only the response or error listener closes it.
     */
    public ProgressDialog progressDialog;
    public AppPrefs session;
    public Context context;
    /**
     * Set by RegisterClickListener; onStop cancels it and the response listener hands it to
     * NetworkHelper.
     */
    public StringRequest request;
    /**
     * Written asynchronously by FirebaseTokenListener; null until the token request succeeds.
     */
    public String firebaseToken;
    /**
     * Read once in onCreateView and sent as "imei" only when non-null.
     */
    public String imei;
    public FirebaseAnalytics analytics;

    /**
     * Untuk cek apakah field kosong atau tidak
     * @return Mengembalikan true jika field kosong
     * */
    public final boolean isFieldEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * Looks up the three inputs, their layouts and the register button once per inflated view.
     */
    public static class RegisterTwoViews {
        public final EditText nameInput;
        public final EditText usernameInput;
        public final EditText phoneInput;
        public final Button registerButton;
        public final TextInputLayout nameLayout;
        public final TextInputLayout usernameLayout;
        public final TextInputLayout phoneLayout;

        public RegisterTwoViews(View view) {
            nameLayout = view.findViewById(R.id.register_name_layout);
            usernameLayout = view.findViewById(R.id.register_username_layout);
            phoneLayout = view.findViewById(R.id.register_phone_layout);
            nameInput = view.findViewById(R.id.register_name);
            usernameInput = view.findViewById(R.id.register_username);
            phoneInput = view.findViewById(R.id.register_phone);
            registerButton = view.findViewById(R.id.register_button);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_form_register_two, container, false);
        views = new RegisterTwoViews(rootView);
        rootView.setTag(views);

        // Relies on the context stored in onAttach.
        analytics = FirebaseAnalytics.getInstance(context);
        AnalyticsLogger.logScreen(analytics, TAG);

        // mendapatkan email dan password dari argumen Bundle
        Bundle bundle = getArguments();
        // Without arguments, email and password stay null.
        if (bundle != null) {
            email = bundle.getString("email");
            password = bundle.getString("password");
        }

        imei = AppUtils.getDrmDeviceId();
        session = new AppPrefs(getContext());
        // berlangganan topik di firebase cloud messaging
        FirebaseMessaging.getInstance().subscribeToTopic("jgjk");

        // mengambil token firebase cloud messaging
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FirebaseTokenListener(this));

        progressDialog = new ProgressDialog(getContext());
        // Prevents back or outside taps from closing the dialog while a request is pending.
        progressDialog.setCancelable(false);

        views.registerButton.setOnClickListener(new RegisterClickListener(this));

        // Each input gets a watcher tied to its own layout.
        views.nameInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.nameLayout));
        views.usernameInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.usernameLayout));
        views.phoneInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.phoneLayout));

        return rootView;
    }

    @Override
    public void onStop() {
        // Jika request masih berjalan, cancel apabila berhenti dari aplikasi
        if (request != null) request.cancel();
        super.onStop();
    }
}
