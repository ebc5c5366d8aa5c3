package app.ui;

import android.view.View;

/**
 * Closes the revenue transactions sheet on click.
 */
public class DismissClickListener3 implements View.OnClickListener {

    public final RevenueTransactionsSheet sheet;

    public DismissClickListener3(RevenueTransactionsSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View view) {
        sheet.dismiss();
    }
}
