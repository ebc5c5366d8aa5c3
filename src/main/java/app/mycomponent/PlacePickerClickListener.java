/*
 * Launches the place picker activity from the owner fragment with request code 682, so the result
 * returns to that fragment's onActivityResult under the same code.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

public class PlacePickerClickListener implements View.OnClickListener {
    public final MyMapFormFragment owner;

    public PlacePickerClickListener(MyMapFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), PlacePickerAct.class);
        owner.startActivityForResult(intent, 682);
    }
}
