/*
 * Shows a short toast, the place-add-on-create message, when the bound view is clicked in the
 * place form.
 */
package app.mylist3;

import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;

public class PlaceAddToastListener implements View.OnClickListener {

    private final MyListPlaceFormFragment fragment;

    public PlaceAddToastListener(MyListPlaceFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(fragment.getContext(), R.string.my_list_form_place_add_on_create, Toast.LENGTH_SHORT).show();
    }
}
