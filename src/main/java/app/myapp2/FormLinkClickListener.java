/*
 * Builds the public view link for a form from its view uid and shows it in the fragment's link
 * dialog using the link view layout.
 */
package app.myapp2;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.welvevex.buataplikasiandroid.R;

import app.model.Ticket;
import app.myform.MyAppFormFragment;

public class FormLinkClickListener implements View.OnClickListener {
    public final MyAppFormAdapter adapter;
    public final Ticket form;

    public FormLinkClickListener(MyAppFormAdapter adapter, Ticket form) {
        this.adapter = adapter;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        MyAppFormFragment fragment = adapter.fragment;

        String link = new StringBuilder("https://links.example/").append("f/").append(form.viewUid).toString();

        // A null context means the fragment is not attached, so nothing is shown; the context must
        // be an AppCompatActivity for the cast below. Link and layout are set on the dialog before
        // show so it displays this form.
        if (fragment.getContext() != null) {
            fragment.addDialog.link = link;
            fragment.addDialog.layoutId = R.layout.dialog_link_view_form;
            fragment.addDialog.show(((AppCompatActivity) fragment.getContext()).getSupportFragmentManager(), "link_view");
        }
    }
}
