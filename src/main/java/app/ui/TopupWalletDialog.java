/*
 * Bottom sheet for topping up a wallet: an amount field and a button whose click goes to
 * TopUpClickListener3 with this dialog. A new AppPrefs is made from the context each time the view
 * is created. Any StringRequest held in pendingRequest is cancelled in onStop, so Volley does not
 * deliver its reply after the sheet has stopped.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;

import app.session.AppPrefs;

public class TopupWalletDialog extends BottomSheetDialogFragment {
    /**
     * The class's simple name, exposed for callers that need a tag for this sheet.
     */
    public static final String TAG = TopupWalletDialog.class.getSimpleName();
    public AppPrefs sessionManager;

    /**
     * May be null; onStop checks it before cancelling.
     */
    public StringRequest pendingRequest;
    public TopupHolder holder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topup_jagel_wallet, container, false);
        view.setTag(holder = new TopupHolder(view));

        sessionManager = new AppPrefs(getContext());

        holder.topupButton.setOnClickListener(new TopUpClickListener3(this));

        return view;
    }

    @Override
    public void onStop() {
        // Cancelled before super.onStop so a late reply cannot touch views that are being stopped.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    public static class TopupHolder {
        public final AppCompatEditText amountField;
        public final Button topupButton;

        public TopupHolder(View view) {
            TextInputLayout layoutTopup = view.findViewById(R.id.amount_topup_layout);
            amountField = view.findViewById(R.id.amount_topup);
            topupButton = view.findViewById(R.id.btn_topup);
        }
    }
}
