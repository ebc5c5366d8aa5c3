package app.mylist3;

import android.view.View;

/**
 * Listener yg digunakan utk menambah jumlah kolom untuk form layout
 */
public class CounterClickListener implements View.OnClickListener {

    public final MyListPlaceFormFragment fragment;

    public CounterClickListener(MyListPlaceFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Cycles 1 to 8: a click at 8 gives 9, which resets to 1. A start of 0 becomes 1.
        this.fragment.columnCount++;

        // wrap around after 8
        if (this.fragment.columnCount > 8) {
            this.fragment.columnCount = 1;
        }

        this.fragment.views.columnButton.setText(String.valueOf(this.fragment.columnCount));
    }
}
