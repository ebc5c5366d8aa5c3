/*
 * Click listener that calls show on the owning service fragment's workingHourBinder, passing the
 * activity's support fragment manager and the tag "select_form".
 */
package app.mylist3;

import android.view.View;

public class FormDialogClickListener implements View.OnClickListener {

    public final MyListServiceFragment owner;

    public FormDialogClickListener(MyListServiceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MyListServiceFragment owner = this.owner;
        owner.workingHourBinder.show(owner.getActivity().getSupportFragmentManager(), "select_form");
    }
}
