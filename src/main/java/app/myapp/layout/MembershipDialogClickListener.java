/*
 * Dialog button handler that opens the membership pricing screen from the layout edit fragment.
 * The button index is ignored, so every button this is attached to behaves the same, and no result
 * is asked for.
 */
package app.myapp.layout;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.welvevex.buataplikasiandroid.act.membership.MembershipPricingNewActivity;

public class MembershipDialogClickListener implements DialogInterface.OnClickListener {
    public final MyAppLayoutEditFragment fragment;

    public MembershipDialogClickListener(MyAppLayoutEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = fragment.getContext();

        Intent intent = new Intent(context, MembershipPricingNewActivity.class);
        fragment.startActivity(intent);
    }
}
