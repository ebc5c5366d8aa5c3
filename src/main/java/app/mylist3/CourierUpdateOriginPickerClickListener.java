package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

/**
 * Opens the place picker for the origin, and the result comes back to the courier fragment under
 * request code 125.
 */
public class CourierUpdateOriginPickerClickListener implements View.OnClickListener {

    public final MyListCourierFragment fragment;

    public CourierUpdateOriginPickerClickListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), PlacePickerAct.class), 125);
    }
}
