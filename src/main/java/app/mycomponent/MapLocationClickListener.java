/*
 * Opens the location screen for the fragment's app and component ids on click, under request code
 * 680, so that the result returns to that fragment.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mymaps.MyMapSetLocationCreateActivity;

public class MapLocationClickListener implements View.OnClickListener {

    public final MyComponentMapSetLocationFragment mFragment;

    public MapLocationClickListener(MyComponentMapSetLocationFragment fragment){
        mFragment = fragment;
    }

    @Override
    public void onClick(View view){
        // The ids are read at click time, so values the fragment sets after this listener is built
        // are the ones sent.
        Intent intent = new Intent(mFragment.getContext(), MyMapSetLocationCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", mFragment.appId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", mFragment.componentId);
        mFragment.startActivityForResult(intent, 680);
    }
}
