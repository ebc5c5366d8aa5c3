/*
 * Opens the place picker screen from the map create form. Its result returns to the owner
 * fragment's onActivityResult with request code 682.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

public class OpenPlacePickerClickListener implements View.OnClickListener {

    public final MyMapCreateFormFragment owner;

    public OpenPlacePickerClickListener(MyMapCreateFormFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), PlacePickerAct.class);
        owner.startActivityForResult(intent, 682);
    }

}
