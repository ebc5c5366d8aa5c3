/*
 * Click handler for a product update fragment that slides a ProvinceListFragment over the
 * activity's container. It hides the keyboard first, then adds the list on top with custom enter
 * and exit animations. The transaction goes on the back stack, so back removes the list and plays
 * the reverse animations.
 */
package app.mylist3;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class OpenFragmentClickListener implements View.OnClickListener {
    public final MyListProductUpdateFragment owner;

    public OpenFragmentClickListener(MyListProductUpdateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MyListProductUpdateFragment f = owner;

        AppUtils.hideKeyboard(f.getActivity());

        final FragmentManager fragmentManager = f.getActivity().getSupportFragmentManager();
        final FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final Fragment provinceListFragment = new ProvinceListFragment();

        fragmentTransaction.setCustomAnimations(R.anim.my_list_animation_enter, R.anim.my_list_animation_leave, R.anim.my_list_animation_leave_back, R.anim.my_list_animation_enter_back);
        // Using add rather than replace leaves the product form beneath the list, so its state is
        // still there on return.
        fragmentTransaction.add(R.id.container, provinceListFragment);
        fragmentTransaction.addToBackStack(ProvinceListFragment.class.getName());
        fragmentTransaction.commit();
    }
}
