/*
 * Click handler that opens MyListCreateActivity for the list-items fragment's component, with the
 * result expected under request code 120. It passes the component's id and name and the host's
 * editing mode.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

public class ListCreateClickListener implements View.OnClickListener {
    
    public final MyComponentListItemsFragment owner;
    
    public ListCreateClickListener(MyComponentListItemsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Both guards are needed because the intent reads the component's name and takes the mode
        // from the host activity.
        if (owner.getActivity() != null && owner.component != null) {
            Intent intent = new Intent(owner.getContext(), MyListCreateActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", owner.componentId);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", owner.component.name);
            // The host activity must be a MyComponentUpdateActivity for this cast to succeed.
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode", ((MyComponentUpdateActivity) owner.getActivity()).mode);
            owner.startActivityForResult(intent, 120);
        }
    }
}
