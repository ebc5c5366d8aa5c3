/*
 * Re-runs the fragment's code-visibility update whenever the watched button's checked state
 * changes, without using the new value passed in.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class RewardSettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final MyAppBalanceSettingFragment fragment;

    public RewardSettingCheckedChangeListener(MyAppBalanceSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String LOG_TAG = MyAppBalanceSettingFragment.TAG;
        fragment.updateCodeVisibility();
    }
}
