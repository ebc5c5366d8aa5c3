/*
 * Opens a support conversation for logged-in users and otherwise shows a not-logged-in toast;
 * every click is logged first.
 */
package app.inbox;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.main.MainAct;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

import app.analytics.AnalyticsLogger;

public class ChatClickListener implements View.OnClickListener {
    public final MainFragment parent;

    public ChatClickListener(MainFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // getResourceEntryName needs a view with an id; a view without one makes it throw.
        AnalyticsLogger.logClick(parent.analytics,
                parent.getResources().getResourceEntryName(v.getId()),
                MainFragment.TAG);

        if (parent.prefs.isLoggedIn()) {

            // The resource value is a fallback, replaced by MainAct's csAppNumber whenever the
            // host activity is MainAct.
            String csAppNumber = parent.getString(R.string.main_cs_app_value);
            if (parent.getActivity() instanceof MainAct) {
                csAppNumber = ((MainAct) parent.getActivity()).csAppNumber;
            }

            Intent messageIntent = new Intent(parent.getContext(), MessageConversationActivity.class);
            // The extras give from type 2, to type 0 and the support number as the target id for
            // MessageConversationActivity.
            messageIntent.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
            messageIntent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
            messageIntent.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id",
                    csAppNumber);
            parent.startActivity(messageIntent);
        } else {
            Toast.makeText(parent.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }
    }
}
