package app.myapp3;

import android.app.Activity;

import app.util2.DialogButtonColorListener;

import com.welvevex.buataplikasiandroid.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the update_app reply. Mode 0 shows the server's own message, while any other mode shows
 * a fixed success text and attaches a listener for dismissal.
 */
public class UpdateAppResponseListener2 implements r2.l_2.b_2 {
    public final MyAppFragment3 owner;
    public final int mode;

    public UpdateAppResponseListener2(MyAppFragment3 owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onResponse(Object response) {
        final String responseBody = (String) response;
        String.format("[%s][%s] %s", "update_app", "RESPONSE", responseBody);
        try {
            JSONObject jsonObject = new JSONObject(responseBody);
            // The reply carries an "error" flag. A missing flag or a malformed body throws
            // JSONException, and no dialog is shown.
            if (!jsonObject.getBoolean("error")) {
                if (this.mode == 0) {
                    final String message = jsonObject.getString("message");
                    final androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(this.owner.hostContext);
                    builder.a.d = this.owner.hostContext.getString(R.string.app_update_result_success_title);
                    builder.a.f = message;
                    builder.d(this.owner.hostContext.getString(R.string.ok), null);
                    final androidx.appcompat.app.d_2 dialog = builder.a();
                    dialog.setOnShowListener(new DialogButtonColorListener(dialog, this.owner.hostContext));
                    dialog.show();

                    // The isNull check comes first, so an absent or null "need_verified_phone"
                    // skips the warning instead of throwing from getBoolean.
                    if (!jsonObject.isNull("need_verified_phone") && jsonObject.getBoolean("need_verified_phone")) {
                        final String mString = jsonObject.getString("need_verified_phone_message");
                        final androidx.appcompat.app.d_2.a_2 warningBuilder = new androidx.appcompat.app.d_2.a_2(this.owner.hostContext);
                        warningBuilder.a.d = this.owner.hostContext.getString(R.string.app_update_result_success_warning);
                        warningBuilder.a.f = mString;
                        warningBuilder.d(this.owner.hostContext.getString(R.string.ok), null);
                        final androidx.appcompat.app.d_2 warningDialog = warningBuilder.a();
                        warningDialog.setOnShowListener(new DialogButtonColorListener(warningDialog, this.owner.hostContext));
                        warningDialog.show();
                    }
                } else if (!((Activity) this.owner.getContext()).isFinishing()) {
                    final androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(this.owner.getContext());
                    builder.a.d = this.owner.getString(R.string.app_update_result_success_title);
                    builder.a.f = this.owner.getString(R.string.app_update_result_success_message);
                    builder.d(this.owner.getString(R.string.ok), null);
                    final androidx.appcompat.app.d_2 dialog = builder.a();
                    dialog.setOnShowListener(new DialogButtonColorListener(dialog, this.owner.getContext()));
                    dialog.show();
                    // The listener is set after show(), which still works because dismissal can
                    // only happen later.
                    dialog.setOnDismissListener(new UpdateAppDismissListener(this));
                }
            } else {
                // A missing "error_msg" throws here and lands in the catch, so no dialog appears.
                final String errorMessage = jsonObject.getString("error_msg");
                String.format("[%s][%s] %s", "update_app", "ERROR", errorMessage);

                if (!((Activity) this.owner.getContext()).isFinishing()) {
                    final androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(this.owner.getContext());
                    builder.a.d = this.owner.hostContext.getString(R.string.app_generate_result_error_title);
                    builder.a.f = errorMessage;
                    builder.d(this.owner.hostContext.getString(R.string.ok), null);
                    final androidx.appcompat.app.d_2 dialog = builder.a();
                    dialog.setOnShowListener(new DialogButtonColorListener(dialog, this.owner.getContext()));
                    dialog.show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
