/*
 * Click listener for the retry control of InvoiceTemplateDialog. Each tap calls the dialog's
 * static startTemplateDownload, exactly as MassImportRefreshListener does.
 */
package invoice;

import android.view.View;

import androidx.annotation.NonNull;

public class MassImportRetryListener implements View.OnClickListener {

    public final InvoiceTemplateDialog fragment;

    public MassImportRetryListener(@NonNull InvoiceTemplateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        InvoiceTemplateDialog.startTemplateDownload(fragment);
    }
}
