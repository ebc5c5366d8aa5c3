/*
 * A spinner listener that shows colNumButton for positions 1 to 3 and hides it for any other
 * position, including 0. Clearing the selection leaves the button as it is.
 */
package app.mycomponent;

import android.view.View;
import android.widget.AdapterView;

public class IconStyleSelectedListener implements AdapterView.OnItemSelectedListener {
	public final MyComponentCtaFormFragment fragment;

	public IconStyleSelectedListener(MyComponentCtaFormFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		switch(position) {
			case 1:
			case 2:
			case 3:
				fragment.views.colNumButton.setVisibility(View.VISIBLE);
				break;
			default:
				// INVISIBLE keeps the button's space in the layout, so the row does not shift when
				// the style changes.
				fragment.views.colNumButton.setVisibility(View.INVISIBLE);
				break;
		}
	}

	@Override public void onNothingSelected(AdapterView<?> parent) {}
}
