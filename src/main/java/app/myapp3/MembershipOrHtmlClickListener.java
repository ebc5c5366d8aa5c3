/*
 * On click, sends a platinum app to the driver HTML screen with its app id, and any other app to
 * the membership pricing screen. Both screens are started for a result from the fragment's
 * fragment field, using request codes 102 and 310 respectively.
 */
package app.myapp3;

import android.content.Intent;
import android.view.View;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;
import com.welvevex.buataplikasiandroid.act.myapp.exclusive.MyAppDriverHtmlActivity;

public class MembershipOrHtmlClickListener implements View.OnClickListener {
    public final MyAppDriverFragment fragment;

    public MembershipOrHtmlClickListener(MyAppDriverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.app.platinumFlag) {
            Intent intent = new Intent(fragment.getContext(), MyAppDriverHtmlActivity.class);
            intent.putExtra("com.welvevex.buataplikasiandroid.selected_app_id", fragment.appId);
            fragment.fragment.startActivityForResult(intent, 102);
        }
        else {
            Intent intent = new Intent(fragment.getContext(), MembershipPricingNewActivity.class);
            fragment.fragment.startActivityForResult(intent, 310);
        }
    }
}
