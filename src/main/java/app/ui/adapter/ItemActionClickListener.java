package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.form.MyAppFormReportDetailActivity;

import app.model.ActivityRecord;
import app.myapp2.OrderAdapter;

/**
 * Opens the report detail of one order record of a form, like the report list's button. The
 * action code is kept for the caller; 1 is the report button.
 */
public class ItemActionClickListener implements View.OnClickListener {
    public final OrderAdapter adapter;
    public final ActivityRecord item;
    public final int action;

    public ItemActionClickListener(OrderAdapter adapter, ActivityRecord item, int action) {
        this.adapter = adapter;
        this.item = item;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MyAppFormReportDetailActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_form_id", adapter.formId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_form_report_id", item.id);
        // Request code 302, the code the report list uses for the same screen.
        adapter.listener.startActivityForResult(intent, 302);
    }
}
