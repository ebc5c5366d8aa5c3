package app.myform;

import android.view.View;

/**
 * Adds a line to the form, or saves the form first when it has no id yet.
 */
public class AddLineClickListener implements View.OnClickListener {
    public final MyAppFormFragment2 fragment;

    public AddLineClickListener(MyAppFormFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A line needs an existing form id. Without one, the form is saved instead and no type
        // dialog opens.
        if (fragment.formId != null) {
            MyAppFormFragment2.showFormTypeDialog(fragment);
        } else {
            fragment.saveForm(v, 1);
        }
    }
}
