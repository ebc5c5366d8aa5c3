/*
 * On every checked change of the attached button, asks the chatbot fragment to recompute its
 * visibility, whatever the new value is.
 */
package app.myapp3;

import android.widget.CompoundButton;

public class RefreshOnCheckListener implements CompoundButton.OnCheckedChangeListener {
	public final MyAppChatbotFragment fragment;
	
	public RefreshOnCheckListener(MyAppChatbotFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.updateChatbotVisibility();
	}
}
