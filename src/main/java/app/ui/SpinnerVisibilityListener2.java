package app.ui;

import android.view.View;
import android.widget.AdapterView;

public class SpinnerVisibilityListener2 implements AdapterView.OnItemSelectedListener {
    public final AppSettingDialog fragment;

    public SpinnerVisibilityListener2(AppSettingDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions 1 and 2 show both detail views and hide the default view. Every other position
        // does the reverse.
        if (i != 1 && i != 2) {
            fragment.views.optionDetailView.setVisibility(View.GONE);
            fragment.views.optionDetailView2.setVisibility(View.GONE);
            fragment.views.defaultOptionView.setVisibility(View.VISIBLE);
        } else {
            fragment.views.optionDetailView.setVisibility(View.VISIBLE);
            fragment.views.optionDetailView2.setVisibility(View.VISIBLE);
            fragment.views.defaultOptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility stays as it was last set.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
