/*
 * Click listener that lets the user pick a spreadsheet for a mass import. It first checks the read
 * permission that AppUtils returns. If the dialog has an activity and the permission is missing,
 * it requests it with request code 223 and stops, so no picker opens on that tap. Otherwise it
 * launches a chooser for .xlsx documents through the dialog's activityLauncher.
 */
package invoice;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import androidx.core.content.ContextCompat;
import app.permission.PermissionRequester;
import app.util2.AppUtils;

import com.welvevex.buataplikasiandroid.R;

/**
 * An {@link View.OnClickListener} that pick files from the storage.
 */
public class MassImportPickListener implements View.OnClickListener {

    public final InvoiceTemplateDialog fragment;

    public MassImportPickListener(@NonNull InvoiceTemplateDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Check permission
        if (fragment.getActivity() != null && ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
            // The permission is denied, request it
            PermissionRequester.requestPermissions(fragment.getActivity(), new String[]{AppUtils.getImageReadPermission()}, 223);
        } else {
            // Permission is already granted, launch document picker
            // Create intent
            Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            // This is the standard MIME type for .xlsx workbooks, so the picker offers only that
            // format.
            getContentIntent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
            // CATEGORY_OPENABLE limits the results to documents that can be opened as a stream.
            getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                // The chooser goes through the dialog's activityLauncher, so the picked file
                // arrives in whatever callback that launcher was registered with. The null
                // argument means no launch options.
                fragment.activityLauncher.launch(Intent.createChooser(getContentIntent, fragment.getString(R.string.my_app_mass_import_attach)),
                        null);
            } catch (ActivityNotFoundException ex) {
                // Shown when no app on the device can handle the picker intent.
                Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_not_found), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
