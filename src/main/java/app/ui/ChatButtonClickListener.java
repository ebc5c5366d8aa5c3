/*
 * Handles the contact-support chat button by first logging the click. With a logged-in session and
 * an attached activity, it opens a message conversation aimed at the dialog's subtitle, or a
 * string resource when that is null, and then closes the dialog. When the dialog's extra flag is
 * 1, it also asks the host activity's current fragment to reload notifications if that fragment is
 * a MainFragment. Without a login or an activity, only a not-logged-in toast appears.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import app.analytics.AnalyticsLogger;
import app.inbox.MainFragment;

public class ChatButtonClickListener implements View.OnClickListener {

    public final ContactSupportDialog fragment;
    public ChatButtonClickListener(ContactSupportDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The logged label is the resource entry name of the clicked view's id, so the view needs
        // an id defined in resources or the lookup throws.
        AnalyticsLogger.logClick(fragment.analytics, fragment.getResources().getResourceEntryName(v.getId()), ContactSupportDialog.TAG);

        if (this.fragment.session.isLoggedIn() && this.fragment.getActivity() != null) {

            String targetViewId = this.fragment.subtitle;
            if (targetViewId == null) {
                // The fallback means the target view id extra is never null.
                targetViewId = this.fragment.getString(R.string.main_cs_app_value);
            }

            Intent i = new Intent(this.fragment.getContext(), MessageConversationActivity.class);
            // The from and to type codes are fixed; only the target view id varies between clicks.
            i.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
            i.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
            i.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", targetViewId);
            this.fragment.startActivity(i);

            // The dialog is dismissed after the conversation starts, but its activity reference is
            // still read below.
            this.fragment.dismiss();

            if (this.fragment.extra == 1) {
                // When extra is 1, the host activity must be a MainAct or this cast throws
                // ClassCastException.
                Fragment mainFragment = ((MainAct) this.fragment.getActivity()).currentFragment;
                if (mainFragment instanceof MainFragment) {
                    ((MainFragment) mainFragment).loadNotifications();
                }
            }
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }
    }
}
