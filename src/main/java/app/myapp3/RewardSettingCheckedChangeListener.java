package app.myapp3;

import android.widget.CompoundButton;

public class RewardSettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final BalanceSettingFragmentPlaceholder fragment;

    public RewardSettingCheckedChangeListener(BalanceSettingFragmentPlaceholder fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        String LOG_TAG = BalanceSettingFragmentPlaceholder.TAG;
        fragment.applyCheckedState();
    }
}
