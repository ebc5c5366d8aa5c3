package app.melsato;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class InputIdWatcher implements TextWatcher {
    public final GamesDetailFragment fragment;

    public InputIdWatcher(GamesDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The delete button next to inputIdEdit is shown for any text and hidden when the field is
     * empty.
     */
    @Override
    public void afterTextChanged(final Editable s) {
        if (s.length() > 0) {
            this.fragment.binding.clearButton.setVisibility(View.VISIBLE);
        } else {
            this.fragment.binding.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
