/*
 * Dialog button handler that turns the driver switch off and then calls updateDriverStatus. It
 * does the same whichever button index it receives.
 */
package app.myapp3;

import android.content.DialogInterface;

public class UncheckDialogListener implements DialogInterface.OnClickListener
{
    public final MyAppDriverFragment fragment;

    public UncheckDialogListener(MyAppDriverFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onClick(DialogInterface dialogInterface, int i)
    {
        this.fragment.views.driverSwitch.setChecked(false);

        this.fragment.updateDriverStatus();
    }
}
