package app.mylist3;

import android.text.Editable;
import android.text.TextWatcher;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Clears the error shown for the price min field as soon as its text changes.
 */
public class CourierPriceMinTextWatcher implements TextWatcher {

    public final TextInputLayout layout;

    public CourierPriceMinTextWatcher(MyListCourierFragment fragment) {
        layout = fragment.views.listPriceMinLayout;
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
