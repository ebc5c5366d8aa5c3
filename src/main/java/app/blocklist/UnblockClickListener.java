/*
 * Handles a tap on a blocked member's unblock control. It checks connectivity, then login, then
 * asks for confirmation, and the request itself is sent by UnblockConfirmListener. Offline or
 * logged-out users get a toast and no dialog.
 */
package app.blocklist;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.util.AlertDialogs;
import app.util.DialogUtils;

import app.model.UserProfile;

import app.util2.AppUtils;

public class UnblockClickListener implements View.OnClickListener {
    public final MemberBlockAdapter owner;
    public final UserProfile member;

    public UnblockClickListener(MemberBlockAdapter adapter, UserProfile m) {
        owner = adapter;
        member = m;
    }

    @Override
    public void onClick(View v) {
        // The member's imei field is the id passed to the confirm listener and from there into the
        // request.
        String member_id = member.imei;
        // The context is cast to AppCompatActivity here and below, so the adapter must hold an
        // activity context.
        boolean isNetworkConnected = AppUtils.isNetworkConnected((AppCompatActivity) owner.context);
        if (isNetworkConnected) {
            if (owner.session.isLoggedIn()) {
                AlertDialog.Builder builder = new AlertDialog.Builder((AppCompatActivity) owner.context);
                String dialog_title = owner.context.getString(R.string.dialog_member_unblock_title);
                builder.setTitle(dialog_title);
                String dialog_message = owner.context.getString(R.string.dialog_member_unblock_message);
                builder.setMessage(dialog_message);
                builder.setPositiveButton(owner.context.getString(R.string.yes),
                        new UnblockConfirmListener(owner, member_id));
                // The builder goes to AlertDialogs.createNegativeDialog with the cancel label and
                // a null listener, and the result is shown via DialogUtils.
                AlertDialog dialog = AlertDialogs.createNegativeDialog(
                        owner.context,
                        R.string.cancel,
                        builder,
                        null
                );
                DialogUtils.show(dialog, owner.context);
            } else {
                // Unlike the icon delete flow, a logged-out user only sees a toast and is not sent
                // to a login screen.
                Toast.makeText(owner.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(owner.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

}
