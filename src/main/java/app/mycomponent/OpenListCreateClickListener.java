/*
 * Opens the list-creation screen for the form's component and waits for its result under request
 * code 120. It passes the component's id, its name and the hosting update activity's mode as
 * extras.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;
import com.welvevex.buataplikasiandroid.act.mylist.MyListCreateActivity;

public class OpenListCreateClickListener implements View.OnClickListener {

    public final MyComponentFormFragment owner;

    public OpenListCreateClickListener(MyComponentFormFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.getContext(), MyListCreateActivity.class);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", owner.selectedComponentId);
        // The component must have loaded and the host must be MyComponentUpdateActivity, since the
        // name is read and the activity is cast without checks.
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_component_name", owner.component.name);
        intent.putExtra("com.welvevex.buataplikasiandroid.selected_mode", ((MyComponentUpdateActivity) owner.getActivity()).mode);
        owner.startActivityForResult(intent, 120);
    }

}
