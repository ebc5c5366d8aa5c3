/*
 * Screen with a done button wired to AccountProfileClickListener. The back key is intercepted to
 * open AccountProfileActivity and finish the host activity instead of the default back navigation.
 * Analytics is obtained in onCreateView, using the context saved in onAttach.
 */
package app.register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.AccountProfileActivity;

import app.analytics.AnalyticsLogger;

public class VerifyIdProcessFragment extends Fragment {
    public FirebaseAnalytics analytics;
    public static final String TAG = VerifyIdProcessFragment.class.getSimpleName();

    public ProcessViews views;

    public static class ProcessViews {
        public final Button doneButton;

        public ProcessViews(final View view) {
            doneButton = view.findViewById(R.id.done_button);
        }
    }

    public Context context;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verify_id_process, container, false);
        view.setTag(views = new ProcessViews(view));

        this.analytics = FirebaseAnalytics.getInstance(context);

        AnalyticsLogger.logScreen(this.analytics, TAG);

        views.doneButton.setOnClickListener(new AccountProfileClickListener(this));

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable and focused to receive key events through its
        // OnKeyListener; doing this in onResume reapplies it each time the fragment returns to the
        // foreground.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key release means one press starts one activity; the matching
                // key-down returns false and is not consumed.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        startActivity(new Intent(getActivity(), AccountProfileActivity.class));
                        getActivity().finish();
                        // Returning true consumes the back key so the default back handling does
                        // not also run.
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
