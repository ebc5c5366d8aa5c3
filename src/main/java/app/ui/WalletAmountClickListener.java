/*
 * Click handler that copies the dialog's input into the model's amount and then dismisses the
 * dialog.
 */
package app.ui;

import android.view.View;

public class WalletAmountClickListener implements View.OnClickListener {

    public final NegotiableDialog fragment;

    public WalletAmountClickListener(NegotiableDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty input stores 0; other text is parsed as a long, e.g. 1500 stores 1500L.
        if(this.fragment.views.input.getText().toString().equals("")) {
            this.fragment.model.setAmount(0L);
        } else {
            this.fragment.model.setAmount(Long.parseLong(this.fragment.views.input.getText().toString()));
        }
        this.fragment.dismiss();
    }


}
