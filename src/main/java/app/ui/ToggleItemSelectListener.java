/*
 * Position 0 shows the registered user spinner; any other position shows the manual entry layout.
 * Only one of the two is visible at a time.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class ToggleItemSelectListener implements AdapterView.OnItemSelectedListener {
    public final InvoiceBillDialog owner;

    public ToggleItemSelectListener (InvoiceBillDialog owner){
        this.owner = owner;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if(position == 0) {
            owner.views.registeredUserSpinner.setVisibility(View.VISIBLE);
            owner.views.manualLayout.setVisibility(View.GONE);
        }else {
            owner.views.registeredUserSpinner.setVisibility(View.GONE);
            owner.views.manualLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
