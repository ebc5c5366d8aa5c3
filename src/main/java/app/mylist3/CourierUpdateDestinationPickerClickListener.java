/*
 * On click, opens PlacePickerAct for a result with request code 126. Because the fragment starts
 * it, the picked place comes back to that fragment's onActivityResult under code 126.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

public class CourierUpdateDestinationPickerClickListener implements View.OnClickListener {

    public final MyListCourierFragment fragment;

    public CourierUpdateDestinationPickerClickListener(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), PlacePickerAct.class), 126);
    }
}
