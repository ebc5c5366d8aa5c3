/*
 * Toggles the menu between normal and reorder mode; the button label switches between swap and
 * cancel, and the adapter's reorder mode starts or stops to match.
 */
package app.myapp.layout;

import android.view.View;

import com.welvevex.buataplikasiandroid.R;

public class SwapComponentClickListener implements View.OnClickListener {

    public final MyAppMenuFragment fragment;

    public SwapComponentClickListener(MyAppMenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Swap mode
        if (fragment.selectedIndex == 0) {
            fragment.selectedIndex = 1;
            fragment.menuViews.swapButton.setText(fragment.getString(R.string.my_app_layout_menu_swap_component_cancel));
            fragment.adapter.startReorderMode();
        } else {
            fragment.selectedIndex = 0;
            fragment.menuViews.swapButton.setText(fragment.getString(R.string.my_app_layout_menu_swap_component));
            fragment.adapter.stopReorderMode();
        }
    }
}
