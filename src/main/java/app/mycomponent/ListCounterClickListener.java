/*
 * Steps the column count on the list form's button by one per tap. The count wraps back to 1 past
 * a limit that depends on the create activity's mode.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

public class ListCounterClickListener implements View.OnClickListener {

    public final MyComponentListFragment owner;

    public ListCounterClickListener(MyComponentListFragment owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        owner.columns++;

        // Wrapping happens only inside MyComponentCreateActivity. Mode 1 cycles 1 to 3 and any
        // other mode cycles 1 to 8; for example, 3 in mode 1 becomes 4 and then resets to 1. Under
        // any other activity the count keeps rising.
        if (owner.getActivity() instanceof MyComponentCreateActivity) {
            if (((MyComponentCreateActivity) owner.getActivity()).mode == 1) {
                if (owner.columns > 3) { owner.columns = 1; }
            } else {
                if (owner.columns > 8) { owner.columns = 1; }
            }
        }

        owner.holder.colButton.setText(String.valueOf(owner.columns));
    }

}
