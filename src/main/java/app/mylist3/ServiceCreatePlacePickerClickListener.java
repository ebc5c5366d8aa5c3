/*
 * Launches the place picker activity from the service create fragment when clicked. The picked
 * place returns to the fragment, not to this listener.
 */
package app.mylist3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.main.PlacePickerAct;

public class ServiceCreatePlacePickerClickListener implements View.OnClickListener {

    private final MyListServiceCreateFragment fragment;

    public ServiceCreatePlacePickerClickListener(MyListServiceCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Request code 127 tells the fragment's onActivityResult that the result is a picked
        // place.
        Intent intent = new Intent(fragment.getContext(), PlacePickerAct.class);
        // Started through the fragment, so its own onActivityResult receives the result.
        fragment.startActivityForResult(intent, 127);
    }
}
