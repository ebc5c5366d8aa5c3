/*
 * Dialog that lets the user submit a new codename. It inflates a layout without a title, with one
 * text input and one submit button. On click it checks the network, disables the button and sends
 * the trimmed input as a POST through the shared app request queue. The button is handed to both
 * the response and error listeners, and the request is built with this fragment, whose session is
 * set just before.
 */
package app.ui;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.session.AppPrefs;
import app.util2.AppUtils;

public class ChangeCodenameDialogFragment extends androidx.fragment.app.DialogFragment {
    public static final String TAG = ChangeCodenameDialogFragment.class.getSimpleName();

    // Non-view fields
    public String codename;

    // Object flag
    public AppPrefs session;
    /**
     * Holds the most recent codename request; each click replaces it.
     */
    public StringRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_change_codename, container);

        // Remove title bar
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // codename input
        final EditText codenameInput = (EditText) view.findViewById(R.id.app_codename);

        // submit button
        final Button submitButton = (Button) view.findViewById(R.id.dialog_change_codename_button);

        // submit button
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are dropped, but an empty result is still submitted;
                // there is no length check.
                String codename = codenameInput.getText().toString().trim();
                // When offline, a toast is shown, the button stays enabled and no request is
                // built.
                if (!AppUtils.isNetworkConnected(ChangeCodenameDialogFragment.this.getActivity())) {
                    // display network error
                    Toast.makeText(ChangeCodenameDialogFragment.this.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Setup re-submit button flag
                ChangeCodenameDialogFragment.this.session = new AppPrefs(ChangeCodenameDialogFragment.this.getActivity());
                // Disabling the button blocks a second submission while this one is in flight.
                submitButton.setEnabled(false);
                String url = "https://www.builder.example/api/v3/myapp/change_codename.php";
                ChangeCodenameDialogFragment.this.request = new CodenameRequest(ChangeCodenameDialogFragment.this, Request.Method.POST, url, new ChangeCodenameResponseListener(ChangeCodenameDialogFragment.this, submitButton), new ChangeCodenameErrorListener(ChangeCodenameDialogFragment.this, submitButton), codename);
                // The "change_codename" tag names this request within the app's request queue.
                AppController.getInstance().addRequest(ChangeCodenameDialogFragment.this.request, "change_codename");
            }
        });

        return view;
    }
}
