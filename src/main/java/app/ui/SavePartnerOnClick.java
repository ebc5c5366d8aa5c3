/*
 * Save click for the suspend partner dialog: submits the suspension when the reason field holds
 * any text, otherwise shows a short warning toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class SavePartnerOnClick implements View.OnClickListener {

    private final SuspendPartnerDialog fragment;

    public SavePartnerOnClick(SuspendPartnerDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Any character counts, so a reason of only spaces passes.
        if (fragment.holder.reasonInput.length() > 0) {
            SuspendPartnerDialog.submitSuspend(fragment);
        } else {
            Toast.makeText(fragment.getContext(), R.string.dialog_suspend_partner_save_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
