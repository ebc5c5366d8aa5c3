/*
 * Parses the update_app reply and shows one or two dialogs. On success, mode 0 builds its dialogs
 * from the owner's hostContext with no finishing check and may add a phone verification warning.
 * Other modes check that the activity is not finishing and use the fragment's own context. On an
 * error reply, the server's error_msg is shown under a fixed error title, again only while the
 * activity is not finishing.
 */
package app.myapp3;

import com.android.volley.Response;
import android.app.Activity;

import app.util2.DialogButtonColorListener;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the update_app reply. Mode 0 shows the server's own message, while any other mode shows
 * a fixed success text and attaches a listener for dismissal.
 */
public class GenerateAppUpdateResponseListener implements Response.Listener {
    public final MyAppDashboardFragment owner;
    /**
     * Chooses the success path. 0 is the only value treated apart from all others.
     */
    public final int mode;

    public GenerateAppUpdateResponseListener(MyAppDashboardFragment owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        final String responseBody = (String) response;
        String.format("[%s][%s] %s", "update_app", "RESPONSE", responseBody);
        try {
            // A body that is not a JSON object throws here, before any dialog is built.
            JSONObject jsonObject = new JSONObject(responseBody);
            // The reply carries an "error" flag. A missing flag or a malformed body throws
            // JSONException, and no dialog is shown.
            if (!jsonObject.getBoolean("error")) {
                if (this.mode == 0) {
                    // Read before any dialog is built, so a success reply without message throws
                    // into the catch and shows nothing.
                    final String message = jsonObject.getString("message");
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.owner.hostContext);
                    builder.setTitle(this.owner.hostContext.getString(R.string.app_update_result_success_title));
                    builder.setMessage(message);
                    // A null click listener leaves the button to simply close the dialog.
                    builder.setPositiveButton(this.owner.hostContext.getString(R.string.ok), null);
                    final androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new DialogButtonColorListener(dialog, this.owner.hostContext));
                    dialog.show();

                    // The isNull check comes first, so an absent or null "need_verified_phone"
                    // skips the warning instead of throwing from getBoolean.
                    if (!jsonObject.isNull("need_verified_phone") && jsonObject.getBoolean("need_verified_phone")) {
                        // If need_verified_phone is true but its message is missing, this throws
                        // after the success dialog is already showing, so the user sees only that
                        // dialog.
                        final String mString = jsonObject.getString("need_verified_phone_message");
                        final androidx.appcompat.app.AlertDialog.Builder warningBuilder = new androidx.appcompat.app.AlertDialog.Builder(this.owner.hostContext);
                        warningBuilder.setTitle(this.owner.hostContext.getString(R.string.app_update_result_success_warning));
                        warningBuilder.setMessage(mString);
                        warningBuilder.setPositiveButton(this.owner.hostContext.getString(R.string.ok), null);
                        final androidx.appcompat.app.AlertDialog warningDialog = warningBuilder.create();
                        warningDialog.setOnShowListener(new DialogButtonColorListener(warningDialog, this.owner.hostContext));
                        warningDialog.show();
                    }
                } else if (!((Activity) this.owner.getContext()).isFinishing()) {
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.owner.getContext());
                    builder.setTitle(this.owner.getString(R.string.app_update_result_success_title));
                    builder.setMessage(this.owner.getString(R.string.app_update_result_success_message));
                    builder.setPositiveButton(this.owner.getString(R.string.ok), null);
                    final androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new DialogButtonColorListener(dialog, this.owner.getContext()));
                    dialog.show();
                    // The listener is set after show(), which still works because dismissal can
                    // only happen later.
                    dialog.setOnDismissListener(new ActivityResultDismissListener(this));
                }
            } else {
                // A missing "error_msg" throws here and lands in the catch, so no dialog appears.
                final String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "update_app", "ERROR", errorMessage);

                // Same finishing check as the success path. Here the builder uses getContext,
                // while the title and button text come from hostContext.
                if (!((Activity) this.owner.getContext()).isFinishing()) {
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.owner.getContext());
                    builder.setTitle(this.owner.hostContext.getString(R.string.app_generate_result_error_title));
                    builder.setMessage(errorMessage);
                    builder.setPositiveButton(this.owner.hostContext.getString(R.string.ok), null);
                    final androidx.appcompat.app.AlertDialog dialog = builder.create();
                    dialog.setOnShowListener(new DialogButtonColorListener(dialog, this.owner.getContext()));
                    dialog.show();
                }
            }
        } catch (JSONException e) {
            // Any JSON failure above ends here, after whatever dialogs were already shown.
            e.printStackTrace();
        }
    }
}
