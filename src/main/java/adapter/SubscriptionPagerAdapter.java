/*
 * Builds the pages of a ViewPager from a list of Subscription records, one page per record, in one
 * of two modes fixed by viewType at construction. In card mode each page shows either a trial
 * banner or one tier's colours, icon, label, message, feature grid and a monthly price cut to
 * thousands with an "Rp" prefix, and every feature row opens an image sheet through PopupHelper.
 * In the other mode each page is a single button that opens either a TrialDialog, which is handed
 * the SubscriptionFragment, or a SubscriptionSelectBottomSheet filled from the record's tier
 * fields. The first flag equal to 1, in the order bronze trial, platinum trial, bronze, silver,
 * gold, platinum, decides what a page shows; the button mode checks the two trial flags first and
 * then the same tier order. instantiateItem adds the page view and returns it as its own key,
 * which isViewFromObject and destroyItem rely on.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.welvevex.buataplikasiandroid.R;

import java.util.ArrayList;
import java.util.Locale;

import app.util2.PopupHelper;

import app.model.Subscription;
import app.model.DataHolder;

import app.membership2.SubscriptionFragment;

import app.ui.SubscriptionSelectBottomSheet;
import app.ui.TrialDialog;

/**
 * Holds the list, mode and selection values given once at construction; the only field replaced
 * afterwards by this class is selectedItems, on each subscribe tap.
 */
public class SubscriptionPagerAdapter extends PagerAdapter {

    /**
     * viewType value that selects the descriptive card layout in instantiateItem; any other value
     * selects the button layout.
     */
    private static final int LIST = 0;

    /**
     * Read by index on every page build and again inside click listeners when they fire, so the
     * list must still hold an entry at that index when a button is tapped, or get(index) throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList<Subscription> subscriptions;
    /**
     * Passed unchanged to TrialDialog.membership when the try button is tapped; this adapter calls
     * nothing on it itself.
     */
    public final SubscriptionFragment account;
    /**
     * Compared with position on every card page that is not a trial: equal values give the card a
     * top margin of 12, otherwise -90 with the trial icon hidden.
     */
    public final int selectedPosition;
    /**
     * Neither position nor selectedPosition depends on the page index, so every non-trial card
     * built by one adapter takes the same margin branch.
     */
    public final int position, viewType;

    /**
     * Null until the first subscribe tap; each tap replaces it with a new list that is handed to
     * the bottom sheet by reference.
     */
    public ArrayList<DataHolder> selectedItems;

    /**
     * Used for inflating, resources and fragment managers; both button listeners cast it to
     * AppCompatActivity, so in button mode it must be one or the tap throws ClassCastException.
     */
    public Context context;

    /**
     * Stores the arguments as given, without copying the list or checking for null; the schedules
     * parameter becomes subscriptions.
     */
    public SubscriptionPagerAdapter(Context context, ArrayList<Subscription> schedules, int viewType, SubscriptionFragment account, int position, int selectedPosition) {
        this.context = context;
        this.subscriptions = schedules;
        this.viewType = viewType;
        this.account = account;
        this.position = position;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        // One page per record; an empty list gives zero pages, so instantiateItem is never called.
        return subscriptions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view itself as the page key, so reference identity
        // is enough to match a child view to its page.
        return object == view;
    }

