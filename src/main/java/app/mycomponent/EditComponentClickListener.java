/*
 * Click handler that opens the component update screen for the owning segment form fragment,
 * passing the app id, the component id, the category and a true flag marking it as a segment
 * component. The fragment itself starts the activity, so the result comes back to the fragment's
 * onActivityResult under request code 690.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

public class EditComponentClickListener implements View.OnClickListener {

    public final ComponentSegmentFormFragment owner;

    public EditComponentClickListener(ComponentSegmentFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent editComponentIntent = new Intent(owner.getActivity(), MyComponentUpdateActivity.class);
        editComponentIntent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.appId);
        editComponentIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", owner.componentId);
        editComponentIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_segment", true);
        editComponentIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_category", owner.componentCategory);
        owner.startActivityForResult(editComponentIntent, 690);
    }
}
