package app.mylist3;

import android.widget.CompoundButton;

public class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {

    private final MyListPlaceFormFragment fragment;

    public CheckedChangeListener2(MyListPlaceFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Any toggle re-evaluates origin visibility. The new checked value is not used here.
        fragment.updateOriginVisibility();
    }
}
