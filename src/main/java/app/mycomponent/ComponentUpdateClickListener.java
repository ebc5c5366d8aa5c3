/*
 * Click handler that opens MyComponentUpdateActivity for the segment form's selected component. It
 * sets the segment flag to true, passes the segment's category, and expects a result back under
 * request code 690.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

public class ComponentUpdateClickListener implements View.OnClickListener {
    
    public final SegmentFormFragment host;
    
    public ComponentUpdateClickListener(SegmentFormFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // Assumes the fragment is attached when clicked, since getActivity() supplies the intent's
        // context.
        Intent intent = new Intent(host.getActivity(), MyComponentUpdateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", host.appId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", host.selectedComponentId);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_segment", true);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_category", host.segment.category);
        host.startActivityForResult(intent, 690);
    }
}
