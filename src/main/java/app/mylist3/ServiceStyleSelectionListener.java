/*
 * Spinner listener that shows the quantity field with a hint that fits the chosen style. Position
 * 1 uses the night-quantity hint and position 2 the day-quantity hint. Any other position,
 * including 0, hides the field.
 */
package app.mylist3;

import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.R;

public class ServiceStyleSelectionListener implements AdapterView.OnItemSelectedListener {
    public final MyListServiceCreateFragment fragment;

    /**
     * Clearing the selection leaves the quantity field as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {}

    public ServiceStyleSelectionListener(MyListServiceCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 1) {
            fragment.views.quantityLayout.setVisibility(View.VISIBLE);
            fragment.views.quantityLayout.setHint(fragment.getString(R.string.my_list_form_service_style_use_date_night_quantity));
        } else if (position == 2) {
            fragment.views.quantityLayout.setVisibility(View.VISIBLE);
            fragment.views.quantityLayout.setHint(fragment.getString(R.string.my_list_form_service_style_use_date_day_quantity));
        } else {
            // GONE rather than INVISIBLE, so the hidden field takes no room in the layout.
            fragment.views.quantityLayout.setVisibility(View.GONE);
        }
    }
}
