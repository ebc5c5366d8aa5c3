/*
 * A dialog button listener that calls MyComponentHtmlFormFragment.changeVisibility on the fragment
 * it holds. It ignores both the dialog and the index of the button pressed.
 */
package app.mycomponent;

import android.content.DialogInterface;

public class DialogConfirmListener implements DialogInterface.OnClickListener {
	public final MyComponentHtmlFormFragment fragment;

	//////////////////////////////////////////////////////////////////////////////
	// Constructor
	//////////////////////////////////////////////////////////////////////////////

	public DialogConfirmListener(MyComponentHtmlFormFragment fragment) {
		this.fragment = fragment;
	}

	//////////////////////////////////////////////////////////////////////////////
	// Click listener implementation
	//////////////////////////////////////////////////////////////////////////////

	@Override public void onClick(DialogInterface dialog, int i) {
		// The dialog is left to close by itself; this listener does not dismiss it.
		MyComponentHtmlFormFragment.changeVisibility(fragment);
	}
}
