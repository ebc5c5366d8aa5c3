/*
 * Bottom sheet with four app cards to generate for the plan held in selectedPlan: main, driver,
 * partner and admin. Before showing it, the caller sets isMember, selectedPlan and billingHelper.
 * Each card's listener asks billingHelper for a generate confirmation with that card's code (main
 * 0, driver 1, partner 2, admin 3). For non-members, the driver, partner and admin cards instead
 * open the membership pricing screen for a result, with request code 310. onActivityResult closes
 * the sheet when that screen returns RESULT_OK, and overlays mark those three cards as disabled
 * for non-members.
 */
package invoice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import app.myapp3.MyAppDashboardFragment;
import app.model.AppInfo;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welvevex.buataplikasiandroid.R;

public class GenerateAppDialog extends BottomSheetDialogFragment {

    public static final int DEFAULT_MODE = 0;

    public GenerateAppViewHolder holder;

    public Context context;
    /**
     * Receives every showGenerateConfirmation call from the card listeners. It must be non-null
     * whenever a card is tapped with a plan selected; the main card needs no membership for this.
     */
    public MyAppDashboardFragment billingHelper;
    /**
     * When this is null, any tap that would open a confirmation does nothing.
     */
    public AppInfo selectedPlan;
    /**
     * Read when the view is built, to set overlay visibility, and again on every click. Changing
     * it after onCreateView therefore changes what clicks do but not the overlays.
     */
    public boolean isMember;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 310 is the code the driver, partner and admin listeners pass when they start the pricing
        // screen from this fragment. A cancelled result or any other code leaves the sheet open.
        if (requestCode == 310 && resultCode == Activity.RESULT_OK) {
            dismiss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept because the listeners build their pricing Intent with this context.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_generate_app, container, false);
        holder = new GenerateAppViewHolder(view);
        view.setTag(holder);

        holder.backButton.setOnClickListener(new GenerateAppBackListener(this));

        // Show disable status of other apk
        if (isMember) {
            // For members, all three member-only cards appear enabled. The main card has no
            // overlay in either case.
            holder.driverDisabledOverlay.setVisibility(View.GONE);
            holder.partnerDisabledOverlay.setVisibility(View.GONE);
            holder.adminDisabledOverlay.setVisibility(View.GONE);
        } else {
            // For non-members, the overlays cover the driver, partner and admin cards. Their
            // listeners separately send non-members to the pricing screen.
            holder.driverDisabledOverlay.setVisibility(View.VISIBLE);
            holder.partnerDisabledOverlay.setVisibility(View.VISIBLE);
            holder.adminDisabledOverlay.setVisibility(View.VISIBLE);
        }

        // Click listener
        holder.apkMainButton.setOnClickListener(new GenerateAppMainListener(this));
        holder.apkDriverButton.setOnClickListener(new GenerateAppDriverListener(this));
        // Partner and admin use the shared two-purpose listeners with type 0, which selects their
        // GenerateAppDialog branch.
        holder.apkPartnerButton.setOnClickListener(new MembershipOrActionListener(this, 0));
        holder.apkAdminButton.setOnClickListener(new ProductOrMembershipListener(this, 0));

        return view;
    }

    /**
     * Finds the back button, the four cards and the three overlays once, so that onCreateView and
     * the listeners can reach them through holder.
     */
    public static class GenerateAppViewHolder {

        public final ImageView backButton;
        public final CardView apkMainButton, apkAdminButton, apkPartnerButton, apkDriverButton;
        public final FrameLayout adminDisabledOverlay, partnerDisabledOverlay, driverDisabledOverlay;

        public GenerateAppViewHolder(View v) {
            backButton = v.findViewById(R.id.back_button);
            apkMainButton = v.findViewById(R.id.apk_main);
            apkDriverButton = v.findViewById(R.id.apk_driver);
            driverDisabledOverlay = v.findViewById(R.id.apk_driver_disable);
            apkPartnerButton = v.findViewById(R.id.apk_partner);
            partnerDisabledOverlay = v.findViewById(R.id.apk_partner_disable);
            apkAdminButton = v.findViewById(R.id.apk_admin);
            adminDisabledOverlay = v.findViewById(R.id.apk_admin_disable);
        }
    }
}
