/*
 * Shows the add-service button and the service list when the switch is checked and hides both
 * otherwise. GONE is used so the hidden views take no layout space. The switch state is read on
 * each click rather than stored.
 */
package app.mylist3;

import android.view.View;

public class ServiceCreateToggleVisibilityClickListener implements View.OnClickListener {
    public final MyListServiceCreateFragment owner;

    public ServiceCreateToggleVisibilityClickListener(MyListServiceCreateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.views.addServiceSwitch.isChecked()) {
            owner.views.addServiceButton.setVisibility(View.VISIBLE);
            owner.views.serviceList.setVisibility(View.VISIBLE);
        } else {
            owner.views.addServiceButton.setVisibility(View.GONE);
            owner.views.serviceList.setVisibility(View.GONE);
        }
    }
}
