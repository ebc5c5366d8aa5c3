/*
 * When a user is picked in the spinner, copies that entry's vuid, name and id from host.users into
 * the host's selection fields. The spinner position indexes users directly, so the spinner order
 * must match the list order. onNothingSelected keeps the previous values.
 */
package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public SpinnerSelectionListener(InvoiceBillDialog invoiceBillDialog) {
        host = invoiceBillDialog;
    }

    public final InvoiceBillDialog host;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        host.selectedUser = host.users.get(position).vuid;
        host.manualName = host.users.get(position).name;
        host.selectedUserId = host.users.get(position).id;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
