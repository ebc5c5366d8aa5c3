/*
 * Click handler for two fragments chosen by kind. Kind 0 dismisses a ProductDialogFragment. Any
 * other kind opens a close-account bottom sheet from an AccountProfileFragment and links the sheet
 * back to that fragment through parentHost.
 */
package app.productdialog;

import androidx.fragment.app.DialogFragment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;

import app.account.AccountProfileFragment;

import invoice.CloseAccountDialog;

// File: app/productdialog/DialogClickListener.java

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Decides how onClick casts target. The constructor accepts any Fragment, so the caller must
     * pass the type that matches kind.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(Fragment fragment, int kind) {
        this.kind = kind;
        target = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ProductDialogFragment dialog = (ProductDialogFragment) target;
                dialog.dismiss();
                break;
            default:
                AccountProfileFragment fragment = (AccountProfileFragment) target;
                // The close-account sheet is shown only while the fragment is attached and the
                // session reports close-account status 0; otherwise the click does nothing.
                if (fragment.getActivity() != null && fragment.sessionManager.getCloseAccount() == 0) {
                    CloseAccountDialog closeAccountDialog = new CloseAccountDialog();
                    closeAccountDialog.parentHost = fragment;
                    // The activity is cast to AppCompatActivity to reach its support fragment
                    // manager, and the sheet is added under the tag dialog_close_account.
                    closeAccountDialog.show(((AppCompatActivity) fragment.getActivity()).getSupportFragmentManager(),
                            "dialog_close_account");
                    closeAccountDialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
                    // Not cancelable, so back presses and outside touches do not close the sheet.
                    closeAccountDialog.setCancelable(false);
                }
                break;
        }
    }
}
