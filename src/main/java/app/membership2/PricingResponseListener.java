/*
 * Handles the body of each GET from the pricing fragment; requestType, the same type string the
 * request was made with, decides how the body is read. The two trial types read success and
 * message: success hides the static panel, sets RESULT_OK and finishes the activity, while failure
 * shows the server message, and a failed platinum trial also opens a verification bottom sheet.
 * Any other type is read as the pricing table. Server values go into the fragment's fields,
 * discounts are subtracted, texts and button visibility are set, and click listeners are attached
 * for flags equal to 1.
 */
package app.membership2;

import com.android.volley.Response;
import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.ui.VerificationDialog;

import com.welvevex.buataplikasiandroid.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the raw Listener type, so the body arrives as Object; it is the String that the
 * StringRequest in fetchPricingData delivers.
 */
public class PricingResponseListener implements Response.Listener {

    public final MembershipPricingFragment fragment;
    public final String requestType;

    public PricingResponseListener(MembershipPricingFragment fragment, String type) {
        this.fragment = fragment;
        this.requestType = type;
    }

    @Override
    public void onResponse(Object response) {
        String responseString = (String) response;
        String message = String.format("[%s][%s] %s", "membership_pricing", "RESPONSE", responseString);
        // A missing or mistyped key throws JSONException, which is caught below. Fragment fields
        // assigned before the failing key keep their new values, and no view after that point is
        // updated.
        try {
            JSONObject obj = new JSONObject(responseString);

            if (requestType.equals("trial_bronze")) {
                // success is read before message, so a body without message skips both the success
                // and the failure handling.
                boolean success = obj.getBoolean("success");
                String message2 = obj.getString("message");
                if (success) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.membership_pricing_free_bronze_activation_success), Toast.LENGTH_SHORT).show();
                    // Reaches the panel through the static field, which is bound while the
                    // fragment's view exists.
                    MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    // Reports RESULT_OK to the activity that started this one for a result, then
                    // closes this screen.
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    Toast.makeText(fragment.getContext(), message2, Toast.LENGTH_LONG).show();
                }
            }else if(requestType.equals("trial_platinum")){
                boolean success = obj.getBoolean("success");
                String message2 = obj.getString("message");
                if (success) {
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.membership_pricing_free_platinum_activation_success), Toast.LENGTH_SHORT).show();
                    MembershipPricingFragment.pricingPanel.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
                    fragment.getActivity().setResult(Activity.RESULT_OK);
                    fragment.getActivity().finish();
                } else {
                    Toast.makeText(fragment.getContext(), message2, Toast.LENGTH_LONG).show();
                    // A failed platinum trial also opens the identity verification dialog after
                    // the server's message is shown.
                    androidx.fragment.app.DialogFragment verificationDialog = new VerificationDialog();
                    verificationDialog.show(fragment.getActivity().getSupportFragmentManager(), "dialog_verification_identity");
                    verificationDialog.setStyle(1, R.style.BottomSheetDialogTheme);
                    verificationDialog.setCancelable(true);
                }
            }else {
                fragment.currency = obj.getString("currency");
                fragment.freePremiumFlag = obj.getInt("free_premium_flag");
                fragment.premiumFlag = obj.getInt("premium_flag");
                fragment.silverFlag = obj.getInt("silver_flag");
                fragment.goldFlag = obj.getInt("gold_flag");
                fragment.freePlatinumFlag = obj.getInt("free_platinum_flag");
                fragment.platinumFlag = obj.getInt("platinum_flag");
                fragment.premiumDiscountFlag = obj.getInt("premium_discount_flag");
                fragment.silverDiscountFlag = obj.getInt("silver_discount_flag");
                fragment.goldDiscountFlag = obj.getInt("gold_discount_flag");
                fragment.platinumDiscountFlag = obj.getInt("platinum_discount_flag");
                fragment.premiumDiscountMonth = obj.getInt("premium_discount_month");
                fragment.silverDiscountMonth = obj.getInt("silver_discount_month");
                fragment.goldDiscountMonth = obj.getInt("gold_discount_month");
                fragment.platinumDiscountMonth = obj.getInt("platinum_discount_month");
                fragment.premiumDiscountYear = obj.getInt("premium_discount_year");
                fragment.silverDiscountYear = obj.getInt("silver_discount_year");
                fragment.goldDiscountYear = obj.getInt("gold_discount_year");
                fragment.platinumDiscountYear = obj.getInt("platinum_discount_year");
                // List prices stay in locals; only the discounted values reach the texts and the
                // plan listeners.
                int premiumLevelPriceMonth = obj.getInt("premium_month");
                int premiumLevelPriceYear = obj.getInt("premium_year");
                int silverLevelPriceMonth = obj.getInt("silver_month");
                int silverLevelPriceYear = obj.getInt("silver_year");
                int goldLevelPriceMonth = obj.getInt("gold_month");
                int goldLevelPriceYear = obj.getInt("gold_year");
                int platinumLevelPriceMonth = obj.getInt("platinum_month");
                int platinumLevelPriceYear = obj.getInt("platinum_year");

                fragment.freePremiumDays = obj.getInt("free_premium_days");
                fragment.freePlatinumDays = obj.getInt("free_platinum_days");

                // For example, with silver_month 100000, silver_discount_flag 1 and
                // silver_discount_month 25000, the price becomes 75000 and is shown as
                // "75rb/<month>". Any flag other than 1 leaves the list price unchanged.
                if (fragment.premiumDiscountFlag == 1) {
                    premiumLevelPriceMonth -= fragment.premiumDiscountMonth;
                    premiumLevelPriceYear -= fragment.premiumDiscountYear;
                }

                if (fragment.silverDiscountFlag == 1) {
                    silverLevelPriceMonth -= fragment.silverDiscountMonth;
                    silverLevelPriceYear -= fragment.silverDiscountYear;
                }

                if (fragment.goldDiscountFlag == 1) {
                    goldLevelPriceMonth -= fragment.goldDiscountMonth;
                    goldLevelPriceYear -= fragment.goldDiscountYear;
                }

                if (fragment.platinumDiscountFlag == 1) {
                    platinumLevelPriceMonth -= fragment.platinumDiscountMonth;
                    platinumLevelPriceYear -= fragment.platinumDiscountYear;
                }

                // Trial buttons show the day counts instead of a price.
                fragment.freeBronzePriceText.setText(fragment.freePremiumDays + " " + fragment.getString(R.string.membership_pricing_days));
                fragment.freePlatinumPriceText.setText(fragment.freePlatinumDays + " " + fragment.getString(R.string.membership_pricing_days));

                // Only the monthly prices are displayed on the buttons; the yearly prices are
                // passed on to the plan listeners.
                fragment.bronzePriceText.setText(MembershipPricingFragment.formatMonthlyPrice(fragment, premiumLevelPriceMonth));
                fragment.silverPriceText.setText(MembershipPricingFragment.formatMonthlyPrice(fragment, silverLevelPriceMonth));
                fragment.goldPriceText.setText(MembershipPricingFragment.formatMonthlyPrice(fragment, goldLevelPriceMonth));
                fragment.platinumPriceText.setText(MembershipPricingFragment.formatMonthlyPrice(fragment, platinumLevelPriceMonth));

                LinearLayout freeBronzeButton = fragment.freeBronzeButton;
                LinearLayout bronzeButton = fragment.bronzeButton;
                LinearLayout silverButton = fragment.silverButton;
                LinearLayout goldButton = fragment.goldButton;
                LinearLayout freePlatinumButton = fragment.freePlatinumButton;
                LinearLayout platinumButton = fragment.platinumButton;

                int freePremiumFlag = fragment.freePremiumFlag;
                int premiumFlag = fragment.premiumFlag;
                int silverFlag = fragment.silverFlag;
                int goldFlag = fragment.goldFlag;
                int freePlatinumFlag = fragment.freePlatinumFlag;
                int platinumFlag = fragment.platinumFlag;

                // Each flag decides whether its button is shown or removed from the container.
                fragment.setButtonVisibility(freeBronzeButton, freePremiumFlag);
                fragment.setButtonVisibility(bronzeButton, premiumFlag);
                fragment.setButtonVisibility(silverButton, silverFlag);
                fragment.setButtonVisibility(goldButton, goldFlag);
                fragment.setButtonVisibility(freePlatinumButton, freePlatinumFlag);
                fragment.setButtonVisibility(platinumButton, platinumFlag);

                // Listeners are attached only for flag 1, so a button shown because of some other
                // non-zero flag gets no listener from here. Trial listeners get this listener, and
                // plan listeners also get the discounted month and year prices.
                if (fragment.freePremiumFlag == 1) {
                    fragment.freeBronzeButton.setOnClickListener(new BronzeTrialClickListener(this));
                }
                
                if (fragment.freePlatinumFlag == 1) {
                    fragment.freePlatinumButton.setOnClickListener(new PlatinumTrialClickListener(this));
                }

                if (fragment.premiumFlag == 1) {
                    fragment.bronzeButton.setOnClickListener(new BronzePlanClickListener(this,premiumLevelPriceMonth,premiumLevelPriceYear));
                }

                if (fragment.silverFlag == 1) {
                    fragment.silverButton.setOnClickListener(new SilverPlanClickListener(this,silverLevelPriceMonth,silverLevelPriceYear));
                }

                if (fragment.goldFlag == 1) {
                    fragment.goldButton.setOnClickListener(new GoldPlanClickListener(this,goldLevelPriceMonth,goldLevelPriceYear));
                }

                if (fragment.platinumFlag == 1) {
                    fragment.platinumButton.setOnClickListener(new PlatinumPricingClickListener(this,platinumLevelPriceMonth,platinumLevelPriceYear));
                }
            }
        } catch (JSONException t) {
            t.printStackTrace();
        }
    }
}
