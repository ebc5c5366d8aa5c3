package app.myapp3;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the app name field of both app forms. In the edit form an edit hides the name error;
 * in the create form an edit marks the name as changed, so the codename is generated again when
 * the field loses focus.
 */
public class AppNameTextWatcher implements TextWatcher {
    public final MyAppFormFragment fragment;
    public final MyAppCreateFragment createFragment;

    public AppNameTextWatcher(MyAppFormFragment fragment) {
        this.fragment = fragment;
        this.createFragment = null;
    }

    public AppNameTextWatcher(MyAppCreateFragment createFragment) {
        this.fragment = null;
        this.createFragment = createFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable editable) {
        if (fragment != null) {
            fragment.formViews.appNameLayout.setErrorEnabled(false);
        } else {
            createFragment.hasPrefilledName = true;
        }
    }
}
