/*
 * Records a tapped payment-type row as the selection in both the adapter and its filter sheet,
 * then rebinds the list.
 */
package app.myapp.ui;

import android.view.View;

public class PaymentTypeClickListener implements View.OnClickListener {

    public final PaymentTypeAdapter adapter;
    public final int position;

    public PaymentTypeClickListener(PaymentTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.selectedPosition = position;
        // The filter value comes from values at the tapped label's index; for example, tapping row
        // 2 stores values.get(2).
        adapter.form.paymentFilter = adapter.values.get(adapter.selectedPosition);
        adapter.form.paymentIndex = position;
        // A full refresh also restyles the previously selected row.
        adapter.notifyDataSetChanged();
    }

}
