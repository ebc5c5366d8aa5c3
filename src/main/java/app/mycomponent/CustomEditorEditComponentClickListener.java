/*
 * On click, starts the custom component update screen for the owner's current componentId and
 * waits for its result.
 */
package app.mycomponent;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.mymenu.MyComponentCustomUpdateActivity;

public class CustomEditorEditComponentClickListener implements View.OnClickListener {
    public final MyComponentCustomEditorFragment owner;

    public CustomEditorEditComponentClickListener(MyComponentCustomEditorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent startIntent = new Intent(owner.getActivity(), MyComponentCustomUpdateActivity.class);
        // componentId is read at click time, so the owner must have set it before the click.
        startIntent.putExtra("com.welvevex.buataplikasiandroid.selected_component_id", owner.componentId);
        // The update result returns to the owner fragment's onActivityResult under request code
        // 690.
        owner.startActivityForResult(startIntent, 690);
    }
}
