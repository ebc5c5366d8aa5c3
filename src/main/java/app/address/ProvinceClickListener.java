/*
 * Click handler on the address form that puts a newly built AddressInputFragment into
 * R.id.container. It hides the soft keyboard, then builds one transaction on the activity's
 * support fragment manager and records it on the back stack so a back press undoes the swap.
 */
package app.address;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

/**
 * Opens a fresh AddressInputFragment in R.id.container over the address form, with back navigation to the form.
 */
public class ProvinceClickListener implements View.OnClickListener {
    public final AddressFormFragment fragment;

    public ProvinceClickListener(AddressFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Hiding the keyboard before the swap keeps it from lingering over the next screen.
        AppUtils.hideKeyboard(fragment.getActivity());
        FragmentManager fragmentManager = fragment.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment newFragment = new AddressInputFragment();
        // Must come before replace, as custom animations only apply to operations added after this
        // call; the four are enter, exit, pop-enter and pop-exit.
        transaction.setCustomAnimations(R.anim.my_user_address_animation_enter, R.anim.my_user_address_animation_leave,
                R.anim.my_user_address_animation_leave_back, R.anim.my_user_address_animation_enter_back);
        transaction.replace(R.id.container, newFragment);
        // The entry name on the back stack is the class name; commit only schedules the
        // transaction.
        transaction.addToBackStack(AddressInputFragment.class.getName());
        transaction.commit();
    }
}
