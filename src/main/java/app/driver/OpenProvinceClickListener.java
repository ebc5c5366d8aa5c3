/*
 * Replaces the address form in the activity's container with an AddressInputFragment when clicked,
 * after hiding the keyboard, and puts the change on the back stack.
 */
package app.driver;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;

import app.address.AddressInputFragment;
import app.util2.AppUtils;

public class OpenProvinceClickListener implements View.OnClickListener {

    public final DriverAddressFragment fragment;

    public OpenProvinceClickListener(DriverAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String tag = DriverAddressFragment.tag;
        AppUtils.hideKeyboard(fragment.getActivity());

        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        AddressInputFragment inputFragment = new AddressInputFragment();
        // The four animations are enter, exit, pop-enter and pop-exit, so the two back animations
        // play when the user navigates back.
        ft.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave,
                R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
        ft.replace(R.id.container, inputFragment);
        // Without this entry, back would leave the activity instead of returning to the address
        // form.
        ft.addToBackStack(AddressInputFragment.class.getName());
        ft.commit();

    }
}
