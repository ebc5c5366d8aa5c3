/*
 * Click handler that hides the keyboard and then pushes a new province list fragment into the
 * activity's container. It sets enter and exit animations and adds a back-stack entry named after
 * the fragment's class.
 */
package app.mylist3;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class ProductCreateOpenProvinceListClickListener implements View.OnClickListener {
    public final MyListProductFragment owner;

    public ProductCreateOpenProvinceListClickListener(MyListProductFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View widget) {
        AppUtils.hideKeyboard(owner.getActivity());
        FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        ProvinceListFragment fragment;
        fragment = new ProvinceListFragment();

        fragmentTransaction.setCustomAnimations(
                R.anim.my_list_animation_enter, R.anim.my_list_animation_leave,
                R.anim.my_list_animation_leave_back, R.anim.my_list_animation_enter_back);
        // Using add rather than replace keeps the product form underneath. The back-stack entry
        // lets Back pop the list and return to the form, using the last two animations passed
        // above.
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.addToBackStack(ProvinceListFragment.class.getName());

        fragmentTransaction.commit();
    }
}
