/*
 * Routes a click by the action code given at construction. Code 1 opens the API screen for the
 * fragment's selected app. Any other code shows the need-silver toast and opens the membership
 * pricing screen. The fragment is reached through the owning SubscriptionResponseListener.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.api.DallaZoActivity;

public class OpenApiOrMembershipListener implements View.OnClickListener {
	public final SubscriptionResponseListener owner;
	public final int action;
	
	public OpenApiOrMembershipListener(SubscriptionResponseListener owner, int action) {
		this.owner = owner;
		this.action = action;
	}
	
	@Override
	public void onClick(View v) {
		// Action 1 => API.
		if (action == 1) {
			Intent intent = new Intent(owner.fragment.getContext(), DallaZoActivity.class);
			intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", owner.fragment.selectedAppId);
			// The API screen is started through the activity, while the pricing screen below is
			// started through the fragment itself.
			owner.fragment.getActivity().startActivity(intent);
		}
		// Selain itu => Keanggotaan.
		else {
			Toast.makeText(owner.fragment.getContext(), owner.fragment.getActivity().getString(R.string.need_silver_error), Toast.LENGTH_SHORT).show();
			Intent intent = new Intent(owner.fragment.getContext(), MembershipPricingNewActivity.class);
			owner.fragment.startActivity(intent);
		}
	}
}
