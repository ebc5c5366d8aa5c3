package app.checkout;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Request;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;

/**
 * Handler jika diklik tombol OK di dialog permintaan konfirmasi penghapusan web
 */
public class DeleteWebConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Referensi ke kelas WebSettingFragment
     */
    public final WebSettingFragment fragment;

    /**
     * Referensi ke field teks untuk konfirmasi penghapusan web
     */
    public final EditText input;

    /**
     * Unique id dari web yang ingin dihapus
     */
    public final String uniqueId;

    /**
     * Constructor dari class ini
     *
     * @param fragment referensi ke kelas WebSettingFragment
     * @param input    referensi ke field teks untuk konfirmasi penghapusan web
     * @param uniqueId unique id dari web yang ingin dihapus
     */
    public DeleteWebConfirmListener(WebSettingFragment fragment, EditText input, String uniqueId) {
        this.fragment = fragment;
        this.input = input;
        this.uniqueId = uniqueId;
    }

    /**
     * Method yang akan dipanggil jika tombol OK diklik
     *
     * @param dialog referensi ke dialog yang tampil
     * @param which  tombol yang diklik
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        String deleteAppConfirmText = input.getText().toString();
        String deleteAppWarning = fragment.context.getString(R.string.app_delete_warning);
        // The typed text must match app_delete_warning exactly, including case and spaces. No
        // trimming is done.
        if (deleteAppConfirmText.equals(deleteAppWarning)) { // Input sama dengan teks peringatan
            String deleteAppUrl = String.format("%s/%s", "https://appbuilder.example/api/myapp", uniqueId);
            // Storing the request in fragment.request lets the fragment's onStop cancel it. It
            // replaces any earlier request held there, which onStop will then no longer cancel.
            fragment.request = new WebSettingAuthRequest(fragment, Request.Method.DELETE, deleteAppUrl, new DeleteWebSuccessListener(fragment), new DeleteWebErrorListener(fragment)); // Request ke server dengan method DELETE
            AppController.getInstance().addRequest(fragment.request, "delete_web");
        } else {
            // On a mismatch no request is sent.
            Toast.makeText(fragment.getContext(), R.string.app_delete_error_warning, Toast.LENGTH_SHORT).show();
        }
    }
}
