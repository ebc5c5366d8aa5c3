package app.mylist3;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the order field as soon as its text changes.
 */
public class ListOrderTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public ListOrderTextWatcher(MyListPpobCreateFragment fragment) {
        layout = fragment.views.orderLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        layout.setErrorEnabled(false);
    }
}
