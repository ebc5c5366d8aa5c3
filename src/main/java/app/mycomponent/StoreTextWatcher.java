package app.mycomponent;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the store field's delete icon while the field holds text and hides it when it is empty.
 */
public class StoreTextWatcher implements TextWatcher {

    public final ImageView deleteIcon;

    public StoreTextWatcher(MyMapFormFragment fragment) {
        deleteIcon = fragment.views.deleteStoreIcon;
    }

    public StoreTextWatcher(MyMapCreateFormFragment fragment) {
        deleteIcon = fragment.views.deleteStore;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        deleteIcon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
