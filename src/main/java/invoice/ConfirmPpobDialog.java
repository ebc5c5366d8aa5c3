/*
 * Dialog that shows a price formatted for the default locale as part of a PPOB confirmation. The
 * close icon dismisses it through ConfirmPpobCancelListener. The submit button only shows a
 * warning toast through ConfirmPpobWarningListener, so the dialog itself never submits anything.
 */
package invoice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.binding.PriceDialogBinding;

import com.welvevex.buataplikasiandroid.R;

import java.text.NumberFormat;
import java.util.Locale;

public class ConfirmPpobDialog extends DialogFragment {

    public PriceDialogBinding binding;

    /**
     * Must be set before the dialog is shown, since it is formatted only once, in onCreateView.
     */
    public int amount;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_ppob, container, false);

        // No title
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Tapping outside the window also closes the dialog, in addition to the close icon.
        getDialog().setCanceledOnTouchOutside(true);

        // Handle Cancel
        binding.closeIcon.setOnClickListener(new ConfirmPpobCancelListener(this));

        // Set the price
        Locale currentLocale = Locale.getDefault();
        // The locale's grouping rules format the amount: 15000 shows as "Rp 15.000" in an
        // Indonesian locale and as "Rp 15,000" in US English.
        binding.priceText.setText(String.format(currentLocale, "Rp %s", NumberFormat.getNumberInstance(currentLocale).format(amount)));

        // Set warning listener
        binding.submitButton.setOnClickListener(new ConfirmPpobWarningListener(this));

        return binding.getRoot();
    }

}
