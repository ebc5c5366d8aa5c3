/*
 * Opens the form report screen for the row's form, passing its unique id as an extra and starting
 * it from the fragment with request code 302, distinct from the edit screen's 301.
 */
package app.myapp2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.form.MyAppFormReportActivity;

import app.model.Ticket;

public class FormReportClickListener implements View.OnClickListener {
    public final MyAppFormAdapter adapter;
    public final Ticket form;

    public FormReportClickListener(MyAppFormAdapter adapter, Ticket form) {
        this.adapter = adapter;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MyAppFormReportActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_form_id", form.uniqueId);
        adapter.fragment.startActivityForResult(intent, 302);
    }
}
