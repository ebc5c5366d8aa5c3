/*
 * Opens the top-up form in the sliding panel. When the amount field is filled, it asks for
 * confirmation in a dialog whose yes button starts the top-up request and whose no button
 * dismisses it. The form's input and button are stored on the owner fragment.
 */
package account.wallet;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.NumberFormat;
import java.util.Locale;

public class TopupButtonClickListener implements android.view.View.OnClickListener {
    public final WalletPrimaryFragment owner;
    public TopupButtonClickListener(WalletPrimaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Clearing first keeps repeated taps from stacking several forms in the panel.
        owner.views.topupSliderContent.removeAllViews();
        View payment =
                owner.getLayoutInflater()
                        .inflate(R.layout.fragment_topup_wallet, owner.views.topupSliderContent, false);
        owner.views.topupSliderContent.addView(payment);
        // Moves the panel to its anchor point so the inflated form becomes visible.
        owner.views.slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);

        owner.inputField = payment.findViewById(R.id.amount_topup);
        owner.balanceText = payment.findViewById(R.id.btn_topup);
        owner.balanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes ahead whenever the text is not empty; an empty field shows the warning
                // toast instead.
                if (!(owner.inputField.getText() != null && owner.inputField.getText().toString().isEmpty()))
                {
                    // Uses Indonesian currency conventions, so 50000 is shown with the rupiah
                    // symbol and a dot as the thousands separator.
                    NumberFormat formatter = NumberFormat.getCurrencyInstance(new Locale("in", "ID"));

                    // Text that is not a plain number, such as "5.000,00", makes parseDouble throw
                    // NumberFormatException, which nothing here catches.
                    Double amount = Double.parseDouble(owner.inputField.getText().toString());

                    String title = owner.getString(R.string.topup_wallet_primary_dialog_title);
                    String message =
                            owner.getString(R.string.topup_wallet_primary_dialog_message)
                            + formatter.format(amount);

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(owner.getContext());
                    alertDialog.setTitle(title);
                    alertDialog.setMessage(message);
                    alertDialog.setPositiveButton(
                            owner.getString(R.string.topup_wallet_dialog_yes),
                            new TopupConfirmClickListener(owner));
                    alertDialog.setNegativeButton(
                            owner.getString(R.string.topup_wallet_dialog_no),
                            new TopupCancelClickListener(owner));
                    alertDialog.create().show();
                }
                else
                    Toast.makeText(owner.getContext(),
                            owner.getString(R.string.topup_wallet_primary_warning),
                            Toast.LENGTH_SHORT).show();
            }
        });
    }
}
