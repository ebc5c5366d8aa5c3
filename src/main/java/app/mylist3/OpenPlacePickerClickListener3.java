package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

/**
 * Opens the place picker, and the result comes back to the courier fragment under request code
 * 126.
 */
public class OpenPlacePickerClickListener3 implements View.OnClickListener {

    public final MyListCourierFragment fragment;

    public OpenPlacePickerClickListener3(MyListCourierFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), PlacePickerAct.class), 126);
    }
}
