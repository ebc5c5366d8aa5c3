/*
 * Dialog button listener whose click does nothing.
 */
package app.report2;

import android.content.DialogInterface;

public class EmptyDialogListener implements DialogInterface.OnClickListener {

  /**
   * The adapter argument is ignored.
   */
  public EmptyDialogListener(ReportMemberAdapter adapter) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
