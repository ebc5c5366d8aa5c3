/*
 * Watches a search field and shows the fragment's typeButton only while there is text. On every
 * change it clears the fragment's title and requestType.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class ClearTextWatcher implements TextWatcher {

    public final DiscountDialogFragment searchFragment;

    public ClearTextWatcher(DiscountDialogFragment searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do Nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do Nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE rather than GONE keeps the button's space in the layout while the field is
        // empty.
        if (s.length() > 0) {
            searchFragment.holder.typeButton.setVisibility(View.VISIBLE);
        } else {
            searchFragment.holder.typeButton.setVisibility(View.INVISIBLE);
        }
        // Every edit resets title to null and requestType to 0, whether the text became empty or
        // not.
        searchFragment.title = null;
        searchFragment.requestType = 0;
    }
}
