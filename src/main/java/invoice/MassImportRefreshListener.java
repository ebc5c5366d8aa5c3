/*
 * Click listener for the refresh control of InvoiceTemplateDialog. Each tap calls the dialog's
 * static startTemplateDownload, exactly as MassImportRetryListener does.
 */
package invoice;

import android.view.View;

import androidx.annotation.NonNull;

public class MassImportRefreshListener implements View.OnClickListener {

    public final InvoiceTemplateDialog fragment;

    public MassImportRefreshListener(@NonNull InvoiceTemplateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InvoiceTemplateDialog.startTemplateDownload(fragment);
    }
}
