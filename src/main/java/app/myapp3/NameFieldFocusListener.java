/*
 * When the app name field loses focus and the fragment has a prefilled name, this derives
 * lastIconUrl from the name and validates the name. A valid name triggers codename generation.
 */
package app.myapp3;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class NameFieldFocusListener implements View.OnFocusChangeListener {

    public final MyAppCreateFragment fragment;

    public NameFieldFocusListener(MyAppCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if(!hasFocus) {
            if (fragment.hasPrefilledName) {
                // Removes everything matched by the regex_not_letter resource pattern and
                // lowercases the rest. This runs before validation, so lastIconUrl changes even
                // when the name turns out invalid.
                fragment.lastIconUrl = fragment.views.appName.getText().toString().replaceAll(fragment.getString(R.string.regex_not_letter), "").toLowerCase();

                String emptyError = fragment.getString(R.string.form_error_empty);
                String minLengthError = fragment.getString(R.string.form_error_min_length);
                String itemName = fragment.getString(R.string.my_app_form_name);

                int nameMinLength = fragment.getResources().getInteger(R.integer.my_app_form_name_min_length);

                Boolean isValid = true;

                // The empty check comes first. A non-empty name shorter than the
                // my_app_form_name_min_length integer gets minLengthError, formatted with the
                // field label and that minimum. Only a name passing both checks reaches
                // generateCodename.
                if (fragment.views.appName.length() == 0) {
                    fragment.views.appName.setError(String.format(emptyError, itemName));
                    isValid = false;
                } else if (fragment.views.appName.length() < nameMinLength) {
                    fragment.views.appName.setError(String.format(minLengthError, itemName, nameMinLength));
                    isValid = false;
                }

                if (isValid) {
                    MyAppCreateFragment.generateCodename(fragment);
                }
            }
        }
    }
}
