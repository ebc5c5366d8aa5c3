/*
 * Opens the place picker when the bound view is tapped; the picked place comes back to the place
 * form fragment's onActivityResult under request code 127.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

import java.util.Objects;

public class OriginPlacePickerListener implements View.OnClickListener {
    public final MyListPlaceFormFragment fragment;

    public OriginPlacePickerListener(MyListPlaceFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Objects.requireNonNull(fragment).startActivityForResult(new Intent(fragment.getContext(),
                PlacePickerAct.class), 127);
    }
}
