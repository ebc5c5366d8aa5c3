/*
 * Handles the positive button of a typed-confirmation dialog. The text in the input must match the
 * localized reset word before a POST request for the member is built and queued. On a mismatch a
 * warning toast is shown and nothing is sent.
 */
package app.report2;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

import app.model.UserProfile;

public class ResetPasswordDialogListener implements DialogInterface.OnClickListener {

  public final ReportMemberAdapter host;
  public final EditText input;
  public final UserProfile item;
  public final View view;

  public ResetPasswordDialogListener(ReportMemberAdapter adapter, EditText input, UserProfile item, View view) {
    this.host = adapter;
    this.input = input;
    this.item = item;
    this.view = view;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    final String resetPassword = host.context.getString(R.string.report_member_interface_reset);
    // The match uses equals, so it is exact and case-sensitive. For example, a trailing space or
    // different capitalization counts as a mismatch.
    if (input.getText().toString().equals(resetPassword)) {
      // The request is stored on the adapter before it is queued, so other code holding the
      // adapter can reach the request in flight.
      host.request = new ResetPhoneRequest(host, Request.Method.POST, "https://app.appbuilder.example/api/user/reset",
          new ResetPhoneResponseListener(host, this.view), new ResponseErrorListener(host), item);
      // The request goes to the shared application queue under the tag "reset_phone".
      AppController.getInstance().addToRequestQueue(host.request, "reset_phone");
    } else {
      Toast.makeText(host.context, R.string.report_member_disable_warning_error, Toast.LENGTH_SHORT).show();
    }
  }
}
