/*
 * Opens the place picker when the bound view is tapped; its result returns to the place update
 * fragment's onActivityResult under request code 127.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

import java.util.Objects;

public class PlaceUpdateOriginPickerListener implements View.OnClickListener {
    public final MyListPlaceFragment fragment;

    public PlaceUpdateOriginPickerListener(MyListPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(fragment).startActivityForResult(new Intent(fragment.getContext(),
                PlacePickerAct.class), 127);
    }
}
