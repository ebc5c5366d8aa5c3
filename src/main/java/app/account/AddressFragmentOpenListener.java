/*
 * Click handler that hides the keyboard, then adds an AddressInputFragment over the host
 * activity's container with custom animations and records the transaction on the back stack.
 */
package app.account;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.address.AddressInputFragment;
import app.util2.AppUtils;

public class AddressFragmentOpenListener implements View.OnClickListener
{
    public final ShipmentFormFragment settingFragment;

    public AddressFragmentOpenListener(ShipmentFormFragment fragment)
    {
        this.settingFragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        AppUtils.hideKeyboard(settingFragment.getActivity());

        // Load Address Fragment
        FragmentManager fm = settingFragment.getActivity().getSupportFragmentManager();
        FragmentTransaction tx = fm.beginTransaction();
        AddressInputFragment fragment = new AddressInputFragment();

        // The four animations are enter, exit, pop-enter and pop-exit, in the order
        // setCustomAnimations takes them; they must be set before add to apply to it.
        tx.setCustomAnimations(R.anim.my_user_address_animation_enter, R.anim.my_user_address_animation_leave, R.anim.my_user_address_animation_leave_back, R.anim.my_user_address_animation_enter_back);
        // add, rather than replace, keeps the current fragment underneath, and the back-stack
        // entry lets Back pop the address form off again.
        tx.add(R.id.container, fragment);
        tx.addToBackStack(AddressInputFragment.class.getName());
        tx.commit();
    }
}
