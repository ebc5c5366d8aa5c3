/*
 * Click handler on the product create form that opens the city picker in R.id.container. The
 * picker only opens after a province is chosen; a provinceId of -1 instead shows a toast asking
 * for a province first. The keyboard is hidden in both cases.
 */
package app.mylist3;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ProductCreateOpenCityListClickListener implements View.OnClickListener {
    public final MyListProductFragment fragment;

    public ProductCreateOpenCityListClickListener(MyListProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyListProductFragment fragment = this.fragment;
        AppUtils.hideKeyboard(fragment.getActivity());
        // -1 marks no province chosen, and the city list needs one.
        if (fragment.myList.provinceId != -1) {
            FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            CityPickerFragment frag = new CityPickerFragment();
            // Animations are set before replace so they apply to it; the back stack entry is named
            // after the picker class so a back press returns to the form.
            ft.setCustomAnimations(R.anim.my_list_animation_enter, R.anim.my_list_animation_leave, R.anim.my_list_animation_leave_back, R.anim.my_list_animation_enter_back);
            ft.replace(R.id.container, frag);
            ft.addToBackStack(CityPickerFragment.class.getName());
            ft.commit();
            return;
        }
        Toast.makeText(fragment.getContext(), R.string.my_list_form_not_select_province, Toast.LENGTH_SHORT).show();
    }
}
