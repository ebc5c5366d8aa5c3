/*
 * Shows the bank-transfer instructions for a wallet top-up: account number and name, the total
 * with its last five characters in red, the package amount and an expiry warning. onCreateView
 * inflates the layout, gathers the child views into PaymentViews and wires the confirm button. It
 * fills the fields from the host activity's walletModel only while needsSetup is true. The flag is
 * cleared on that first pass and set again in onDestroy. formatPrice builds the "Rp. 1.234.567"
 * style strings that end up on screen.
 */
package account.wallet;

import app.model.WalletTransaction;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.welvevex.buataplikasiandroid.R;
import com.welvevex.buataplikasiandroid.act.account.wallet.AccountWalletDetailActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TopupWalletPaymentFragment extends Fragment {
	public View rootView;
	/**
	 * Gates the data-filling block in onCreateView so it runs once per fragment until onDestroy
	 * sets it back to true.
	 */
	public Boolean needsSetup = true;
	public PaymentViews views;
	/**
	 * Assigned only when the host activity is an AccountWalletDetailActivity, from that activity's
	 * walletModel.
	 */
	public WalletTransaction payment;
	/**
	 * Intent extra read again each time the view is created.
	 */
	public String topupWallet;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Inflate rootView from a layout XML file
		rootView = inflater.inflate(R.layout.fragment_detail_topup_wallet_payment, container, false);

		// Init the object holding our child views of rootView, pass in the inflated XML
		// and the activity (which is used for the findViewById method call).
		views = new PaymentViews(rootView, getActivity());

		//set the ViewTag
		rootView.setTag(views);

		//get intent from activity
		topupWallet	= getActivity().getIntent().getStringExtra("com.welvevex.buataplikasiandroid.topup_wallet");

		//user custom key value
		SharedPreferences pref			= getContext().getSharedPreferences("jugglejack", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor	= pref.edit();

		//toolbar
		views.toolbarTitle.setText(getString(R.string.topup_wallet_payment_title));

		//setup onclick button
		views.confirmButton.setOnClickListener(new TopupPaymentConfirmClickListener(this));

		// Copy buttons and the data fields are set up only on the pass where this flag is true.
		if (needsSetup) {
			needsSetup = false;

			//get payment data from activity
			if(getActivity() instanceof AccountWalletDetailActivity) {
				// The fragment shares the activity's model object here; it does not keep a copy of
				// its own.
				payment = ((AccountWalletDetailActivity)getActivity()).walletModel;
			}

			//Load account data
			views.accountNumber.setText(payment.accountNumber);
			views.accountName.setText(payment.accountName);

			//Grand total price
			NumberFormat formatter = NumberFormat.getNumberInstance(Locale.getDefault());
			// This locale-formatted text is replaced further down by the coloured formatPrice
			// string, so the dotted "Rp." form is what remains on screen.
			views.totalPayment.setText(String.format(Locale.getDefault(), "%s %s", "Rp", formatter.format(payment.total)));
			// The warning resource is a format string that takes the expiring day count and then
			// the expiry date, in that order.
			views.warning.setText(String.format(Locale.getDefault(), getString(R.string.membership_payment_warning), payment.expiringDays, payment.expiredDate));

			//special color for confirmation code digits
			String totalPaymentString	= formatPrice(payment.total, "Rp");
			SpannableString spannableTotalPayment = new SpannableString(totalPaymentString);
			// Colours the last five characters red. For a total of 1500123 the text is "Rp.
			// 1.500.123" and the red part is "0.123". The "Rp. " prefix plus at least one digit
			// keeps the length at five or more, so the start index is never negative.
			spannableTotalPayment.setSpan(new ForegroundColorSpan(Color.RED), totalPaymentString.length() - 5, totalPaymentString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			//package name label
			views.packageName.setText(getString(R.string.account_wallet_package_name));

			//Price qty formatted
			views.packageQty.setText(formatPrice((payment.total - payment.confirmationCode), "Rp"));

			//Confirmation code
			views.totalPayment.setText(spannableTotalPayment);

			//copy total payment
			views.copyTotalButton.setOnClickListener(new CopyTotalListener(this));

			//copy account number
			views.copyAccountButton.setOnClickListener(new CopyAccountNumberListener(this));
		}

		// The same rootView is returned whether or not the setup block ran on this pass.
		return rootView;
	}

	@Override public void onDestroy() {
		super.onDestroy();
		// Lets the next onCreateView after destruction fill the fields again from the activity
		// model.
		needsSetup = true;
	}

	//groups the digits by three with a dot and puts the symbol in front
	public final String formatPrice(int price, String symbol) {
		// Cuts the decimal string into groups of three from the right and then joins them left to
		// right with dots. For 1234567 the groups are "567", "234" and "1", giving "Rp.
		// 1.234.567".
		String priceFormatted	= "";
		String priceValue		= price+"";
		int priceLength			= priceValue.length();
		List<String> priceSplit	= new ArrayList<>();
		int priceLengthCount	= priceLength;
		while(priceLengthCount > 0)
		{
			// Fewer than three digits remain, so this leftmost group takes whatever is left. For
			// "1234" it takes "1".
			if(priceLengthCount - 3 < 0)
			{
				priceSplit.add(priceValue.substring(0, priceLengthCount));
				priceLengthCount = 0;
			}
			else
			{
				priceSplit.add(priceValue.substring(priceLengthCount - 3, priceLengthCount));
				priceLengthCount -= 3;
			}
		}
		// The list is stored rightmost group first, so it is walked backwards. Every group gets a
		// trailing dot except index 0, the rightmost group.
		for(int i = priceSplit.size() - 1; i >= 0; i--)
		{
			if(i == 0)
			{
				priceFormatted = priceFormatted + priceSplit.get(i);
			}
			else
			{
				priceFormatted = priceFormatted + priceSplit.get(i) + ".";
			}
		}
		// The symbol is followed by a dot and a space, so "Rp" becomes "Rp. ".
		priceFormatted = symbol + ". " + priceFormatted;
		return priceFormatted;
	}

	// Holds the child views of the payment layout
	public static class PaymentViews {
		/**
		 * All lookups run once in the constructor. A missing id leaves the field null rather than
		 * failing here.
		 */
		public final TextView
				totalPayment,
				packageName,
				packageQty,
				accountNumber,
				accountName,
				warning,
				toolbarTitle;
		public final Button
				confirmButton,
				copyTotalButton,
				copyAccountButton;

		//setup all element
		public PaymentViews(View view, Activity activity) {
			// The toolbar title belongs to the activity layout, not to this fragment's view, so it
			// is looked up through the activity.
			toolbarTitle	= activity.findViewById(R.id.toolbar_title);
			totalPayment	= view.findViewById(R.id.account_wallet_payment_total_payment);
			packageName		= view.findViewById(R.id.account_wallet_payment_package_name);
			packageQty		= view.findViewById(R.id.account_wallet_payment_package_qty);
			accountNumber	= view.findViewById(R.id.account_wallet_payment_method_bca_account_number);
			accountName		= view.findViewById(R.id.account_wallet_payment_method_bca_account_name);
			confirmButton	= view.findViewById(R.id.account_wallet_payment_button_confirm);
			copyAccountButton	= view.findViewById(R.id.account_wallet_payment_copy_account_number);
			copyTotalButton		= view.findViewById(R.id.account_wallet_payment_copy_total_payment);
			TextView information	= view.findViewById(R.id.account_wallet_payment_information);
			warning					= view.findViewById(R.id.account_wallet_payment_warning);
		}
	}
}
