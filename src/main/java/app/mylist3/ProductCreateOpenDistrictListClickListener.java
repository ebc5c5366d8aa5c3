/*
 * Click handler on the product create form that opens the district list in R.id.container. It
 * requires a chosen city: a cityId of -1 only shows a toast asking for a city. The keyboard is
 * hidden first either way.
 */
package app.mylist3;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ProductCreateOpenDistrictListClickListener implements View.OnClickListener {
    public final MyListProductFragment fragment;

    public ProductCreateOpenDistrictListClickListener(MyListProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyListProductFragment fragment = this.fragment;
        AppUtils.hideKeyboard(fragment.getActivity());
        // -1 marks no city chosen; the district list needs one.
        if (fragment.myList.cityId != -1) {
            FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            DistrictFragment frag = new DistrictFragment();
            // Set before replace so the animations apply; the entry is pushed on the back stack
            // under the DistrictFragment class name, so back returns to the form.
            ft.setCustomAnimations(R.anim.my_list_animation_enter, R.anim.my_list_animation_leave, R.anim.my_list_animation_leave_back, R.anim.my_list_animation_enter_back);
            ft.replace(R.id.container, frag);
            ft.addToBackStack(DistrictFragment.class.getName());
            ft.commit();
            return;
        }
        Toast.makeText(fragment.getContext(), R.string.my_list_form_not_select_city, Toast.LENGTH_SHORT).show();
    }
}
