/*
 * Click handler that fills a MapsDialog's public fields from a map place, then shows it as a
 * cancelable dialog styled with BottomSheetDialogTheme.
 */
package app.cart.list;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.welvevex.buataplikasiandroid.R;

import app.model.MapPlace;
import app.ui.MapsDialog;

public class ShowMapDetailListener implements View.OnClickListener {

    public final MapsListAdapter owner;
    public final MapPlace item;

    public ShowMapDetailListener(MapsListAdapter owner, MapPlace item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        MapsDialog d = new MapsDialog();
        d.placeId = item.icon;
        d.placeName = item.name;
        d.placeAddress = item.address;
        d.placeDescription = item.description;
        d.latitude = item.lat;
        d.longitude = item.lng;
        d.mapsLink = item.listViewUid;

        // The adapter's context is cast to AppCompatActivity to reach its fragment manager, so a
        // context of any other type throws ClassCastException here.
        d.show(((AppCompatActivity) owner.context).getSupportFragmentManager(), "detail_maps_dialog");
        d.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomSheetDialogTheme);
        d.setCancelable(true);
    }
}
