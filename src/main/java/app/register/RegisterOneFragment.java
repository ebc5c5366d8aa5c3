package app.register;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.StringRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;
import app.session.AppPrefs;

/**
 * First registration step: it collects the email and password and hands the next-button tap to
 * EmailCheckClickListener.
 */
public class RegisterOneFragment extends Fragment {
    public static final String TAG = RegisterOneFragment.class.getSimpleName();
    /**
     * View holder built in onCreateView; it is also set as the root view's tag.
     */
    public RegisterOneViews views;

    public AppPrefs session;
    public FirebaseAnalytics analytics;
    public StringRequest request;
    /**
     * Stored in onAttach, which runs before onCreateView, so the analytics lookup there has a
     * context.
     */
    public Context context;

    /**
     * True only for empty text. Whitespace-only input such as "  " counts as filled.
     */
    public final boolean isFieldEmpty(EditText editText) {
        return TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * Looks up the form's inputs, their TextInputLayouts and the next button once, so listeners
     * reach them through the fragment.
     */
    public static class RegisterOneViews {
        public final EditText emailInput;
        public final EditText passwordInput;
        public final Button nextButton;
        public final TextInputLayout emailLayout;
        public final TextInputLayout passwordLayout;

        public RegisterOneViews(View view) {
            emailLayout = view.findViewById(R.id.register_email_layout);
            passwordLayout = view.findViewById(R.id.register_password_layout);
            emailInput = view.findViewById(R.id.register_email);
            passwordInput = view.findViewById(R.id.register_password);
            nextButton = view.findViewById(R.id.next_button);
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
        View rootView = inflater.inflate(R.layout.fragment_form_register_one, container, false);
        views = new RegisterOneViews(rootView);
        rootView.setTag(views);

        // Uses the context kept from onAttach; the screen view is logged under this fragment's
        // tag.
        analytics = FirebaseAnalytics.getInstance(context);
        AnalyticsLogger.logScreen(analytics, TAG);

        session = new AppPrefs(getContext());
        // menyembunyikan password
        views.passwordInput.setTypeface(Typeface.DEFAULT);
        views.passwordInput.setTransformationMethod(new PasswordTransformationMethod());

        views.nextButton.setOnClickListener(new EmailCheckClickListener(this));
        // The email field uses a watcher bound to the whole fragment. The password field uses
        // LayoutErrorWatcher bound only to its own layout.
        views.emailInput.addTextChangedListener(new ErrorClearingWatcher(this));
        views.passwordInput.addTextChangedListener(new app.myapp3.LayoutErrorWatcher(views.passwordLayout));

        return rootView;
    }

    @Override
    public void onStop() {
        // cancel request jika request ke backend masih berjalan
        if (request != null) request.cancel();
        super.onStop();
    }

    /**
     * Starts at 0.
     */
    public int step = 0;
}
