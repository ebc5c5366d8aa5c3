/*
 * For a logged-in session, a click starts MessageConversationActivity with sender type 2,
 * recipient type 0 and a target view id. Otherwise it only shows a not-logged-in toast.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.msg.MessageConversationActivity;

/**
 * Opens an in-app conversation with customer support: the support view id from the Play Store
 * info, or the default support id when none was loaded.
 */
public class ContactCsClickListener implements View.OnClickListener {
    public final PlayStoreFragment fragment;

    public ContactCsClickListener(PlayStoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.session.isLoggedIn()) {
            // A null storeLabel falls back to the main_cs_app_value string resource. Any non-null
            // value, even an empty one, is used as it is.
            String targetViewId = fragment.storeLabel == null ? fragment.getString(R.string.main_cs_app_value) : fragment.storeLabel;
            Intent i = new Intent(fragment.getContext(), MessageConversationActivity.class);
            i.putExtra("com.welvevex.buataplikasiandroid.selected_message_from_type", 2);
            i.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_type", 0);
            i.putExtra("com.welvevex.buataplikasiandroid.selected_message_to_view_id", targetViewId);
            // The activity is started from the fragment without finishing the current one, so back
            // returns to this screen.
            fragment.startActivity(i);
        } else {
            Toast.makeText(fragment.getContext(), R.string.not_login_error, Toast.LENGTH_SHORT).show();
        }
    }
}
