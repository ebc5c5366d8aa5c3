/*
 * Handles the submit tap on the driver icon form. It disables the button, then checks network,
 * login and the required fields in that order. Only when all three pass does it give the form
 * values to the fragment's uploadIcon. Each failed check shows a toast and enables the button
 * again. On the upload path the button is passed to uploadIcon, and this class leaves it disabled.
 * When an image was picked, the read permission is checked first; if it is missing, a permission
 * request is sent and the user must tap submit again.
 */
package app.myapp3;

import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welvevex.buataplikasiandroid.R;
import app.util2.AppUtils;

public class CustomIconSubmitListener implements View.OnClickListener {
    public final DriverIconFragment fragment;

    public CustomIconSubmitListener(DriverIconFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Disable button first
        fragment.binding.submitButton.setEnabled(false);

        if (AppUtils.isNetworkConnected(fragment.getActivity())) {
            if (fragment.session.isLoggedIn()) {
                // Either a picked image URI or a preset position above -1 is enough. The name and
                // operator texts must not be empty, but the commission text may be empty.
                if ((fragment.selectedIcon != null || fragment.selectedPosition > -1) && fragment.binding.nameText.getText().length() > 0 && fragment.binding.operatorText.getText().length() > 0) {
                    Button submitButton = fragment.binding.submitButton;
                    // The selected position is passed as it is, so it may be -1 or lower when only
                    // an image was picked.
                    int customFlag = fragment.selectedPosition;
                    String iconTitle = fragment.binding.nameText.getText().toString();
                    String productId = fragment.binding.operatorText.getText().toString();
                    String productLang = fragment.binding.commissionText.getText().toString();
                    boolean productFlag = fragment.binding.avoidTollsSwitch.isChecked();
                    Uri imageUri = fragment.selectedIcon;

                    // Only a picked image needs the read permission check; otherwise uploadIcon is
                    // called with a null URI.
                    if (fragment.getActivity() != null && imageUri != null) {
                        if (ContextCompat.checkSelfPermission(fragment.getActivity(), AppUtils.getImageReadPermission()) != PackageManager.PERMISSION_GRANTED) {
                            // The grant result goes to the activity's permission callback with
                            // request code 223. Nothing here retries the upload, so the button is
                            // enabled again for a second tap.
                            ActivityCompat.requestPermissions(fragment.getActivity(), new String[]{AppUtils.getImageReadPermission()}, 223);
                            // Enable button
                            fragment.binding.submitButton.setEnabled(true);
                        } else {
                            // Any exception that uploadIcon throws while this call runs is caught
                            // here. It is shown as an attachment access error, and the button is
                            // enabled again.
                            try {
                                fragment.uploadIcon(imageUri, submitButton, customFlag, iconTitle, productId, productLang, productFlag);
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(fragment.getContext(), fragment.getString(R.string.message_conversation_attach_error_cannot_access), Toast.LENGTH_SHORT).show();
                                fragment.binding.submitButton.setEnabled(true);
                            }
                        }
                    } else {
                        fragment.uploadIcon(null, submitButton, customFlag, iconTitle, productId, productLang, productFlag);
                    }
                } else {
                    // Enable the button
                    Toast.makeText(fragment.getContext(), R.string.custom_icon_driver_empty, Toast.LENGTH_LONG).show();
                    fragment.binding.submitButton.setEnabled(true);
                }
            } else {
                Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
                fragment.binding.submitButton.setEnabled(true);
            }
        } else {
            // Enable button
            Toast.makeText(fragment.getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
            fragment.binding.submitButton.setEnabled(true);
        }
    }
}
