/*
 * Handles the add-line button: when the form already has an id it opens the form-type dialog;
 * otherwise it first saves the form through saveForm, passing the clicked view and 1.
 */
package app.myform;

import android.view.View;

public class AddLineClickListener implements View.OnClickListener {
    public final MyAppFormEditFragment fragment;

    public AddLineClickListener(MyAppFormEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.formId != null) {
            MyAppFormEditFragment.showFormTypeDialog(fragment);
        } else {
            fragment.saveForm(v, 1);
        }
    }
}
