/*
 * Opens the form report detail screen for the form submission linked to a row, passing the form's
 * header id and submission id as extras.
 */
package app.report2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.form.MyAppFormReportDetailActivity;

import app.model.UserProfile;

public class MemberFormReportClickListener implements View.OnClickListener {
    public final DriverDetailAdapter adapter;
    public final UserProfile item;

    public MemberFormReportClickListener(DriverDetailAdapter adapter, UserProfile item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(adapter.context, MyAppFormReportDetailActivity.class);
        // The receiving activity reads these two extra keys; if a key string changes here, it must
        // change there too.
        i.putExtra("com.welvevex.buataplikasiandroid.selected_form_id", item.headerUid);
        i.putExtra("com.welvevex.buataplikasiandroid.selected_form_report_id", item.formSubmitId);
        // Started through the adapter's imageHelper with request code 302, so that object's
        // onActivityResult gets the result, not the raw context.
        adapter.imageHelper.startActivityForResult(i, 302);
    }
}
