/*
 * Opens the payment-type screen from the service fragment. It hides the keyboard, then replaces
 * the activity's container with a new PaymentTypeFragment, using enter and leave animations and a
 * back-stack entry named after PaymentTypeFragment.
 */
package app.cart;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class CheckoutFragmentClickListener implements View.OnClickListener {

    public final ServiceFragment fragment;

    public CheckoutFragmentClickListener(ServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Fragment checkoutFragment = this.fragment;
        AppUtils.hideKeyboard(checkoutFragment.getActivity());
        FragmentManager fragmentManager = checkoutFragment.getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        PaymentTypeFragment paymentTypeFragment = new PaymentTypeFragment();
        // The first two animations play on this forward move, and the last two play when back pops
        // the transaction.
        fragmentTransaction.setCustomAnimations(
                R.anim.basic_animation_enter, R.anim.basic_animation_leave,
                R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
        fragmentTransaction.replace(R.id.container, paymentTypeFragment);
        // The back-stack entry is named after the class, so it can be found or popped by that
        // name.
        fragmentTransaction.addToBackStack(PaymentTypeFragment.class.getName());
        fragmentTransaction.commit();
    }

}
