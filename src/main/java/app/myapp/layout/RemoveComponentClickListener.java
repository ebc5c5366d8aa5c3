/*
 * Asks for confirmation before removing the component selected in the menu. The selection is
 * checked against the component list, then network, then login. Only when all three pass does a
 * yes/no dialog appear, and its yes button hands the index to RemoveComponentDialogListener.
 */
package app.myapp.layout;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util.DialogUtils;
import app.util2.AppUtils;

public class RemoveComponentClickListener implements View.OnClickListener {

    public final MyAppMenuFragment fragment;

    public RemoveComponentClickListener(MyAppMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int selectedItemId = fragment.adapter.getSelectedIndex();

        // -1 or an index past the end shows the removal error toast; with 3 components, only
        // indexes 0 to 2 pass.
        if (selectedItemId != -1 && selectedItemId < fragment.app.components.size()) {
            // Check connection
            if (AppUtils.isNetworkConnected(fragment.getActivity())) {
                if (fragment.helper.isLoggedIn()) {
                    // Confirm
                    AlertDialog.Builder dialog = new AlertDialog.Builder(fragment.getActivity());
                    dialog.setTitle(fragment.getActivity().getString(R.string.app_layout_menu_remove_component_confirmation_title));
                    // The component's name fills the placeholder in the confirmation text.
                    String confirmationMessage = String.format(fragment.getActivity().getString(R.string.app_layout_menu_remove_component_confirmation_message), fragment.app.components.get(selectedItemId).name);
                    dialog.setMessage(confirmationMessage);
                    // The index is captured now, so the dialog acts on the selection made before
                    // it opened, even if the adapter's selection changes later.
                    dialog.setPositiveButton(fragment.getActivity().getString(R.string.yes), new RemoveComponentDialogListener(fragment, selectedItemId));
                    // A null listener just closes the dialog.
                    dialog.setNegativeButton(fragment.getActivity().getString(R.string.no), null);
                    DialogUtils.show(dialog.create(), fragment.getContext());
                } else {
                    Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.getContext(), R.string.app_layout_menu_remove_component_error, Toast.LENGTH_SHORT).show();
        }
    }
}
