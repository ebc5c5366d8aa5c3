/*
 * Opens MyMapSetLocationUpdateActivity for one listing. It passes the adapter's componentId and
 * the listing's uniqueId as extras and starts the activity from the fragment with request code
 * 681.
 */
package app.adapter2;

import android.content.Intent;
import android.view.View;

import app.model.Listing;

import com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationUpdateActivity;

public class LocationClickListener implements View.OnClickListener {
    public final MapLocationAdapter adapter;
    public final Listing item;

    public LocationClickListener(MapLocationAdapter adapter, Listing item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, MyMapSetLocationUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", adapter.componentId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", item.uniqueId);
        // Starting from the fragment rather than the context sends the result to the fragment's
        // onActivityResult under code 681.
        adapter.fragment.startActivityForResult(intent, 681);
    }
}
