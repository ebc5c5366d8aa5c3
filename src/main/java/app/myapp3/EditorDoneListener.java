/*
 * Handles the keyboard Done action on the codename field of the create fragment: it stores a
 * letters-only, lower-cased copy of the text, runs validation and then generation, and hides the
 * keyboard.
 */
package app.myapp3;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvevex.buataplikasiandroid.R;

import app.util2.AppUtils;

public class EditorDoneListener implements TextView.OnEditorActionListener {

    public final MyAppCreateFragment fragment;

    public EditorDoneListener(MyAppCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        if (i == EditorInfo.IME_ACTION_DONE) {
            // Matches of the regex resource are stripped before lower-casing, and lastIconUrl is
            // set even when the validation below then fails.
            fragment.lastIconUrl = fragment.views.changeCodeName.getText().toString().replaceAll(fragment.getString(R.string.regex_not_letter), "").toLowerCase();
            if (MyAppCreateFragment.validateCodename(fragment)) MyAppCreateFragment.generateCodename(fragment);
            AppUtils.hideKeyboard(fragment.getActivity());
            // Returning true consumes Done; every other action returns false so the default editor
            // handling still runs.
            return true;
        }

        return false;
    }
}
