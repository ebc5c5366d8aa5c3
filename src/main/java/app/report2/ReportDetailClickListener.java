/*
 * Opens the form report detail screen for one member's submitted form, passing the form header id
 * and the submission id as extras.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.form.MyAppFormReportDetailActivity;

import app.model.UserProfile;

public class ReportDetailClickListener implements View.OnClickListener {

    public final UserProfile profile;

    public final ReportMemberAdapter adapter;

    public ReportDetailClickListener(ReportMemberAdapter reportMemberAdapter, UserProfile userProfile) {
        this.adapter = reportMemberAdapter;
        this.profile = userProfile;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, MyAppFormReportDetailActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_form_id", this.profile.headerUid);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_form_report_id", this.profile.formSubmitId);
        // Started through the fragment with request code 302, so the result comes back to that
        // fragment's onActivityResult under that code.
        this.adapter.fragment.startActivityForResult(intent, 302);
    }

}
