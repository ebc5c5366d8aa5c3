/*
 * Editor action handler for MyAppCreateFragment. On the Done action it hides the soft keyboard,
 * clears focus from the app-name field and returns true to consume the event. Any other action
 * returns false so default handling runs.
 */
package app.myapp3;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.util2.AppUtils;

public class KeyboardDismissListener implements TextView.OnEditorActionListener {
    public final MyAppCreateFragment fragment;

    public KeyboardDismissListener(MyAppCreateFragment formFragment) {
        fragment = formFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AppUtils.hideKeyboard(fragment.getActivity());
            fragment.views.appName.clearFocus();
            return true;
        }
        return false;
    }
}
