/*
 * Opens MyAppFormReportDetailActivity for one report, passing the adapter's form id and the
 * record's id as extras. It starts the activity for a result from the report fragment with request
 * code 302. That code is what the fragment's onActivityResult receives when the detail screen
 * returns.
 */
package app.myapp2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.form.MyAppFormReportDetailActivity;

import app.model.ActivityRecord;

public class ViewReportClickListener implements View.OnClickListener {

    public final ReportAdapter adapter;
    public final ActivityRecord item;

    public ViewReportClickListener(ReportAdapter reportAdapter, ActivityRecord activityRecord) {
        this.adapter = reportAdapter;
        this.item = activityRecord;
    }

    @Override
    public void onClick(View view) {
        ReportAdapter reportAdapter = this.adapter;
        ActivityRecord activityRecord = this.item;
        Intent intent = new Intent(reportAdapter.context, MyAppFormReportDetailActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_form_id", reportAdapter.formId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_form_report_id", activityRecord.id);
        reportAdapter.listener.startActivityForResult(intent, 302);
    }
}
