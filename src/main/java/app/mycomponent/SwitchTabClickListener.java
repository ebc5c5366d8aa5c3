/*
 * When the hosting activity is a MyComponentCreateActivity, a click calls submitForm(1) on its
 * pageState; under any other activity, or with none, it does nothing.
 */
package app.mycomponent;

import android.view.View;

import com.welvevex.buataplikasiandroid.act.mycomponent.MyComponentCreateActivity;

public class SwitchTabClickListener implements View.OnClickListener {
    public final MyComponentListFragment fragment;

    public SwitchTabClickListener(MyComponentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The type check guards the cast below, since this listener may sit in a fragment hosted
        // by another activity.
        if (fragment.getActivity() != null && fragment.getActivity() instanceof
                MyComponentCreateActivity) {
            final MyComponentCreateActivity activity =
                    (MyComponentCreateActivity) fragment.getActivity();
            activity.pageState.submitForm(1);
        }
    }
}
