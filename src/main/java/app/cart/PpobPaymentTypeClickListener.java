package app.cart;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;

import com.welvevex.buataplikasiandroid.R;
import app.util2.AppUtils;

/**
 * Opens the payment type screen in R.id.container.
 */
public class PpobPaymentTypeClickListener implements View.OnClickListener {
    public final CartPpobFragment ppobFragment;

    public PpobPaymentTypeClickListener(CartPpobFragment ppobFragment) {
        this.ppobFragment = ppobFragment;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first so it does not stay open over the next screen.
        AppUtils.hideKeyboard(ppobFragment.getActivity());

        // switch fragment
        FragmentManager fm = ppobFragment.getActivity().getSupportFragmentManager();
        a_2 transaction = new a_2(fm);
        // A new PaymentTypeFragment is created on every click.
        PaymentTypeFragment paymentTypeFragment = new PaymentTypeFragment();

        transaction.i(R.anim.basic_animation_enter, R.anim.basic_animation_leave, R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
        transaction.h(R.id.container, paymentTypeFragment);
        transaction.d(PaymentTypeFragment.class.getName());
        transaction.e();
    }
}
