/*
 * Send-button handler for the ID form: it logs the click, checks the name and the 16-character ID
 * number, and shows an error toast if a check fails. When all checks pass, it opens a loading
 * dialog and starts ImageUploadTask on a new thread with the fragment, "1" and the fragment's
 * image URI. The dialog is stored in the fragment's loadingDialog field, replacing the one created
 * in onAttach.
 */
package app.register;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

import app.analytics.AnalyticsLogger;

import app.model.DialogHolder;

public class IdNumberSubmitListener implements View.OnClickListener {
    public final VerifyIdFormFragment fragment;
    public IdNumberSubmitListener(VerifyIdFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        AnalyticsLogger.logClick(this.fragment.analytics, this.fragment.getResources().getResourceEntryName(view.getId()), VerifyIdFormFragment.TAG);

        // Both fields are compared untrimmed, unlike the fragment's text watcher, so any non-empty
        // text, including only spaces, passes here.
        if (!this.fragment.views.nameField.getText().toString().equals("") && !this.fragment.views.idNumberField.getText().toString().equals("")) {
            // Exactly 16 characters are required; for example, 15 digits gets the invalid-number
            // toast.
            if (this.fragment.views.idNumberField.getText().toString().length() == 16) {
                String str = this.fragment.views.idNumberField.getText().toString();
                String charList = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!~@#$%^&*()-_+/><";

                // every character of the list is checked
                boolean match = false;
                // Stops at the first listed character found in the ID text; for example,
                // "1234567890ABCDEF" matches no lowercase letter, then matches on 'A' and is
                // rejected.
                for (int i=0; i < charList.length(); i++) {
                    String asSub = charList.substring(i, i+1);
                    if (str.contains(asSub)) {
                        match = true;
                        break;
                    }
                }

                if (match) {
                    Toast.makeText(this.fragment.getContext(), "Nomor eKTP/KTP hanya boleh berupa angka !", Toast.LENGTH_SHORT).show();
                } else {
                    this.fragment.loadingDialog = new DialogHolder(this.fragment.getActivity());
                    DialogHolder loadingDialog = this.fragment.loadingDialog;
                    AlertDialog.Builder builder = new AlertDialog.Builder(loadingDialog.activity);
                    builder.setView(loadingDialog.activity.getLayoutInflater().inflate(R.layout.verify_id_loading_layout, null));
                    // The user can cancel the dialog while the upload thread keeps running.
                    builder.setCancelable(true);
                    (loadingDialog.dialog = builder.create()).show();
                    new Thread(new ImageUploadTask(this.fragment, "1", this.fragment.imageUri)).start();
                }
            } else {
                Toast.makeText(this.fragment.getContext(), "Masukkan nomor eKTP/KTP yang valid !", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this.fragment.getContext(), "Masukkan data yang diperlukan !", Toast.LENGTH_SHORT).show();
        }
    }
}
