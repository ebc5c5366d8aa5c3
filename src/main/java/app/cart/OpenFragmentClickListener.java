/*
 * Click handler that hides the keyboard and opens PaymentTypeFragment over the current screen with
 * custom animations.
 */
package app.cart;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class OpenFragmentClickListener implements View.OnClickListener {

    public final CartServiceVariantFragment fragment;

    public OpenFragmentClickListener(CartServiceVariantFragment fragment) {

        this.fragment = fragment;

    }

    @Override
    public void onClick(View view) {

        AppUtils.hideKeyboard(this.fragment.getActivity());

        androidx.fragment.app.FragmentManager manager = this.fragment.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = manager.beginTransaction();

        // This local shadows the field; the field is only used to reach the activity and its
        // fragment manager.
        PaymentTypeFragment fragment = new PaymentTypeFragment();

        transaction.setCustomAnimations(R.anim.basic_animation_enter, R.anim
                .basic_animation_leave, R.anim.basic_animation_leave_back, R.anim
                .basic_animation_enter_back);
        // add rather than replace keeps the service fragment underneath. The back-stack entry lets
        // Back remove the payment screen with the pop animations.
        transaction.add(R.id.container, fragment);
        transaction.addToBackStack(PaymentTypeFragment.class.getName());
        transaction.commit();
    }
}
