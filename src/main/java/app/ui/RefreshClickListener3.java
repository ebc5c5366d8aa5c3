package app.ui;

import android.view.View;

public class RefreshClickListener3 implements View.OnClickListener {

    public final InvoiceBillDialog owner;

    public RefreshClickListener3(InvoiceBillDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only closes the dialog. Nothing is reloaded here.
        owner.dismiss();
    }
}
