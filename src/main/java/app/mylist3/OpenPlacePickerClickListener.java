/*
 * Opens the place picker activity for a result; the service fragment receives that result under
 * request code 127.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

public class OpenPlacePickerClickListener implements View.OnClickListener {
	public final MyListServiceFragment owner;

	public OpenPlacePickerClickListener(MyListServiceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		MyListServiceFragment fragment = this.owner;
		Intent intent = new Intent(fragment.getContext(), PlacePickerAct.class);
		fragment.startActivityForResult(intent, 127);
	}
}
