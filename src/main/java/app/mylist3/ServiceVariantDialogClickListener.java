/*
 * Asks the user to confirm adding a service variant before the form is submitted. On Yes it hides
 * the keyboard and submits through the fragment's check menu item. On Cancel it only shows a toast
 * explaining the variant button error.
 */
package app.mylist3;

import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;
import app.util2.DialogButtonColorListener;

public class ServiceVariantDialogClickListener implements View.OnClickListener {

    private final MyListServiceCreateFragment fragment;

    public ServiceVariantDialogClickListener(MyListServiceCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
        builder.setTitle(fragment.getString(R.string.my_list_form_service_add_variant_confirmation_title));
        builder.setMessage(fragment.getString(R.string.my_list_form_service_add_variant_confirmation_message));
        builder.setPositiveButton(fragment.getContext().getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppUtils.hideKeyboard(fragment.getActivity());
                // submitForm needs the save item. If the menu has no check item, nothing is
                // submitted.
                MenuItem menuItem = fragment.menu.findItem(R.id.check);
                if(menuItem != null)
                    fragment.submitForm(menuItem);
            }
        });
        builder.setNegativeButton(fragment.getContext().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Declining does not submit; the form stays as it is.
                Toast.makeText(fragment.getContext(), R.string.my_list_form_service_use_variant_button_error, Toast.LENGTH_SHORT).show();
            }
        });
        AlertDialog alertDialog = builder.create();
        // The listener runs when the dialog is shown, after its buttons exist, which is when their
        // colours can be applied.
        alertDialog.setOnShowListener(new DialogButtonColorListener(alertDialog, fragment.getContext()));
        alertDialog.show();
    }
}
