package app.mylist3;

import android.widget.CompoundButton;

public class FilterCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final MyListProductFragment2 owner;

	public FilterCheckedChangeListener(MyListProductFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		MyListProductFragment2 fragment = this.owner;
		final String TAG = MyListProductFragment2.TAG;
		// Recomputes which fields are enabled on any switch change. isChecked itself is not read
		// here.
		fragment.updateFieldEnabledState();
	}
}
