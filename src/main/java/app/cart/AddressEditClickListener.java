/*
 * Click handler that opens the address update screen from the cart fragment; it starts that screen
 * for a result with request code 140, so the fragment's onActivityResult gets the callback when it
 * returns.
 */
package app.cart;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myuser.MyUserAddressUpdateActivity;

public class AddressEditClickListener implements View.OnClickListener {

    public final CartFragment fragment;

    public AddressEditClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(fragment.getContext(), MyUserAddressUpdateActivity.class);
        fragment.startActivityForResult(i, 140);
    }

}
