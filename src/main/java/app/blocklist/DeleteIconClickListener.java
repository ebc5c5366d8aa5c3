/*
 * Asks the user to confirm deleting the icon in one slot. After confirmation, and only if the
 * device is online and the session is logged in, it posts a DeleteIconRequest for that slot. The
 * delete button is disabled while the request is in flight, and DeleteIconResponseListener or
 * DeleteIconErrorListener enables it again. A logged-out user is sent to LoginAct and an offline
 * device gets a toast; neither case sends anything.
 */
package app.blocklist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.auth.LoginAct;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.util.AlertDialogs;
import app.util.DialogUtils;

import app.util2.AppUtils;

public class DeleteIconClickListener implements View.OnClickListener {
    public final CustomIconAdapter adapter;
    public final CustomIconAdapter.CustomIconViewHolder holder;
    /**
     * Slot index captured when the row was bound; it is sent to the server and used to clear the
     * adapter arrays.
     */
    public final int position;

    public DeleteIconClickListener(CustomIconAdapter adapter, CustomIconAdapter.CustomIconViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        String dialog_title = adapter.context.getString(R.string.my_app_custom_icon_delete_image_confirmation_title);
        builder.setTitle(dialog_title);
        String dialog_message = adapter.context.getString(R.string.my_app_custom_icon_delete_image_confirmation_message);
        builder.setMessage(dialog_message);
        builder.setPositiveButton(adapter.context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final ImageButton delete_image_button = holder.deleteButton;
                final int imageIndex = position;
                final ImageView image = holder.image;
                final TextView name = holder.name;
                // The context is cast to Activity, so the adapter must have been built with an
                // Activity context or this throws ClassCastException. Connectivity is checked
                // before login, so an offline user is never sent to the login screen.
                if (AppUtils.isNetworkConnected((Activity) adapter.context)) {
                    if (adapter.session.isLoggedIn()) {
                        // Disabling the button stops a second tap from queueing a duplicate delete
                        // while one is in flight.
                        delete_image_button.setEnabled(false);
                        // The request is stored on the adapter first and then queued under the
                        // my_app_custom_icon_delete tag.
                        adapter.request = new DeleteIconRequest(
                                adapter,
                                com.android.volley.Request.Method.POST,
                                "https://www.appmaker.example/api/v3/myapp/delete_custom_icon_image.php",
                                new DeleteIconResponseListener(adapter, imageIndex, delete_image_button, image, name),
                                new DeleteIconErrorListener(adapter, delete_image_button),
                                imageIndex
                        );
                        AppController.getInstance().addRequest(adapter.request, "my_app_custom_icon_delete");
                    } else {
                        // When not logged in, the login screen opens, no request is made and the
                        // button stays enabled.
                        Intent intent = new Intent(adapter.context, LoginAct.class);
                        adapter.context.startActivity(intent);
                    }
                } else {
                    Toast.makeText(adapter.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // The builder goes to AlertDialogs.createNegativeDialog with the no label and a null
        // listener, and the result is shown through DialogUtils; the yes handler above runs only
        // on confirmation.
        AlertDialog dialog = AlertDialogs.createNegativeDialog(
                adapter.context,
                R.string.no,
                builder,
                null
        );
        DialogUtils.show(dialog, adapter.context);
    }
}
