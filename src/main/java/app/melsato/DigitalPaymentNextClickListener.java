/*
 * Handles the next button on DigitalPaymentFragment. With a non-empty number and a chosen
 * productCode, it hides the keyboard and pushes a PrepaidConfirmFragment on top of the current
 * one. It passes the header product's name and image, the view uid, the product code and the typed
 * number. Otherwise it shows a warning toast.
 */
package app.melsato;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class DigitalPaymentNextClickListener implements View.OnClickListener {
    public final DigitalPaymentFragment fragment;

    public DigitalPaymentNextClickListener(DigitalPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // An empty number is checked first, so it gets the code warning even when productCode is
        // null.
        if(this.fragment.getActivity() != null && this.fragment.binding.codeEditText.getText() != null && !this.fragment.binding.codeEditText.getText().toString().isEmpty()) {
            AppUtils.hideKeyboard(this.fragment.getActivity());
            if (fragment.productCode != null && this.fragment.getActivity() != null) {

                FragmentManager fragmentManager = this.fragment.getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                Bundle newBundle = new Bundle();
                // DigitalPaymentResponseListener sets product before it attaches this listener.
                newBundle.putString("title", this.fragment.product.name);
                newBundle.putString("image", this.fragment.product.image);
                newBundle.putString("view_uid", this.fragment.viewUid);
                newBundle.putString("product_code", this.fragment.productCode);
                // Unlike PrepaidNextClickListener, no "code_value" entry is sent.
                newBundle.putString("code", this.fragment.binding.codeEditText.getText().toString());
                Fragment newFragment = new PrepaidConfirmFragment();
                fragmentTransaction.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
                // add keeps the list fragment underneath, and the back stack entry lets Back
                // remove the confirmation and show the list again.
                fragmentTransaction.add(R.id.container, newFragment);
                fragmentTransaction.addToBackStack(PrepaidConfirmFragment.class.getName());
                // setArguments runs after commit, which still works because commit only schedules
                // the transaction, so the new fragment is created after this method returns.
                fragmentTransaction.commit();

                // Send argument to new fragment
                newFragment.setArguments(newBundle);
            } else {
                // Reached when a number is typed but no product code has been chosen.
                Toast.makeText(this.fragment.getContext(), R.string.component_ppob_prepaid_nominal_warning, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.component_ppob_prepaid_code_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
