/*
 * Click handler that copies the code name field's text into the owner's lastIconUrl and runs the
 * fragment's static validation. Only if validation passes does it generate the code name and hide
 * the keyboard.
 */
package app.myapp3;

import android.view.View;

import app.util2.AppUtils;

public class ValidateSubmitClickListener implements View.OnClickListener {

    public final MyAppCreateFragment owner;

    public ValidateSubmitClickListener(MyAppCreateFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The text is stored before validation, so it is kept even when validation then fails.
        owner.lastIconUrl = owner.views.changeCodeName.getText().toString();

        boolean proceed = MyAppCreateFragment.validateCodename(owner);

        if (proceed) {
            MyAppCreateFragment.generateCodename(owner);

            AppUtils.hideKeyboard(owner.getActivity());
        }

    }

}
