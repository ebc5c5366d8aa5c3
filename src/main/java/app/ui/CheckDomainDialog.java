/*
 * Bottom sheet that shows the domain and website-access prices, lets the user type and check a
 * domain name, and sets the label of the buy button. onCreateView fills the price texts from
 * domainPricing, so that field must be set before the sheet is shown. A before-discount price of 0
 * means no discount is shown for that item. DomainTextWatcher and CheckDomainClickListener receive
 * this dialog and work on its public fields, mainly domainViews, discountActive and context. Each
 * edit disables buying, clears discountActive and calls refreshButtonPrice. A request held in
 * pendingRequest is cancelled in onStop.
 */
package app.ui;

import com.android.volley.toolbox.StringRequest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputLayout;
import com.welvevex.buataplikasiandroid.R;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

import java.text.NumberFormat;
import java.util.Locale;

import app.checkout.WebFragment;
import app.model.DomainPurchase;
import app.session.AppPrefs;

public class CheckDomainDialog extends BottomSheetDialogFragment {
    public static final String TAG = CheckDomainDialog.class.getSimpleName();
    /**
     * Not set or read anywhere in this class itself.
     */
    public String domainName, domainSuffix;
    /**
     * Must be non-null before onCreateView runs. A before-discount price of 0 marks that item as
     * undiscounted, both for the fee texts and for the button label.
     */
    public DomainPurchase domainPricing;
    /**
     * Selects the discount-active button text in refreshButtonPrice. DomainTextWatcher resets it
     * to false on every edit.
     */
    public boolean discountActive = false;
    public DomainViews domainViews;
    public AppPrefs progressHelper;
    /**
     * Request in flight, if any. onStop cancels it so Volley does not deliver its response after
     * the sheet has stopped.
     */
    public StringRequest pendingRequest;
    /**
     * Its loadWebInfo is called after a successful login result, so it must be set before that
     * result arrives.
     */
    public WebFragment domainRequestHelper;
    /**
     * Stored in onAttach. It is used for colour lookups here and by DomainTextWatcher, so it must
     * be set before either one runs.
     */
    public Context context;


    /**
     * Registered in a field initialiser because the Activity Result API requires registration
     * before the fragment is created. On RESULT_OK it reloads web info and closes the sheet. Any
     * other result code is ignored.
     */
    public ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    domainRequestHelper.loadWebInfo();
                    dismiss();
                }
            });

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_check_domain, container, false);
        // The same holder is also stored as the root view's tag.
        view.setTag(domainViews = new DomainViews(view));
        progressHelper = new AppPrefs(getContext());

        // Example: a before-discount price of 150000 with a price of 120000 uses the with-discount
        // string, with both numbers formatted for the device locale. A before-discount price of 0
        // uses the single-price string.
        if (domainPricing.priceDomainBeforeDiscount != 0) {
            final Spanned result = Html.fromHtml(String.format(
                    Locale.getDefault(),
                    getString(R.string.dialog_check_domain_info_domain_with_discount),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(domainPricing.priceDomainBeforeDiscount),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(domainPricing.priceDomain)));

            domainViews.domainFee.setText(result);
        } else {
            final Spanned result = Html.fromHtml(String.format(
                    Locale.getDefault(),
                    getString(R.string.dialog_check_domain_info_domain_without_discount),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(domainPricing.priceDomain)));

            domainViews.domainFee.setText(result);
        }

        // Sets the button label once before the user edits anything; later edits redraw it through
        // DomainTextWatcher.
        refreshButtonPrice();

        // Same rule as the domain fee: a before-discount website price of 0 picks the single-price
        // string.
        if (domainPricing.priceWebsiteBeforeDiscount != 0) {
            final Spanned result = Html.fromHtml(String.format(
                    Locale.getDefault(),
                    getString(R.string.dialog_check_domain_info_access_with_discount),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(domainPricing.priceWebsiteBeforeDiscount),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(domainPricing.priceWebsite)));

            domainViews.accessWebsiteFee.setText(result);
        } else {
            final Spanned result = Html.fromHtml(String.format(
                    Locale.getDefault(),
                    getString(R.string.dialog_check_domain_info_access_without_discount),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(domainPricing.priceWebsite)));

            domainViews.accessWebsiteFee.setText(result);
        }

        domainViews.domainInput.addTextChangedListener(new DomainTextWatcher(this));

        domainViews.checkDomainButton.setOnClickListener(new CheckDomainClickListener(this));

        // Buying starts disabled and greyed. DomainTextWatcher returns the button to this same
        // state on each edit.
        domainViews.continueBuyButton.setEnabled(false);
        domainViews.continueBuyLayout.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.check_domain_button_disable));

        return view;
    }

    @Override
    public void onStop() {
        // Cancelled before super.onStop so the pending callbacks cannot touch the views of a
        // stopped sheet.
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }
        super.onStop();
    }

    /**
     * Chooses one of three labels. If both before-discount prices are 0, it shows the plain sum.
     * Otherwise it shows the before-discount sum and the current sum, using the active text when
     * discountActive is true. Example: domain 120000 (was 150000) and website 40000 (was 50000)
     * give 200000 before and 160000 now.
     */
    public final void refreshButtonPrice() {
        if (domainPricing.priceDomainBeforeDiscount == 0 && domainPricing.priceWebsiteBeforeDiscount == 0) {
            final int totalPricing = domainPricing.priceDomain + domainPricing.priceWebsite;
            final Spanned result = Html.fromHtml(String.format(
                    Locale.getDefault(),
                    getString(R.string.dialog_check_domain_info_button_without_discount),
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(totalPricing)));

            domainViews.continueBuyButton.setText(result);
        } else {
            final int totalPricingBeforeDiscount = domainPricing.priceDomainBeforeDiscount + domainPricing.priceWebsiteBeforeDiscount;
            final int totalPricing = domainPricing.priceDomain + domainPricing.priceWebsite;
            final Spanned result;

            if (discountActive) {
                result = Html.fromHtml(String.format(
                        Locale.getDefault(),
                        getString(R.string.dialog_check_domain_info_button_with_discount_active),
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(totalPricingBeforeDiscount),
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(totalPricing)));

            } else {
                result = Html.fromHtml(String.format(
                        Locale.getDefault(),
                        getString(R.string.dialog_check_domain_info_button_with_discount),
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(totalPricingBeforeDiscount),
                        NumberFormat.getNumberInstance(Locale.getDefault()).format(totalPricing)));
            }

            domainViews.continueBuyButton.setText(result);
        }
    }

    /**
     * Looks up the sheet's views once, so the dialog and its listeners share the same references.
     */
    public static class DomainViews {
        public final TextView domainFee,
                accessWebsiteFee;
        public final Button continueBuyButton;
        public final PrefixSuffixEditText domainInput;
        public final Button checkDomainButton;
        public final TextView domainStatus;
        public final CardView continueBuyLayout;

        public DomainViews(View view) {
            domainFee = view.findViewById(R.id.domain_fee);
            accessWebsiteFee = view.findViewById(R.id.access_website_fee);
            continueBuyButton = view.findViewById(R.id.continue_buy_domain);
            TextInputLayout domainInputLayout = view.findViewById(R.id.input_domain_layout);
            domainInput = view.findViewById(R.id.input_domain);
            checkDomainButton = view.findViewById(R.id.check_domain_button);
            domainStatus = view.findViewById(R.id.check_domain_status);
            continueBuyLayout = view.findViewById(R.id.continue_buy_domain_layout);
        }
    }
}
