/*
 * Click handler that ignores the clicked view; each click only shows a short toast with the
 * courier price region error string, using the owning form's context.
 */
package app.mylist3;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class RegionErrorClickListener implements View.OnClickListener {
    public final CourierListFormFragment owner;

    public RegionErrorClickListener(CourierListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.getContext(), R.string.my_list_form_courier_price_region_button_error, Toast.LENGTH_SHORT).show();
    }
}
