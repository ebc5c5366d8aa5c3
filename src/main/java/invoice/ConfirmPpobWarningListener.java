/*
 * Click listener for the PPOB confirmation dialog's submit button. Instead of submitting anything,
 * it shows a short warning toast from a string resource and leaves the dialog open.
 */
package invoice;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.R;

/**
 * An {@link android.view.View.OnClickListener} that shows the PPOB confirmation warning.
 */
public class ConfirmPpobWarningListener implements View.OnClickListener {

    public final ConfirmPpobDialog confirmDialog;

    public ConfirmPpobWarningListener(@NonNull ConfirmPpobDialog dialog) {
        this.confirmDialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog fragment provides the context, so the listener relies on that fragment being
        // attached when tapped.
        Toast.makeText(confirmDialog.getContext(), R.string.component_ppob_confirm_warning, Toast.LENGTH_SHORT).show();
    }
}
