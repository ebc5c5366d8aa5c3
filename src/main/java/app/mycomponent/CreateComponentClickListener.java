/*
 * Forwards a click to the hosting activity's handler as submitForm(1), and does nothing while the
 * fragment has no activity.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

public class CreateComponentClickListener implements View.OnClickListener {
    public final MyComponentMapFragment owner;

    public CreateComponentClickListener(MyComponentMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        if (owner.getActivity() != null) {
            // Any host other than MyComponentCreateActivity makes this cast throw
            // ClassCastException.
            MyComponentCreateActivity activity = (MyComponentCreateActivity) owner.getActivity();
            activity.handler.submitForm(1);
        }
    }
}
