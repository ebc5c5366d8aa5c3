/*
 * Re-renders the host update screen's call-to-action styling each time a checkbox or switch in the
 * component form is toggled, whatever the new state.
 */
package app.mycomponent;

import android.widget.CompoundButton;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentUpdateActivity;

public class ActivityCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final ComponentFormFragment activity;

    public ActivityCheckedChangeListener(ComponentFormFragment activity) {
        this.activity = activity;
    }

    /**
     * The host activity must be a MyComponentUpdateActivity, or the cast throws; the checked value
     * itself is not used.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((MyComponentUpdateActivity) activity.getActivity()).handler.renderCtaStyle();
    }
}
