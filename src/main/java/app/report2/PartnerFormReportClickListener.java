/*
 * Opens the form report detail screen for a partner row's linked form submission, passing the
 * form's header id and submission id as extras.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.form.MyAppFormReportDetailActivity;

import app.model.UserProfile;

public class PartnerFormReportClickListener implements View.OnClickListener {
    public final PartnerReportAdapter fragment;
    public final UserProfile item;

    public PartnerFormReportClickListener(PartnerReportAdapter fragment, UserProfile item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.context, MyAppFormReportDetailActivity.class);
        // The receiving activity reads these two extra keys; if a key string changes here, it must
        // change there too.
        i.putExtra("com.welvevex.buataplikasiandroid.selected_form_id", item.headerUid);
        i.putExtra("com.welvevex.buataplikasiandroid.selected_form_report_id", item.formSubmitId);
        // Started through the adapter's callback with request code 302, so that callback gets the
        // result when the detail screen finishes.
        fragment.callback.startActivityForResult(i, 302);
    }
}
