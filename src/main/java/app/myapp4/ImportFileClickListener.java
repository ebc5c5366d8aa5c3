/*
 * Builds a GET_CONTENT intent filtered to openable .xlsx files, wraps it in a chooser and launches
 * it through the fragment's launcher. When no activity can handle it, the user gets a toast.
 */
package app.myapp4;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

/**
 * Opens the document picker for the .xlsx file to import; the pick comes back through the
 * fragment's filePickerLauncher, which uploads it.
 */
public class ImportFileClickListener implements View.OnClickListener {
    public final MassImportFragment fragment;

    public ImportFileClickListener(MassImportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent getContentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // The Office Open XML spreadsheet MIME type limits pickers to .xlsx, but the upload thread
        // still checks the extension itself.
        getContentIntent.setType("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        // Asks for URIs that can be opened as streams, which uploadFile needs for openInputStream.
        getContentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            fragment.filePickerLauncher.launch(Intent.createChooser(getContentIntent, fragment.getString(R.string.my_app_mass_import_attach)));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.message_conversation_attach_not_found), Toast.LENGTH_SHORT).show();
        }
    }
}
