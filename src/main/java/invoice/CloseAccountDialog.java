/*
 * Bottom sheet that asks for a reason for closing the account. The close icon dismisses it, and
 * the continue button hands off to SubmitCloseAccountListener, which builds the request. The
 * request, its header and parameter builders, and its response and error listeners all read this
 * fragment's public fields. For that reason sessionPrefs, set in onCreate, and holder, set in
 * onCreateView, must both exist before anything is sent. The request in flight is kept in
 * pendingRequest so that onStop can cancel it.
 */
package invoice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account.AccountProfileFragment;
import com.android.volley.toolbox.StringRequest;
import app.session.AppPrefs;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.widget.customfont.CustomFontEditText;

public class CloseAccountDialog extends BottomSheetDialogFragment {
    public static final String TAG = CloseAccountDialog.class.getSimpleName();

    public CloseAccountViewHolder holder;

    /**
     * Authentication manager
     */
    public AppPrefs sessionPrefs;

    /**
     * Read by CloseAccountResponseListener to recolour the host's close button. Nothing here
     * assigns it, so whoever shows the sheet must set it before a successful response arrives.
     */
    public AccountProfileFragment parentHost;

    /**
     * Overwritten each time a request is queued, so only the latest request can be cancelled.
     */
    public StringRequest pendingRequest;

    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because the listeners show toasts with this context.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CloseAccountRequest reads the bearer token and language from this object, and the
        // listeners use it to check login and to write the close flag.
        sessionPrefs = new AppPrefs(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_close_account, container, false);
        holder = new CloseAccountViewHolder(view);
        view.setTag(holder);

        holder.closeButton.setOnClickListener(new DismissCloseAccountListener(this));
        holder.continueButton.setOnClickListener(new SubmitCloseAccountListener(this));

        return view;
    }

    @Override
    public void onStop() {
        // Volley delivers no callback for a cancelled request, so no listener touches this sheet
        // after it stops. The null check covers the case where no request was ever sent.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Looks up the reason field and both buttons once, so the listeners reach them through holder.
     */
    public static class CloseAccountViewHolder {

        @NonNull
        public final CustomFontEditText reasonText;
        @NonNull
        public final Button continueButton;
        @NonNull
        public final ImageView closeButton;

        public CloseAccountViewHolder(View v) {
            reasonText = v.findViewById(R.id.reason_text);
            continueButton = v.findViewById(R.id.continue_button);
            closeButton = v.findViewById(R.id.close_button);
        }
    }
}
