/*
 * After each back stack change, calls onResume on the service variant fragment when the fragment
 * now in R.id.container is a CartServiceVariantFragment. This refreshes its views once it is
 * visible again. The check is on type only, so any instance of that class in the container
 * triggers the call on the stored fragment.
 */
package app.cart;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvevex.buataplikasiandroid.R;

public class CartServiceBackStackListener implements FragmentManager.OnBackStackChangedListener {
    public final CartServiceVariantFragment cartServiceFragment;

    public CartServiceBackStackListener(CartServiceVariantFragment cartServiceFragment) {
        this.cartServiceFragment = cartServiceFragment;
    }

    @Override
    public void onBackStackChanged() {
        Fragment fragment = cartServiceFragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.container);

        if (fragment != null && fragment instanceof CartServiceVariantFragment) {
            cartServiceFragment.onResume();
        }
    }
}
