/*
 * Closes the ConfirmPaymentFragment's host activity on click, without setting a result.
 */
package app.myapp3;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {
	public final ConfirmPaymentFragment fragment;
	
	public FinishClickListener(ConfirmPaymentFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View view) {
		this.fragment.getActivity().finish();
	}
}
