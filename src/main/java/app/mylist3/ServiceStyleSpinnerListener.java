/*
 * Shows or hides the service form's quantity field to match the service style picked in the
 * spinner, with a hint suited to that style.
 */
package app.mylist3;

import android.view.View;
import android.widget.AdapterView;

import com.welvevex.buataplikasiandroid.R;

public class ServiceStyleSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final MyListServiceFragment fragment;

    public ServiceStyleSpinnerListener(MyListServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 1 shows the field with the night-quantity hint and position 2 with the
        // day-quantity hint. Position 0 and any other position hide it with GONE.
        if (position == 1) {
            fragment.views.quantityLayout.setVisibility(View.VISIBLE);
            fragment.views.quantityLayout.setHint(fragment.getString(
                    R.string.my_list_form_service_style_use_date_night_quantity));
        } else if (position == 2) {
            fragment.views.quantityLayout.setVisibility(View.VISIBLE);
            fragment.views.quantityLayout.setHint(fragment.getString(
                    R.string.my_list_form_service_style_use_date_day_quantity));
        } else {
            fragment.views.quantityLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A cleared selection changes nothing, so the field keeps its last visibility and hint.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