    /**
     * Inflates a fresh view every time it is called, because destroyItem discards pages rather
     * than keeping them, so every lookup, visibility change and listener below is redone whenever
     * a page comes back into range.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int index) {
        View view;

        CardView card;

        // viewType picks the whole layout: LIST gives the descriptive card, anything else the try
        // or subscribe button.
        if (viewType == LIST) {
            // attachToRoot is false so the container's layout params are used while the view is
            // added only once, by addView at the end of this method.
            view = LayoutInflater.from(context).inflate(R.layout.list_subscription, container, false);

            LinearLayout packageLayout, contentLayout;
            ImageView packageIcon;
            TextView packageLabel, packageInfo, packageMessage, packagePrice;

            ImageView trialIcon;
            LinearLayout trialLayout;
            TextView trialTitle, trialMessage;

            GridLayout bronzeLayout, silverLayout, goldLayout, platinumLayout;

            LinearLayout bronzeBroadcast, bronzeSplash, bronzePopup, bronzeWelcome, bronzeBalance,
                    bronzeDriver, bronzePartner, bronzeDiscount, bronzeCategory, bronzeAdmob,
                    bronzeMapKey;

            LinearLayout silverForm, silverReport, silverChatBot, silverApi, silverFormDriver,
                    silverFormPartner, silverFormOrder;

            LinearLayout goldAdmin, goldApkDriver, goldApkPartner, goldApkAdmin, goldReceipt,
                    goldHeatmapDriver;

            LinearLayout platinumWhiteLabel, platinumHtmlDriver, platinumHtmlPartner,
                    platinumRemote, platinumBulk, platinumReferral, platinumOnboard,
                    platinumExclusive, platinumCallDriver, platinumGolfFeature;

            // Every lookup is against the freshly inflated list_subscription layout; an id absent
            // from it would leave the field null and fail at its first use below.
            packageIcon = view.findViewById(R.id.subscription_package_icon);
            packageLabel = view.findViewById(R.id.subscription_package_label);
            packageInfo = view.findViewById(R.id.subscription_package_info);
            card = view.findViewById(R.id.subscription_layout);
            contentLayout = view.findViewById(R.id.subscription_content_layout);
            packageLayout = view.findViewById(R.id.subscription_package_layout);
            packageMessage = view.findViewById(R.id.subscription_package_message);
            packagePrice = view.findViewById(R.id.subscription_package_price);

            trialIcon = view.findViewById(R.id.subscription_trial_icon);
            trialTitle = view.findViewById(R.id.subscription_trial_title);
            trialMessage = view.findViewById(R.id.subscription_trial_message);
            trialLayout = view.findViewById(R.id.subscription_trial_layout);

            bronzeLayout = view.findViewById(R.id.bronze_layout);
            silverLayout = view.findViewById(R.id.silver_layout);
            goldLayout = view.findViewById(R.id.gold_layout);
            platinumLayout = view.findViewById(R.id.platinum_layout);

            bronzeBroadcast = view.findViewById(R.id.bronze_broadcast);
            bronzeSplash = view.findViewById(R.id.bronze_splash);
            bronzePopup = view.findViewById(R.id.bronze_popup);
            bronzeWelcome = view.findViewById(R.id.bronze_welcome);
            bronzeBalance = view.findViewById(R.id.bronze_balance);
            bronzeDriver = view.findViewById(R.id.bronze_driver);
            bronzePartner = view.findViewById(R.id.bronze_partner);
            bronzeDiscount = view.findViewById(R.id.bronze_discount);
            bronzeCategory = view.findViewById(R.id.bronze_category);
            bronzeAdmob = view.findViewById(R.id.bronze_admob);
            bronzeMapKey = view.findViewById(R.id.bronze_map_key);

            silverForm = view.findViewById(R.id.silver_form);
            silverReport = view.findViewById(R.id.silver_report);
            silverChatBot = view.findViewById(R.id.silver_chat_bot);
            silverApi = view.findViewById(R.id.silver_api);
            silverFormDriver = view.findViewById(R.id.silver_form_driver);
            silverFormPartner = view.findViewById(R.id.silver_form_partner);
            silverFormOrder = view.findViewById(R.id.silver_form_order);

            goldAdmin = view.findViewById(R.id.gold_admin);
            goldApkDriver = view.findViewById(R.id.gold_apk_driver);
            goldApkPartner = view.findViewById(R.id.gold_apk_partner);
            goldApkAdmin = view.findViewById(R.id.gold_apk_admin);
            goldReceipt = view.findViewById(R.id.gold_receipt);
            goldHeatmapDriver = view.findViewById(R.id.gold_heatmap_driver);

            platinumWhiteLabel = view.findViewById(R.id.platinum_white_label);
            platinumHtmlDriver = view.findViewById(R.id.platinum_html_driver);
            platinumHtmlPartner = view.findViewById(R.id.platinum_html_partner);
            platinumRemote = view.findViewById(R.id.platinum_remote);
            platinumBulk = view.findViewById(R.id.platinum_bulk);
            platinumReferral = view.findViewById(R.id.platinum_referral);
            platinumOnboard = view.findViewById(R.id.platinum_onboard);
            platinumExclusive = view.findViewById(R.id.platinum_exclusive);
            platinumCallDriver = view.findViewById(R.id.platinum_call_driver);
            platinumGolfFeature = view.findViewById(R.id.platinum_golf_feature);

            // The branches exclude each other and are checked in fixed order, so a record with
            // several flags set shows only its first match; a record with none set keeps the
            // layout's own defaults but still gets the feature listeners below. A flag counts as
            // on only when it is exactly 1.
            if (subscriptions.get(index).bronzeTrialEnabled == 1) {
                trialIcon.setVisibility(View.VISIBLE);
                trialIcon.setImageResource(R.drawable.ic_bronze);

                // Trial cards always get the -90 top margin, whatever position and
                // selectedPosition hold. setMargins takes pixels, the cast needs the card's parent
                // to give margin layout params, and requestLayout makes the changed params take
                // effect.
                ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                cardParams.setMargins(0, -90, 0, 0);
                card.requestLayout();

                trialLayout.setVisibility(View.VISIBLE);
                trialLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.subscriptionTrialBronze));
                // The title format string receives the tier name as its argument, and the message
                // format below receives the bronze trial duration from the record.
                trialTitle.setText(String.format(Locale.getDefault(), context.getString(R.string.list_subscription_trial_title), context.getString(R.string.membership_pricing_bronze_title)));
                trialMessage.setVisibility(View.VISIBLE);
                trialMessage.setText(String.format(Locale.getDefault(), context.getString(R.string.list_subscription_trial_message), subscriptions.get(index).bronzeTrialDuration));

                bronzeLayout.setVisibility(View.VISIBLE);
            } else if (subscriptions.get(index).platinumTrialEnabled == 1){
                trialIcon.setVisibility(View.VISIBLE);
                trialIcon.setImageResource(R.drawable.ic_platinum);

                // Same margin and banner steps as the bronze trial, with platinum icon, colour,
                // tier name and duration.
                ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                cardParams.setMargins(0, -90, 0, 0);
                card.requestLayout();

                trialLayout.setVisibility(View.VISIBLE);
                trialLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.subscriptionTrialPlatinum));
                trialTitle.setText(String.format(Locale.getDefault(), context.getString(R.string.list_subscription_trial_title), context.getString(R.string.membership_pricing_platinum_title)));
                trialMessage.setVisibility(View.VISIBLE);
                trialMessage.setText(String.format(Locale.getDefault(), context.getString(R.string.list_subscription_trial_message), subscriptions.get(index).platinumTrialDuration));

                platinumLayout.setVisibility(View.VISIBLE);
                // GONE takes the golf feature row out of the grid's layout entirely, while
                // INVISIBLE hides the call-driver row but keeps its space.
                platinumGolfFeature.setVisibility(View.GONE);
                platinumCallDriver.setVisibility(View.INVISIBLE);
            } else if (subscriptions.get(index).bronzeEnabled == 1){
                if (position == selectedPosition) {
                    ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                    cardParams.setMargins(0, 12, 0, 0);
                } else {
                    trialIcon.setVisibility(View.INVISIBLE);

                    ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                    cardParams.setMargins(0, -90, 0, 0);
                }
                // Called once after either margin branch so the new top margin is laid out.
                card.requestLayout();

                contentLayout.setBackgroundResource(R.drawable.bg_bronze);

                packageLayout.setVisibility(View.VISIBLE);
                packageIcon.setImageResource(R.drawable.ic_bronze);
                packageLabel.setText(context.getString(R.string.membership_pricing_bronze_title));
                packageLabel.setTextColor(ContextCompat.getColor(context, R.color.subscriptionBronze));

                packageInfo.setBackgroundResource(R.drawable.background_bronze_outline);
                packageInfo.setTextColor(ContextCompat.getColor(context, R.color.subscriptionBronze));

                bronzeLayout.setVisibility(View.VISIBLE);
                packageMessage.setText(context.getString(R.string.list_subscription_package_bronze_message));

                // Starts from the list price string; the discounted value replaces it only when
                // the status string is exactly "1". equals is called on the status, so it must not
                // be null.
                String packagePriceText = subscriptions.get(index).bronzePrice;

                if (subscriptions.get(index).bronzeDiscountStatus.equals("1")) {
                    // Both strings must be plain integers or parseInt throws
                    // NumberFormatException. Example: price "150000" with discount "25000" gives
                    // 125000, which becomes "125K" below, so the label reads "Rp 125K".
                    int discountedPackagePrice = Integer.parseInt(subscriptions.get(index).bronzePrice) - Integer.parseInt(subscriptions.get(index).bronzeDiscount);
                    packagePriceText = String.valueOf(discountedPackagePrice);
                }

                // Price shown in thousands: the last three digits are replaced by "K"
                String monthlyBillingText = packagePriceText.substring(0, packagePriceText.length()-3)+"K";
                // The %s argument is already text, so the default locale changes no digits. The
                // cut truncates rather than rounds: "149900" shows "149K". A string of exactly
                // three characters leaves only "K", and a shorter one makes substring throw
                // StringIndexOutOfBoundsException.
                packagePrice.setText(String.format(Locale.getDefault(), "Rp %s", monthlyBillingText));
            } else if (subscriptions.get(index).silverEnabled == 1){
                if (position == selectedPosition) {
                    ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                    cardParams.setMargins(0, 12, 0, 0);
                } else {
                    trialIcon.setVisibility(View.INVISIBLE);

                    ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                    cardParams.setMargins(0, -90, 0, 0);
                }
                card.requestLayout();

                contentLayout.setBackgroundResource(R.drawable.bg_silver);

                packageLayout.setVisibility(View.VISIBLE);
                packageIcon.setImageResource(R.drawable.ic_silver);
                packageLabel.setText(context.getString(R.string.membership_pricing_silver_title));
                packageLabel.setTextColor(ContextCompat.getColor(context, R.color.subscriptionSilver));

                packageInfo.setBackgroundResource(R.drawable.background_silver_outline);
                packageInfo.setTextColor(ContextCompat.getColor(context, R.color.subscriptionSilver));

                silverLayout.setVisibility(View.VISIBLE);
                packageMessage.setText(context.getString(R.string.list_subscription_package_silver_message));

                String packagePriceText = subscriptions.get(index).silverPrice;

                if (subscriptions.get(index).silverDiscountStatus.equals("1")) {
                    int discountedPackagePrice = Integer.parseInt(subscriptions.get(index).silverPrice) - Integer.parseInt(subscriptions.get(index).silverDiscount);
                    packagePriceText = String.valueOf(discountedPackagePrice);
                }


                // Same thousands cut as bronze: a discounted silver price of 99500 becomes "99K",
                // dropping the 500.
                String monthlyBillingText = packagePriceText.substring(0, packagePriceText.length()-3)+"K";
                packagePrice.setText(String.format(Locale.getDefault(), "Rp %s", monthlyBillingText));
            } else if (subscriptions.get(index).goldEnabled == 1){
                if (position == selectedPosition) {
                    ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                    cardParams.setMargins(0, 12, 0, 0);
                } else {
                    trialIcon.setVisibility(View.INVISIBLE);

                    ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                    cardParams.setMargins(0, -90, 0, 0);
                }
                card.requestLayout();

                contentLayout.setBackgroundResource(R.drawable.bg_gold);

                packageLayout.setVisibility(View.VISIBLE);
                packageIcon.setImageResource(R.drawable.ic_gold);
                packageLabel.setText(context.getString(R.string.membership_pricing_gold_title));
                packageLabel.setTextColor(ContextCompat.getColor(context, R.color.subscriptionGold));

                packageInfo.setBackgroundResource(R.drawable.background_gold_outline);
                packageInfo.setTextColor(ContextCompat.getColor(context, R.color.subscriptionGold));

                goldLayout.setVisibility(View.VISIBLE);
                packageMessage.setText(context.getString(R.string.list_subscription_package_gold_message));

                String packagePriceText = subscriptions.get(index).goldPrice;

                if (subscriptions.get(index).goldDiscountStatus.equals("1")) {
                    int discountedPackagePrice = Integer.parseInt(subscriptions.get(index).goldPrice) - Integer.parseInt(subscriptions.get(index).goldDiscount);
                    packagePriceText = String.valueOf(discountedPackagePrice);
                }

                // Values in the millions are not regrouped: an undiscounted gold price of
                // "1250000" reads "Rp 1250K".
                String monthlyBillingText = packagePriceText.substring(0, packagePriceText.length()-3)+"K";
                packagePrice.setText(String.format(Locale.getDefault(), "Rp %s", monthlyBillingText));
            } else if (subscriptions.get(index).platinumEnabled == 1){
                if (position == selectedPosition) {
                    ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                    cardParams.setMargins(0, 12, 0, 0);
                } else {
                    trialIcon.setVisibility(View.INVISIBLE);

                    ViewGroup.MarginLayoutParams cardParams = (ViewGroup.MarginLayoutParams) card.getLayoutParams();
                    cardParams.setMargins(0, -90, 0, 0);
                }
                card.requestLayout();

                contentLayout.setBackgroundResource(R.drawable.bg_platinum);

                packageLayout.setVisibility(View.VISIBLE);
                packageIcon.setImageResource(R.drawable.ic_platinum);
                packageLabel.setText(context.getString(R.string.membership_pricing_platinum_title));
                packageLabel.setTextColor(ContextCompat.getColor(context, R.color.subscriptionPlatinum));

                packageInfo.setBackgroundResource(R.drawable.background_platinum_outline);
                packageInfo.setTextColor(ContextCompat.getColor(context, R.color.subscriptionPlatinum));

                platinumLayout.setVisibility(View.VISIBLE);

                packageMessage.setText(context.getString(R.string.list_subscription_package_platinum_message));

                String packagePriceText = subscriptions.get(index).platinumPrice;

                if (subscriptions.get(index).platinumDiscountStatus.equals("1")) {
                    int discountedPackagePrice = Integer.parseInt(subscriptions.get(index).platinumPrice) - Integer.parseInt(subscriptions.get(index).platinumDiscount);
                    packagePriceText = String.valueOf(discountedPackagePrice);
                }

                // Platinum prices follow the same rule; an undiscounted "500000" reads "Rp 500K".
                String monthlyBillingText = packagePriceText.substring(0, packagePriceText.length()-3)+"K";
                packagePrice.setText(String.format(Locale.getDefault(), "Rp %s", monthlyBillingText));
            }

            // Feature-row listeners are attached on every card page, whichever branch ran above
            // and whether or not their grid was made visible; each opens PopupHelper's image sheet
            // with one icon, a title string and a message string.
            bronzeBroadcast.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_broadcast, context.getString(R.string.membership_broadcast), context.getString(R.string.membership_broadcast_message));
                }
            });
            bronzeSplash.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_splash, context.getString(R.string.splash_report), context.getString(R.string.splash_report_message));
                }
            });
            bronzePopup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_popup, context.getString(R.string.membership_popup), context.getString(R.string.membership_popup_message));
                }
            });
            bronzeWelcome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_welcome, context.getString(R.string.membership_welcome_report), context.getString(R.string.membership_welcome_report_message));
                }
            });
            bronzeBalance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_balance, context.getString(R.string.membership_balance), context.getString(R.string.membership_balance_message));
                }
            });
            bronzeDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_driver, context.getString(R.string.membership_driver), context.getString(R.string.membership_driver_message));
                }
            });
            bronzePartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_partner, context.getString(R.string.membership_partner), context.getString(R.string.membership_partner_message));
                }
            });
            bronzeDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_discount, context.getString(R.string.membership_discount_label), context.getString(R.string.membership_discount_label_message));
                }
            });
            bronzeCategory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_category, context.getString(R.string.membership_category_label), context.getString(R.string.membership_category_label_message));
                }
            });
            bronzeAdmob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_admob, context.getString(R.string.membership_admob_label), context.getString(R.string.membership_admob_label_message));
                }
            });
            bronzeMapKey.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_bronze_map_key, context.getString(R.string.membership_api_key), context.getString(R.string.membership_api_key_message));
                }
            });
            // Silver rows use the same pattern with silver icons and their own title and message
            // strings.
            silverForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_silver_form, context.getString(R.string.membership_form_label), context.getString(R.string.membership_form_label_message));
                }
            });
            silverReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_silver_report, context.getString(R.string.membership_report_label), context.getString(R.string.membership_report_label_message));
                }
            });
            silverChatBot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_silver_chat_bot, context.getString(R.string.membership_chatbot_label), context.getString(R.string.membership_chatbot_label_message));
                }
            });
            silverApi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_silver_api, context.getString(R.string.membership_api), context.getString(R.string.membership_api_message));
                }
            });
            silverFormDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_silver_form_driver, context.getString(R.string.membership_form_driver_label), context.getString(R.string.membership_form_driver_message));
                }
            });
            silverFormPartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_silver_form_partner, context.getString(R.string.membership_form_partner_label), context.getString(R.string.membership_form_partner_message));
                }
            });
            silverFormOrder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_silver_form_order, context.getString(R.string.membership_form_order_label), context.getString(R.string.membership_form_order_message));
                }
            });
            // Gold rows use the same pattern with gold icons.
            goldAdmin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_gold_admin, context.getString(R.string.membership_admin_label), context.getString(R.string.membership_admin_label_message));
                }
            });
            goldApkDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_gold_apk_driver, context.getString(R.string.membership_apk), context.getString(R.string.membership_apk_message));
                }
            });
            goldApkPartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_gold_apk_partner, context.getString(R.string.membership_apk_partner), context.getString(R.string.membership_apk_partner_message));
                }
            });
            goldApkAdmin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_gold_apk_admin, context.getString(R.string.membership_apk_admin), context.getString(R.string.membership_apk_admin_message));
                }
            });
            goldReceipt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_gold_receipt, context.getString(R.string.membership_receipt), context.getString(R.string.membership_receipt_message));
                }
            });
            goldHeatmapDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_gold_heatmap, context.getString(R.string.membership_heatmap_driver), context.getString(R.string.membership_heatmap_driver_message));
                }
            });
            // Platinum rows use the same pattern with platinum icons.
            platinumWhiteLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_platinum_whitelabel, context.getString(R.string.membership_white_label), context.getString(R.string.membership_white_label_message));
                }
            });
            platinumHtmlDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_platinum_html_driver, context.getString(R.string.membership_html_driver), context.getString(R.string.membership_html_driver_message));
                }
            });
            platinumHtmlPartner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_platinum_html_partner, context.getString(R.string.membership_html_partner), context.getString(R.string.membership_html_partner_message));
                }
            });
            platinumRemote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_platinum_remote, context.getString(R.string.membership_remote), context.getString(R.string.membership_remote_message));
                }
            });
            platinumBulk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_platinum_bulk, context.getString(R.string.membership_bulk), context.getString(R.string.membership_bulk_message));
                }
            });
            platinumReferral.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_platinum_referral, context.getString(R.string.membership_referral), context.getString(R.string.membership_referral_message));
                }
            });
            platinumOnboard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_platinum_onboard, context.getString(R.string.membership_onboard), context.getString(R.string.membership_onboard_message));
                }
            });
            platinumExclusive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_platinum_exclusive, context.getString(R.string.membership_exclusive_new), context.getString(R.string.membership_exclusive_message_new));
                }
            });
            // A view left INVISIBLE by the platinum trial branch receives no touch events, so on
            // such a page this listener never fires.
            platinumCallDriver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PopupHelper.showImageSheet(context, R.drawable.ic_platinum_call_driver, context.getString(R.string.membership_call_driver), context.getString(R.string.membership_call_driver_message));
                }
            });
        } else {
            // Button mode inflates only the button layout; none of the tier visuals above are set
            // for these pages.
            view = LayoutInflater.from(context).inflate(R.layout.list_subscription_button, container, false);

            Button subscribeButton;

            subscribeButton = view.findViewById(R.id.subscribe_button);

            // Either trial flag turns the page into a try button; otherwise the subscribe path is
            // wired up, even for a record with no tier flag set.
            if (subscriptions.get(index).bronzeTrialEnabled == 1 || subscriptions.get(index).platinumTrialEnabled == 1){
                subscribeButton.setText(R.string.subscription_try_button);
                subscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is configured through public fields before it is shown: tier
                        // is 0 on the bronze path and 1 on the platinum path, and tierCount
                        // receives the enabled flag, which is 1 on both.
                        TrialDialog trialDialog = new TrialDialog();
                        if (subscriptions.get(index).bronzeTrialEnabled == 1) {
                            trialDialog.tier = 0;
                            trialDialog.trialDays = subscriptions.get(index).bronzeTrialDuration;
                            trialDialog.tierCount = subscriptions.get(index).bronzeTrialEnabled;
                            trialDialog.membership = account;
                        } else if (subscriptions.get(index).platinumTrialEnabled == 1) {
                            trialDialog.tier = 1;
                            trialDialog.trialDays = subscriptions.get(index).platinumTrialDuration;
                            trialDialog.tierCount = subscriptions.get(index).platinumTrialEnabled;
                            trialDialog.membership = account;
                        }

                        // The cast needs context to be an AppCompatActivity; the tag names the
                        // dialog in the fragment manager. Style value 1 is
                        // DialogFragment.STYLE_NO_TITLE, paired with the bottom-sheet theme.
                        trialDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "trial_activation_dialog");
                        trialDialog.setStyle(1, R.style.BottomSheetDialogTheme);
                        trialDialog.setCancelable(true);
                    }
                });
            } else {
                subscribeButton.setText(R.string.subscription_subscribe_button);
                subscribeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new list on every tap, so entries from an earlier tap are not carried
                        // over; the field keeps only the latest one.
                        selectedItems = new ArrayList<>();

                        SubscriptionSelectBottomSheet bottomSheet = new SubscriptionSelectBottomSheet();

                        // dataBronze and dataSilver are used for every tier: the first holds the
                        // base price in title, the discount status in description and the discount
                        // in link; the second repeats these and adds the additional price in
                        // subtitle and the additional discount in imageUrl.
                        DataHolder dataBronze = new DataHolder();
                        DataHolder dataSilver = new DataHolder();

                        // The sheet's selectedPosition is 1 for bronze, 2 for silver, 3 for gold
                        // and 4 for platinum, checked in the card's order; with no tier flag set
                        // the sheet is shown without its subscriptions assigned and with its own
                        // default selectedPosition.
                        if (subscriptions.get(index).bronzeEnabled == 1){
                            dataBronze.count = 1;
                            dataBronze.title = subscriptions.get(index).bronzePrice;
                            dataBronze.description = subscriptions.get(index).bronzeDiscountStatus;
                            dataBronze.link = subscriptions.get(index).bronzeDiscount;
                            dataSilver.count = 2;
                            dataSilver.title = subscriptions.get(index).bronzePrice;
                            dataSilver.subtitle = subscriptions.get(index).bronzeAdditionalPrice;
                            dataSilver.description = subscriptions.get(index).bronzeDiscountStatus;
                            dataSilver.link = subscriptions.get(index).bronzeDiscount;
                            dataSilver.imageUrl = subscriptions.get(index).bronzeAdditionalDiscount;
                            selectedItems.add(dataBronze);
                            selectedItems.add(dataSilver);
                            bottomSheet.subscriptions = selectedItems;
                            bottomSheet.selectedPosition = 1;
                        } else if (subscriptions.get(index).silverEnabled == 1){
                            dataBronze.count = 1;
                            dataBronze.title = subscriptions.get(index).silverPrice;
                            dataBronze.description = subscriptions.get(index).silverDiscountStatus;
                            dataBronze.link = subscriptions.get(index).silverDiscount;
                            dataSilver.count = 2;
                            dataSilver.title = subscriptions.get(index).silverPrice;
                            dataSilver.subtitle = subscriptions.get(index).silverAdditionalPrice;
                            dataSilver.description = subscriptions.get(index).silverDiscountStatus;
                            dataSilver.link = subscriptions.get(index).silverDiscount;
                            dataSilver.imageUrl = subscriptions.get(index).silverAdditionalDiscount;
                            selectedItems.add(dataBronze);
                            selectedItems.add(dataSilver);
                            bottomSheet.subscriptions = selectedItems;
                            bottomSheet.selectedPosition = 2;
                        } else if (subscriptions.get(index).goldEnabled == 1){
                            dataBronze.count = 1;
                            dataBronze.title = subscriptions.get(index).goldPrice;
                            dataBronze.description = subscriptions.get(index).goldDiscountStatus;
                            dataBronze.link = subscriptions.get(index).goldDiscount;
                            dataSilver.count = 2;
                            dataSilver.title = subscriptions.get(index).goldPrice;
                            dataSilver.subtitle = subscriptions.get(index).goldAdditionalPrice;
                            dataSilver.description = subscriptions.get(index).goldDiscountStatus;
                            dataSilver.link = subscriptions.get(index).goldDiscount;
                            dataSilver.imageUrl = subscriptions.get(index).goldAdditionalDiscount;
                            selectedItems.add(dataBronze);
                            selectedItems.add(dataSilver);
                            bottomSheet.subscriptions = selectedItems;
                            bottomSheet.selectedPosition = 3;
                        } else if (subscriptions.get(index).platinumEnabled == 1){
                            dataBronze.count = 1;
                            dataBronze.title = subscriptions.get(index).platinumPrice;
                            dataBronze.description = subscriptions.get(index).platinumDiscountStatus;
                            dataBronze.link = subscriptions.get(index).platinumDiscount;
                            dataSilver.count = 2;
                            dataSilver.title = subscriptions.get(index).platinumPrice;
                            dataSilver.subtitle = subscriptions.get(index).platinumAdditionalPrice;
                            dataSilver.description = subscriptions.get(index).platinumDiscountStatus;
                            dataSilver.link = subscriptions.get(index).platinumDiscount;
                            dataSilver.imageUrl = subscriptions.get(index).platinumAdditionalDiscount;
                            selectedItems.add(dataBronze);
                            selectedItems.add(dataSilver);
                            bottomSheet.subscriptions = selectedItems;
                            bottomSheet.selectedPosition = 4;
                        }

                        // Needs the same AppCompatActivity cast as the trial dialog; the sheet is
                        // added under the tag "tes" with the same no-title style and theme.
                        bottomSheet.show(((AppCompatActivity) context).getSupportFragmentManager(), "tes");
                        bottomSheet.setStyle(1, R.style.BottomSheetDialogTheme);
                        bottomSheet.setCancelable(true);
                    }
                });
            }
        }
        // PagerAdapter expects instantiateItem to add the page to the container itself; the
        // returned view is the key later passed to isViewFromObject and destroyItem.
        container.addView(view);
        return view;
    }

    /**
     * Removes the view instantiateItem added; the cast holds because the key is that view. Nothing
     * is cached, so the next request for this index inflates and binds a new view.
     */
    @Override
    public void destroyItem(ViewGroup container, int index, Object object) {
        container.removeView((View) object);
    }
}
