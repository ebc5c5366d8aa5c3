package app.adapter2;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.model.OptionItem;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;
import com.welvevex.buataplikasiandroid.R;

/**
 * The onClick listener that asks the user to confirm
 * deleting a CTA button
 */
public class CtaDeleteClickListener implements View.OnClickListener {

    public final CtaEditListAdapter owner;
    public final OptionItem item;

    public CtaDeleteClickListener(CtaEditListAdapter owner, OptionItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // Both ids are read now and passed on to the confirm button's listener.
        String ctaButtonUid = item.uniqueId;
        String componentId = owner.component.viewUid;


        // Check for internet connection before proceed

        if (AppUtils.isNetworkConnected((Activity) owner.context)) {

            // Check if user has logged in, if not then show message.

            if (owner.helper.isLoggedIn()) {

                // Ask the user to confirm deleting this CTA button.

                AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);

                builder.setTitle(owner.context.getString(R.string.my_cta_delete_confirmation_title));
                builder.setMessage(owner.context.getString(R.string.my_cta_delete_confirmation_message));
                // Only the positive button is tied to DeleteCtaClickListener, which receives the
                // ids captured above.
                builder.setPositiveButton(owner.context.getString(R.string.yes),
                        new DeleteCtaClickListener(owner, ctaButtonUid, componentId));


                AlertDialog alertDialog = AlertDialogs.createDialog(
                        owner.context, R.string.cancel, builder, null);

                // The dialog is shown through DialogUtils with the owner's context.
                DialogUtils.show(alertDialog, owner.context);

            } else {
                // A logged-out user gets only a toast; no dialog is built.
                Toast.makeText(owner.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Without a connection, the login state is never checked.
            Toast.makeText(owner.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }
}
