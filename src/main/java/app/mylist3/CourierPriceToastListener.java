/*
 * Click handler that only shows a short toast with the custom-price button error string, using the
 * owner fragment's current context.
 */
package app.mylist3;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class CourierPriceToastListener implements View.OnClickListener {

    public final CourierListFormFragment owner;

    public CourierPriceToastListener(CourierListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.getContext(), R.string.my_list_form_courrier_price_custom_button_error, Toast.LENGTH_SHORT).show();
    }
}
