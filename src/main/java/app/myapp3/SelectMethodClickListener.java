/*
 * Opens the payment method bottom sheet with type 2 and the checkout fragment as its destination.
 */
package app.myapp3;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.ui.PaymentMethodSheet;

public class SelectMethodClickListener implements View.OnClickListener {

    public final MyAppPluginCheckoutFragment fragment;

    public SelectMethodClickListener(MyAppPluginCheckoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity is null once the fragment is detached, and then the click does nothing.
        if (fragment.getActivity() != null) {
            PaymentMethodSheet bottomSheet = new PaymentMethodSheet();
            bottomSheet.type = 2;
            bottomSheet.destination = fragment;
            bottomSheet.show(fragment.getActivity().getSupportFragmentManager(), "dialog_select_method");
            bottomSheet.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
            bottomSheet.setCancelable(true);
        }
    }
}
