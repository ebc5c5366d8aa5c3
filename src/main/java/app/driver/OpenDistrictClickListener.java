/*
 * Replaces the address form in the activity's container with a district picker when clicked, after
 * hiding the keyboard.
 */
package app.driver;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;

import app.address.DistrictFragment;
import app.util2.AppUtils;

/**
 * Same steps as OpenProvinceClickListener, but the fragment opened in R.id.container is a
 * DistrictFragment.
 */
public class OpenDistrictClickListener implements View.OnClickListener {

    public final DriverAddressFragment fragment;

    public OpenDistrictClickListener(DriverAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        String tag = DriverAddressFragment.tag;
        // The keyboard is hidden before the transaction, so it does not stay over the picker that
        // replaces the form.
        AppUtils.hideKeyboard(fragment.getActivity());

        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
        DistrictFragment inputFragment = new DistrictFragment();
        ft.setCustomAnimations(R.anim.basic_animation_enter, R.anim.basic_animation_leave,
                R.anim.basic_animation_leave_back, R.anim.basic_animation_enter_back);
        ft.replace(R.id.container, inputFragment);
        // Adding to the back stack lets back navigation return to the form. The entry is named
        // after DistrictFragment.
        ft.addToBackStack(DistrictFragment.class.getName());
        // commit only schedules the transaction and runs it later on the main thread. It throws if
        // called after the activity has saved its state.
        ft.commit();

    }
}
