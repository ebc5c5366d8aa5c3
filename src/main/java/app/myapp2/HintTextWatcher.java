package app.myapp2;

import android.text.Editable;
import android.text.TextWatcher;

import app.model.FormField;

/**
 * Keeps the line's hint in step with its input; any edit also marks the line enabled.
 */
public class HintTextWatcher implements TextWatcher {
    public final FormField line;

    public HintTextWatcher(FormFieldAdapter adapter, FormField line) {
        this.line = line;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        line.hint = s.toString();
        line.enabled = true;
    }
}
