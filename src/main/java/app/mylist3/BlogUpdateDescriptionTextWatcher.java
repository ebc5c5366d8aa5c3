/*
 * A watcher that takes the update fragment's description error TextView once, in its constructor.
 * afterTextChanged sets it to GONE on every edit, and the other two callbacks are empty.
 */
package app.mylist3;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Clears the error shown for the description field as soon as its text changes.
 */
public class BlogUpdateDescriptionTextWatcher implements TextWatcher {

    public final TextView errorText;

    public BlogUpdateDescriptionTextWatcher(MyListBlogUpdateFragment fragment) {
        errorText = fragment.views.descriptionError;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE rather than INVISIBLE, so the hidden error text takes no layout space. It stays
        // hidden until the fragment shows it again.
        errorText.setVisibility(View.GONE);
    }
}
