/*
 * Opens the form editing screen for the row's form, passing its unique id as an extra and starting
 * it from the fragment with request code 301 so the fragment receives the result.
 */
package app.myapp2;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.myapp.form.MyAppFormFormActivity;

import app.model.Ticket;

public class FormEditClickListener implements View.OnClickListener {
    public final MyAppFormAdapter adapter;
    public final Ticket form;

    public FormEditClickListener(MyAppFormAdapter adapter, Ticket form) {
        this.adapter = adapter;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MyAppFormFormActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_form_id", form.uniqueId);
        adapter.fragment.startActivityForResult(intent, 301);
    }
}
