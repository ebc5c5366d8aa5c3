/*
 * Opens the partner edit screen for a tapped row, identified only by the row's view id, and routes
 * the result to the adapter's callback with request code 291.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.partner.PartnerUpdateActivity;

import app.model.UserProfile;

public class PartnerUpdateClickListener implements View.OnClickListener {
    public final PartnerReportAdapter fragment;
    public final UserProfile item;

    public PartnerUpdateClickListener(PartnerReportAdapter fragment, UserProfile item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.context, PartnerUpdateActivity.class);
        i.putExtra("com.welvevex.buataplikasiandroid.selected_user_view_id", item.viewUid);
        // Uses the callback, not the context, so that callback's onActivityResult sees request
        // code 291 when the edit screen closes.
        fragment.callback.startActivityForResult(i, 291);
    }
}
