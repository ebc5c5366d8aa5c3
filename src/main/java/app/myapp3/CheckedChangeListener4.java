package app.myapp3;

import android.widget.CompoundButton;

public class CheckedChangeListener4 implements CompoundButton.OnCheckedChangeListener {

    public final AdmobFragment fragment;

    public CheckedChangeListener4(AdmobFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.refreshEnabledStates();
    }
}
