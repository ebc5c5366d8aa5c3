/*
 * Asks for confirmation before generating the admin app, using a Yes/Cancel alert dialog. On Yes,
 * generateApp runs directly unless an icon was picked. When one was, updateApp is called instead,
 * with the save item, the current name and true. A show listener sets the dialog's button colors.
 */
package app.myapp3;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.welvevex.buataplikasiandroid.R;

import app.util2.DialogButtonColorListener;

public class GenerateConfirmationClickListener implements View.OnClickListener
{
    public final AdminAppFormFragment fragment;

    public GenerateConfirmationClickListener(AdminAppFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override public void onClick(View view)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.context);
        String title = fragment.getString(R.string.my_app_form_admin_generate_confirmation_title);
        builder.setTitle(title);
        String message = fragment.getString(R.string.my_app_form_admin_generate_confirmation_message);
        builder.setMessage(message);

        builder.setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener()
        {
            @Override public void onClick(DialogInterface dialog, int which)
            {
                // When iconPicked is false, the static generateApp is given the fragment and
                // fragment.app.
                if (!fragment.iconPicked)
                {
                    AdminAppFormFragment.generateApp(fragment, fragment.app);
                }
                else
                {
                    String appLabel = null;
                    // appLabel stays null when the field returns no text object, so updateApp can
                    // receive a null label.
                    if (fragment.views.appName.getText() != null)
                    {
                        appLabel = fragment.views.appName.getText().toString();
                    }
                    fragment.updateApp(fragment.saveItem, appLabel, true);
                }
            }
        });

        // A null listener makes Cancel just close the dialog.
        builder.setNegativeButton(fragment.getString(R.string.cancel), null);

        AlertDialog dialog = builder.create();
        // The listener is attached before show(), because the dialog's buttons can only be reached
        // once it is showing.
        dialog.setOnShowListener(new DialogButtonColorListener(dialog, fragment.getContext()));
        dialog.show();
    }
}
