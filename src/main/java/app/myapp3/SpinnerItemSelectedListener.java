/*
 * Spinner listener that refreshes the broadcast fragment's info text whenever an item is chosen,
 * whatever its position.
 */
package app.myapp3;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MyAppBroadcastFragment fragment;

    public SpinnerItemSelectedListener(MyAppBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, View view, int i, long l) {
        this.fragment.updateInfoText();
    }

    /**
     * When the selection is cleared, the current info text is kept.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // no-op
    }
}
