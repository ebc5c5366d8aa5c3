/*
 * Click listener that opens the invoice creation activity for the app whose view id is held in
 * InvoiceTemplateDialog.appVuid.
 */
package invoice;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvevex.buataplikasiandroid.act.myapp.MyAppInvoiceCreateActivity;

/**
 * An {@link View.OnClickListener} that opens the invoice creation screen.
 */
public class InvoiceCreateListener implements View.OnClickListener {

    public final InvoiceTemplateDialog fragment;

    public InvoiceCreateListener(@NonNull InvoiceTemplateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The dialog's activity serves as the Intent context, but dataHelper launches it with
        // request code 691. The result therefore reaches dataHelper's result handling, not this
        // dialog.
        Intent intent = new Intent(fragment.getActivity(), MyAppInvoiceCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_view_id", fragment.appVuid);
        fragment.dataHelper.startActivityForResult(intent, 691);
    }
}
