/*
 * Toggles the sales list panel. If the layout is GONE it is expanded and the arrow turns from 0 to
 * 180 degrees, and otherwise it is collapsed and the arrow turns back.
 */
package app.account;

import android.animation.ObjectAnimator;
import android.view.View;

import app.util2.AppUtils;

public class ToggleExpandClickListener implements View.OnClickListener {

	public final AccountSalesFragment fragment;

	public ToggleExpandClickListener(AccountSalesFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// Only GONE counts as collapsed, so a panel that is INVISIBLE is treated as expanded and
		// gets collapsed.
		if(fragment.views.listLayout.getVisibility()==View.GONE){
			AppUtils.expand(fragment.views.listLayout);

			// The animation always starts from a fixed angle, so a second click during a running
			// rotation makes the arrow jump to that start angle.
			ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.views.arrowIcon, "rotation", 0f, 180f);
			// Both directions take 500 ms.
			animator.setDuration(500);
			animator.start();

		}else{
			AppUtils.collapse(fragment.views.listLayout);

			ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.views.arrowIcon, "rotation", 180f, 0f);
			animator.setDuration(500);
			animator.start();
		}
	}
}
