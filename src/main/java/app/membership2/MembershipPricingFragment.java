/*
 * Shows membership plans and free trials in a sliding panel, loads their prices from a server, and
 * starts a trial activation or an order confirmation. onCreateView hides every plan button and
 * requests "pricing". PricingResponseListener then writes the server flags, discounts and trial
 * days into this fragment's public fields, fills the price texts through the static format
 * helpers, and shows or removes buttons with setButtonVisibility. Trial activation goes back
 * through loadPricing, and orders queue their own request; the latest queued request is kept in
 * pendingRequest so onStop can cancel it. The panel lives in a static field that other classes
 * read and that onDestroyView clears.
 */
package app.membership2;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.analytics.AnalyticsLogger;
import app.session.AppPrefs;
import app.util2.AppUtils;

import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.helper.AppController;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MembershipPricingFragment extends Fragment {
    
    /**
     * Recreated from the activity before each request is built; getHeaders reads its bearer token
     * and language.
     */
    public AppPrefs session;

    /**
     * Saved in onAttach; onCreate and the dialog builders use it, so they need the fragment to be
     * attached.
     */
    public Context context;
    public static final String TAG = MembershipPricingFragment.class.getSimpleName();

    public FirebaseAnalytics analytics;

    /**
     * Holds the latest queued request, whether pricing, trial or order. onStop cancels only this
     * one, so an earlier request still in flight is not cancelled.
     */
    public StringRequest pendingRequest;
    /**
     * Currency prefix from the pricing response, read by formatTotalPrice; it is null until the
     * first pricing response arrives.
     */
    public String currency;
    /**
     * Level flags from the server. A value of 0 removes the matching button, and any other value
     * shows it, but only 1 attaches a click listener. freePremiumFlag and freePlatinumFlag are
     * checked again when a trial is confirmed.
     */
    public int freePremiumFlag;
    public int premiumFlag;
    public int silverFlag;
    public int goldFlag;
    public int freePlatinumFlag;
    public int platinumFlag;
    /**
     * When a discount flag is 1, the matching Month and Year amounts below are subtracted from
     * that level's list prices in PricingResponseListener.
     */
    public int premiumDiscountFlag;
    public int silverDiscountFlag;
    public int goldDiscountFlag;
    public int platinumDiscountFlag;
    public int premiumDiscountMonth;
    public int silverDiscountMonth;
    public int goldDiscountMonth;
    public int platinumDiscountMonth;
    public int premiumDiscountYear;
    public int silverDiscountYear;
    public int goldDiscountYear;
    public int platinumDiscountYear;

    /**
     * Trial lengths in days, shown on the free buttons as "<days> <days label>" and in the
     * activation dialogs.
     */
    public int freePremiumDays;
    public int freePlatinumDays;

    public TextView freeBronzePriceText;
    public TextView freePlatinumPriceText;
    public TextView bronzePriceText;
    public TextView silverPriceText;
    public TextView goldPriceText;
    public TextView platinumPriceText;

    public LinearLayout freeBronzeButton;
    public LinearLayout freePlatinumButton;
    public LinearLayout bronzeButton;
    public LinearLayout silverButton;
    public LinearLayout goldButton;
    public LinearLayout platinumButton;
    public LinearLayout buttonContainer;
    public FrameLayout sliderContent;

    // Views of the plan or trial content last put in sliderContent; the plan and trial click
    // listeners rebind them on every click.
    public TextView goldPriceOldText, platinumPriceOldText, priceSummaryText, silverMonthText, silverSavingText, goldMonthText, goldSavingText, monthText, priceText, savingPriceText;
    public TextView platinumDiscountText, premiumPriceOldText, premiumDiscountText, silverPriceOldText, silverDiscountText, goldDiscountText;
    public Button premiumPriceText, silverSavingButton, goldSavingButton, savingPriceButton, bronzeYearButton, silverYearButton, goldYearButton, yearButton;
    public ImageButton bronzeMinButton, bronzePlusButton, silverMinButton, silverPlusButton, goldMinButton, goldPlusButton, minButton, plusButton;
    public LinearLayout bronzeDetailButton, silverDetailButton, goldDetailButton, detailLayout;

    /**
     * Static so PricingResponseListener can reach it through the class. PricingViewHolder binds it
     * and onDestroyView sets it to null.
     */
    public static SlidingUpPanelLayout pricingPanel;

    /**
     * Writes each view it finds straight into the enclosing fragment's fields, and into the static
     * panel, instead of keeping its own references; onCreateView also stores it as the root view's
     * tag.
     */
    public class PricingViewHolder {

        public PricingViewHolder(View view) {
            pricingPanel = view.findViewById(R.id.membership_pricing_layout_pricing);

            sliderContent = view.findViewById(R.id.membership_pricing_slider_content);

            freeBronzeButton = view.findViewById(R.id.membership_pricing_free_bronze_button);
            freePlatinumButton = view.findViewById(R.id.membership_pricing_free_platinum_button);
            bronzeButton = view.findViewById(R.id.membership_pricing_bronze_button);
            silverButton = view.findViewById(R.id.membership_pricing_silver_button);
            goldButton = view.findViewById(R.id.membership_pricing_gold_button);
            platinumButton = view.findViewById(R.id.membership_pricing_platinum_button);

            buttonContainer = view.findViewById(R.id.membership_pricing_button_container);

            freeBronzePriceText = view.findViewById(R.id.membership_pricing_free_bronze_harga);
            freePlatinumPriceText = view.findViewById(R.id.membership_pricing_free_platinum_harga);
            bronzePriceText = view.findViewById(R.id.membership_pricing_bronze_harga);
            silverPriceText = view.findViewById(R.id.membership_pricing_silver_harga);
            goldPriceText = view.findViewById(R.id.membership_pricing_gold_harga);
            platinumPriceText = view.findViewById(R.id.membership_pricing_platinum_harga);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // onAttach runs before onCreate, so this context is set by the time analytics is created.
        this.context = context;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = layoutInflater.inflate(R.layout.fragment_membership_pricing, container, false);
        PricingViewHolder holder = new PricingViewHolder(rootView);
        rootView.setTag(holder);

        // Logs the screen view under the class's simple name.
        AnalyticsLogger.logScreen(analytics, TAG);

        String selectedAppId = getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.selected_app_id");

        String premiumLevelPremium = getString(R.string.menu_tab_my_app_special_premium_level_premium);
        String premiumLevelSilver = getString(R.string.menu_tab_my_app_special_premium_level_silver);
        String premiumLevelGold = getString(R.string.menu_tab_my_app_special_premium_level_gold);
        String premiumLevelPlatinum = getString(R.string.menu_tab_my_app_special_premium_level_platinum);

        // All six buttons start INVISIBLE and still take up space until the pricing response
        // decides, through setButtonVisibility, whether each one is shown or removed.
        freeBronzeButton.setVisibility(View.INVISIBLE);
        freePlatinumButton.setVisibility(View.INVISIBLE);
        bronzeButton.setVisibility(View.INVISIBLE);
        silverButton.setVisibility(View.INVISIBLE);
        goldButton.setVisibility(View.INVISIBLE);
        platinumButton.setVisibility(View.INVISIBLE);

        FragmentActivity activity = getActivity();
        session = new AppPrefs(activity);
        // When offline this only shows a toast, so the buttons stay invisible.
        loadPricing("pricing");
        // Wires the panel's fade-area clicks and slide events to listeners that receive this
        // fragment.
        pricingPanel.setFadeOnClickListener(new CollapsePanelClickListener(this));
        pricingPanel.addPanelSlideListener(new PanelSlideListener(this));
        return rootView;
    }

    /**
     * Only "pricing", "trial_bronze" and "trial_platinum" send anything; any other type does
     * nothing while online. Offline, it shows a no-connection toast and sends nothing. The session
     * is rebuilt before each send so the headers use the current stored token and language.
     */
    public final void loadPricing(String type){
        if (AppUtils.isNetworkConnected(getActivity())) {
            session = new AppPrefs(getActivity());
            if(type.equals("pricing")){
                fetchPricingData("pricing");
            }else if(type.equals("trial_bronze")){
                fetchPricingData("trial_bronze");
            }else if(type.equals("trial_platinum")){
                fetchPricingData("trial_platinum");
            }
        }else {
            Toast.makeText(getContext(), R.string.no_connection_error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Maps the type to a path under the base URL (pricing, trial/bronze or trial/platinum) and
     * queues a GET under the tag "membership_pricing". The body goes to PricingResponseListener
     * with the same type, and that type decides how the body is parsed.
     */
    public final void fetchPricingData(String type) {
        String baseUrl = "https://app.appstudio.example/api/";

        final String typePricing = type;
        // The url is set only for the three types that loadPricing checks before calling here.
        String url = "";
        if(type.equals("pricing")){
            url = baseUrl + "pricing";
        }else if(type.equals("trial_bronze")){
            url = baseUrl + "trial/bronze";
        }else if(type.equals("trial_platinum")){
            url = baseUrl + "trial/platinum";
        }

        final StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, url, new PricingResponseListener(this,typePricing), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The log line carries a module tag, the level and the Volley message. When the
                // server returned a body, it is appended, decoded with the platform default
                // charset.
                String message = String.format("[%s][%s] %s", "membership_pricing", "ERROR", error.getMessage());
                byte[] body = null;
                if (error.networkResponse != null && error.networkResponse.data != null) {
                    body = error.networkResponse.data;
                    message = message + " " + new String(body);
                }
                Log.e(TAG, message);
                AppUtils.showVolleyError(getContext(), error, "membership_pricing");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept", "application/json");
                String bearerToken = String.format("Bearer %s", session.getBearerToken());
                headers.put("Authorization", bearerToken);
                headers.put("Accept-Language", session.getLanguage());
                return headers;
            }

        };

        // Stored so onStop can cancel it if the fragment stops before the response arrives.
        pendingRequest = request;
        String tag = "membership_pricing";
        AppController.getInstance().addRequest(pendingRequest, tag);
    }

    /**
     * Builds a yes/no dialog for a bronze or platinum trial. Only the duration that matches the
     * level appears in the message, and any other trialLevel shows no dialog. Yes checks the free
     * flag from the last pricing response before sending the activation request; otherwise it
     * shows a failure toast.
     */
    public void showTrialActivationDialog(String trialLevel, int trialBronzeDuration, int trialPlatinumDuration) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);

        if (trialLevel.equals("trial_bronze")) {
            builder.setTitle(getString(R.string.membership_pricing_free_bronze_activation_title));
            builder.setMessage(getString(R.string.membership_pricing_free_bronze_activation_message) + " " + trialBronzeDuration + " " + getString(R.string.membership_pricing_days) + " ? ");

            builder.setPositiveButton(getString(R.string.membership_pricing_dialog_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // freePremiumFlag comes from the latest pricing response; if that response
                    // never arrived it is still 0, so activation is refused.
                    if (freePremiumFlag == 1) {
                        loadPricing("trial_bronze");
                    } else {
                        Toast.makeText(getContext(), getString(R.string.membership_pricing_free_bronze_activation_failed), Toast.LENGTH_SHORT).show();
                    }

                    // The dialog closes in both outcomes, whether a request was queued or the
                    // failure toast was shown.
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(getString(R.string.membership_pricing_dialog_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        } else if (trialLevel.equals("trial_platinum")) {
            builder.setTitle(getString(R.string.membership_pricing_free_platinum_activation_title));
            builder.setMessage(getString(R.string.membership_pricing_free_platinum_activation_message) + " " + trialPlatinumDuration + " " + getString(R.string.membership_pricing_days) + " ? ");

            builder.setPositiveButton(getString(R.string.membership_pricing_dialog_yes), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (freePlatinumFlag == 1) {
                        loadPricing("trial_platinum");
                    } else {
                        Toast.makeText(getContext(), getString(R.string.membership_pricing_free_platinum_activation_failed), Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(getString(R.string.membership_pricing_dialog_no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * A flag of 0 takes the button out of buttonContainer so the remaining buttons close the gap.
     * Any other value, 1 or otherwise, makes the button visible.
     */
    public final void setButtonVisibility(LinearLayout button, int flag) {
        switch (flag) {
            case 0:
                buttonContainer.removeView(button);
                buttonContainer.invalidate();
                break;
            default:
                button.setVisibility(View.VISIBLE);
                break;
        }
    }

    // Shows only the leading thousands group, e.g. 150000 -> "150rb/<month>"
    public static String formatMonthlyPrice(MembershipPricingFragment membershipPricingFragment, int price) {
        StringBuilder formattedPrice = new StringBuilder();

        String priceString = "" + price;
        int length = priceString.length();
        ArrayList<String> dividedPrice = new ArrayList<>();

        // Splits the digits into groups of three from the right, so the last list element is the
        // leading group and the rest are dropped. For example, 2500 becomes ["500","2"], which
        // gives "2rb/<month>".
        while (length > 0) {
            int startPos = length - 3;
            if (startPos < 0) {
                String substring = priceString.substring(0, length);
                dividedPrice.add(substring);
                length = 0;
            } else {
                String substring = priceString.substring(startPos, length);
                dividedPrice.add(substring);
                length = startPos;
            }
        }

        String lastStr = dividedPrice.get(dividedPrice.size() - 1);

        formattedPrice.append(lastStr).append("rb/")
                .append(membershipPricingFragment.getString(R.string.membership_pricing_month));

        return formattedPrice.toString();
    }

    /**
     * Writes the currency, ". " and the comma-grouped amount. For example, 1250000 splits into
     * ["000","250","1"] and is read back from last to first as "1,250,000", giving "<currency>.
     * 1,250,000".
     */
    public static String formatTotalPrice(MembershipPricingFragment membershipPricingFragment, int price) {
        StringBuilder sb = new StringBuilder();
        String formattedPrice = "";

        String priceString = price + "";
        int length = priceString.length();
        ArrayList<String> dividedPrice = new ArrayList<>();
        while (length > 0) {
            int startPos = length - 3;
            if (startPos < 0) {
                String substring = priceString.substring(0, length);
                dividedPrice.add(substring);
                length = 0;
            } else {
                String substring = priceString.substring(startPos, length);
                dividedPrice.add(substring);
                length = startPos;
            }
        }

        // Walks the groups from the leading one down; a comma follows every group except index 0,
        // the final three digits.
        for (int i = dividedPrice.size(); --i >= 0; ) {
            if (0 == i) {
                formattedPrice = formattedPrice + dividedPrice.get(i);
            } else {
                formattedPrice = formattedPrice + dividedPrice.get(i) + ",";
            }
        }

        return sb.append(membershipPricingFragment.currency)
                .append(". ")
                .append(formattedPrice)
                .toString();
    }

    /**
     * Returns the integer written before the first space of the text, for example "12 x" gives 12.
     * The text must contain a space with only digits before it, or substring or parseInt throws.
     */
    public static int parseDisplayedPrice(MembershipPricingFragment membershipPricingFragment, TextView priceText) {
        String priceString = priceText.getText().toString();
        int indexSharp = priceString.indexOf(' ');
        priceString = priceString.substring(0, indexSharp);
        int price = Integer.parseInt(priceString);
        return price;
    }

    /**
     * Static helper that uses the level name as the title and the caller's text as the message.
     * Yes queues the order through OrderConfirmClickListener with the month price, year price and
     * duration; No goes to DismissDialogClickListener.
     */
    public static void showOrderConfirmDialog(MembershipPricingFragment fragment, String membership_level, int priceMonth, int priceYear, int monthDuration, String msg) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.context);
        String title = membership_level;
        builder.setTitle(title);
        String message = msg;
        builder.setMessage(message);

        builder.setPositiveButton(fragment.getString(R.string.membership_pricing_dialog_yes), new OrderConfirmClickListener(fragment,priceMonth,priceYear,monthDuration));

        builder.setNegativeButton(fragment.getString(R.string.membership_pricing_dialog_no), new DismissDialogClickListener(fragment));

        androidx.appcompat.app.AlertDialog dialog = builder.create();

        dialog.show();
    }

    @Override
    public void onDestroyView() {
        // Clears the static reference to this view's panel; the next onCreateView binds a new one
        // through PricingViewHolder.
        pricingPanel = null;
        super.onDestroyView();
    }

    @Override
    public void onStop() {
        // A cancelled Volley request does not deliver its response, so listeners never touch views
        // after the fragment stops.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

}
