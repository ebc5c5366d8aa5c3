/*
 * Handles a click on the reset-password action for one member. It checks network, then login, then
 * whether the activity is finishing, and only then builds the confirmation dialog.
 */
package app.report2;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import java.util.Locale;

import app.model.UserProfile;
import app.util.AlertDialogs;
import app.util.DialogUtils;
import app.util2.AppUtils;

/**
 * Asks for confirmation before resetting a member's password; Yes hands the item on to
 * ResetPasswordConfirmListener. host.context must be an Activity or the casts throw.
 */
public class ResetPasswordPromptClickListener implements View.OnClickListener {

  public final ReportMemberAdapter host;
  public final UserProfile item;

  public ResetPasswordPromptClickListener(ReportMemberAdapter adapter, UserProfile item) {
    this.host = adapter;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    // With no network the toast shows and the login state is never checked.
    if (AppUtils.isNetworkConnected((Activity) host.context)) {
      if (host.session.isLoggedIn()) {
        // Showing nothing on a finishing activity avoids opening a dialog on a screen that is
        // closing.
        if (!((Activity)host.context).isFinishing()) {
          String title = host.context.getString(R.string.report_member_detail_reset_password_confirmation_title);
          // The confirmation message is formatted with the member's name, so the user sees whose
          // password will change.
          String message = String.format(Locale.getDefault(),
              host.context.getString(R.string.report_member_detail_reset_password_confirmation_message),
              item.name);

          AlertDialog.Builder builder = new AlertDialog.Builder(host.context);
          builder.setTitle(title);
          builder.setMessage(message);

          // The Cancel button is added by AlertDialogs with a null listener, so it only closes the
          // dialog, and DialogUtils shows it.
          builder.setPositiveButton(host.context.getString(R.string.yes), new ResetPasswordConfirmListener(host, item));
          AlertDialog dialog = AlertDialogs.create(host.context, R.string.cancel, builder, null);
          DialogUtils.show(dialog, host.context);
        }
      } else {
        Toast.makeText(host.context, R.string.not_login_error, Toast.LENGTH_SHORT).show();
      }
    } else {
      Toast.makeText(host.context, R.string.no_connection_error, Toast.LENGTH_SHORT).show();
    }
  }
}
