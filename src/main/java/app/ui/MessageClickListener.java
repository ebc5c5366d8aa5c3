/*
 * Click handler in the contact-support dialog that logs the click, then opens the messaging screen
 * for a logged-in user or shows a not-logged-in toast.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MessageAct;

import app.analytics.AnalyticsLogger;

public class MessageClickListener implements View.OnClickListener {

    public final ContactSupportDialog fragment;

    public MessageClickListener(ContactSupportDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's resource entry name is logged under the dialog's tag, so the view
        // needs an id defined in resources or getResourceEntryName throws.
        AnalyticsLogger.logClick(this.fragment.analytics, this.fragment.getResources().getResourceEntryName(v.getId()), ContactSupportDialog.TAG);
        // An attached activity is required before startActivity is called; the dialog is dismissed
        // only after the messaging screen is launched.
        if (this.fragment.session.isLoggedIn() && this.fragment.getActivity() != null) {
            Intent intent = new Intent(this.fragment.getContext(), MessageAct.class);
            this.fragment.startActivity(intent);
            this.fragment.dismiss();
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }
    }
}
