/*
 * Click handler that opens the place-picker activity for a result from the courier form fragment,
 * so the fragment must check the same request code when that result comes back.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

public class CourierCreateDestinationPickerClickListener implements View.OnClickListener {
    public final CourierListFormFragment owner;

    public CourierCreateDestinationPickerClickListener(CourierListFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 126 adalah kode permintaan pemilih lokasi
        owner.startActivityForResult(new Intent(owner.getContext(), PlacePickerAct.class), 126);
    }
}
