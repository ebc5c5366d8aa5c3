/*
 * Click handler on the product update form that opens the city picker in R.id.container. The
 * product being edited must already have a province; a provinceId of -1 only shows a toast asking
 * for one. The keyboard is hidden in both cases.
 */
package app.mylist3;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ProductUpdateOpenCityListClickListener implements View.OnClickListener {
    public final MyListProductUpdateFragment fragment;

    public ProductUpdateOpenCityListClickListener(MyListProductUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyListProductUpdateFragment fragment = this.fragment;
        AppUtils.hideKeyboard(fragment.getActivity());
        // This reads the product field of the update form, where -1 marks no province chosen.
        if (fragment.product.provinceId != -1) {
            FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            CityPickerFragment frag = new CityPickerFragment();
            // Animations must be set before replace to apply; the back stack entry, named after
            // the picker class, lets a back press return to the update form.
            ft.setCustomAnimations(R.anim.my_list_animation_enter, R.anim.my_list_animation_leave, R.anim.my_list_animation_leave_back, R.anim.my_list_animation_enter_back);
            ft.replace(R.id.container, frag);
            ft.addToBackStack(CityPickerFragment.class.getName());
            ft.commit();
            return;
        }
        Toast.makeText(fragment.getContext(), R.string.my_list_form_not_select_province, Toast.LENGTH_SHORT).show();
    }
}
