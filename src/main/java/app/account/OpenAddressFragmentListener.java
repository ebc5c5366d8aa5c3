/*
 * Hides the soft keyboard and replaces the activity's container with a new CityFragment. The
 * transaction uses custom animations and is added to the back stack, so pressing Back returns to
 * the shipment form.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.address.CityFragment;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

public class OpenAddressFragmentListener implements View.OnClickListener {

    public final ShipmentFormFragment fragment;

    public OpenAddressFragmentListener(ShipmentFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden first so it does not stay open over the new screen.
        AppUtils.hideKeyboard(fragment.getActivity());

        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment newFragment = new CityFragment();
        // The four animations apply in order to enter, exit, pop-enter and pop-exit, so the last
        // two run when Back pops the transaction.
        transaction.setCustomAnimations(R.anim.my_user_address_animation_enter, R.anim.my_user_address_animation_leave,
                R.anim.my_user_address_animation_leave_back, R.anim.my_user_address_animation_enter_back);
        transaction.replace(R.id.container, newFragment);
        // The back-stack entry is named after the class, which lets it be popped by that name.
        transaction.addToBackStack(CityFragment.class.getName());
        // commit runs the transaction asynchronously. It throws IllegalStateException if called
        // after the activity has saved its state.
        transaction.commit();
    }

}
