/*
 * Click handler that opens the place picker screen for a result with request code 125. The courier
 * form fragment gets that result back in its onActivityResult.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

public class PlacePickerClickListener implements View.OnClickListener {
    public final CourierListFormFragment fragment;

    @Override
    public void onClick(View view) {
        CourierListFormFragment fragment = this.fragment;

        fragment.startActivityForResult(new Intent(fragment.getContext(), PlacePickerAct.class), 125);
    }

    public PlacePickerClickListener(CourierListFormFragment fragment) {
        this.fragment = fragment;
    }
}
