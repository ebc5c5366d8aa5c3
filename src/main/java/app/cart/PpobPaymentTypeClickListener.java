/*
 * Hides the keyboard and puts a new PaymentTypeFragment in place of the current fragment in
 * R.id.container. The transaction uses animations and a back stack entry, so Back returns to the
 * cart screen. That screen's view is rebuilt then, but its needsLoad flag keeps it from reloading.
 */
package app.cart;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;
import app.util2.AppUtils;

public class PpobPaymentTypeClickListener implements View.OnClickListener {
    public final CartPpobFragment ppobFragment;

    public PpobPaymentTypeClickListener(CartPpobFragment ppobFragment) {
        this.ppobFragment = ppobFragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.hideKeyboard(ppobFragment.getActivity());

        // switch fragment
        FragmentManager fm = ppobFragment.getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        PaymentTypeFragment paymentTypeFragment = new PaymentTypeFragment();

        // The animation order is enter, exit, pop enter, pop exit; the two "back" animations play
        // when Back pops this entry.
        transaction.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
        transaction.replace(R.id.container, paymentTypeFragment);
        // The entry is named after the fragment class, which can be used to find or pop it by name
        // later.
        transaction.addToBackStack(PaymentTypeFragment.class.getName());
        transaction.commit();
    }
}
