/*
 * Shows the vehicle check box for category positions 0 to 4 and hides it for any later position.
 */
package discount;

import android.view.View;
import android.widget.AdapterView;

public class TypeVehicleSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DiscountEditFormFragment fragment;

    public TypeVehicleSpinnerListener(DiscountEditFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Together the two tests hide only positions 5 and up: position 4 passes the first test
        // but fails the second, so it stays visible like 0 to 3.
        if(position > 3 && position != 4){
            // Hiding the box leaves its checked state and the vehicle layout unchanged.
            this.fragment.views.typeCheck.setVisibility(View.GONE);
        } else{
            this.fragment.views.typeCheck.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
