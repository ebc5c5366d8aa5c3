/*
 * Opens the payment type picker from a CartFragment. It hides the keyboard, replaces the container
 * with a new PaymentTypeFragment using custom animations, and adds the transaction to the back
 * stack under the class name, so a back press returns to the cart.
 */
package app.cart;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class PaymentTypeClickListener implements View.OnClickListener {
    public final CartFragment fragment;

    public PaymentTypeClickListener(@NonNull CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(fragment.getActivity());
        FragmentManager manager = fragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        PaymentTypeFragment nextFragment = new PaymentTypeFragment();
        // The animations are given in the order enter, exit, pop enter, pop exit; the last two
        // play on the back transition.
        transaction.setCustomAnimations(R.anim.basic_animation_enter,R.anim.basic_animation_leave,R.anim.basic_animation_leave_back,R.anim.basic_animation_enter_back);
        transaction.replace(R.id.container, nextFragment);
        transaction.addToBackStack(PaymentTypeFragment.class.getName());
        transaction.commit();
    }
}
