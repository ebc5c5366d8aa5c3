/*
 * Keeps the sheet it was built for, and any click on its view calls that sheet's dismiss() with no
 * other action.
 */
package app.ui;

import android.view.View;

/**
 * Closes the revenue transactions sheet on click.
 */
public class RevenueTransactionsDismissListener implements View.OnClickListener {

    public final RevenueTransactionsSheet sheet;

    public RevenueTransactionsDismissListener(RevenueTransactionsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
